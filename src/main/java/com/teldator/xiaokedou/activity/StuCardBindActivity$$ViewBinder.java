/*
 * Stores StuCardBindActivity's back icon and row, the two user text views and the bound-student
 * list in its fields. The two back views also forward clicks to target.onClick, and unbind nulls
 * all five fields.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class StuCardBindActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.StuCardBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both back views reach the same onClick, which finishes the activity for either id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views and the list are stored only; row taps are wired by the activity itself
    // through setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.tv_usercode, "field 'mtvUsercode'");
    target.mtvUsercode = finder.castView(view, R.id.tv_usercode, "field 'mtvUsercode'");
    view = finder.findRequiredView(source, R.id.tv_userident, "field 'mtvUserident'");
    target.mtvUserident = finder.castView(view, R.id.tv_userident, "field 'mtvUserident'");
    view = finder.findRequiredView(source, R.id.lv_bindedstu, "field 'mlvBindedstu'");
    target.mlvBindedstu = finder.castView(view, R.id.lv_bindedstu, "field 'mlvBindedstu'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so nothing should touch them later.
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvUsercode = null;
    target.mtvUserident = null;
    target.mlvBindedstu = null;
  }
}
