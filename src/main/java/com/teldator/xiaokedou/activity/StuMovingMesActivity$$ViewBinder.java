/*
 * Connects the views of StuMovingMesActivity's layout to its fields and sends their clicks to its
 * single onClick handler. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. Seven of the views also get a click listener that forwards to
 * target.onClick, which then tells them apart by view id. unbind clears every field that bind
 * assigned.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class StuMovingMesActivity$$ViewBinder<T extends StuMovingMesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's layout is set. findRequiredView raises an error when an id is
   * absent, and the description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap normally produces one onClick. The clicked view is passed through so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only displayed: they are bound to fields but get no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mtvAuthor'");
    target.mtvAuthor = finder.castView(view, R.id.tv_author, "field 'mtvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.tv_mes, "field 'mtvMes'");
    target.mtvMes = finder.castView(view, R.id.tv_mes, "field 'mtvMes'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tv_readtotal, "field 'mtvReadtotal' and method 'onClick'");
    target.mtvReadtotal = finder.castView(view, R.id.tv_readtotal, "field 'mtvReadtotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv1, "field 'miv1' and method 'onClick'");
    target.miv1 = finder.castView(view, R.id.iv1, "field 'miv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_praisetotal, "field 'mtvPraisetotal' and method 'onClick'");
    target.mtvPraisetotal = finder.castView(view, R.id.tv_praisetotal, "field 'mtvPraisetotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commend, "field 'mtvCommend' and method 'onClick'");
    target.mtvCommend = finder.castView(view, R.id.tv_commend, "field 'mtvCommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'miv2' and method 'onClick'");
    target.miv2 = finder.castView(view, R.id.iv2, "field 'miv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets back to null each of the thirteen fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvTitle = null;
    target.text1 = null;
    target.mtvAuthor = null;
    target.mtvTime = null;
    target.mtvMes = null;
    target.text2 = null;
    target.mtvReadtotal = null;
    target.miv1 = null;
    target.mtvPraisetotal = null;
    target.mtvCommend = null;
    target.miv2 = null;
  }
}
