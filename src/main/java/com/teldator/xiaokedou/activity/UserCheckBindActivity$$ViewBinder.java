/*
 * Wires the views of UserCheckBindActivity's layout into the activity's fields and undoes that
 * wiring. bind looks up each id in the source, casts it to the field's type and assigns it on the
 * target. The two back controls also get a debouncing click listener that forwards to the target's
 * onClick, so both ids reach the same switch. unbind clears the same six fields so the activity no
 * longer holds its views. bind must run after the layout is set, since every lookup is required.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.MyListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserCheckBindActivity$$ViewBinder<T extends UserCheckBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the described field when the id is not in the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_mainuser, "field 'mlvMainuser'");
    target.mlvMainuser = finder.castView(view, R.id.lv_mainuser, "field 'mlvMainuser'");
    view = finder.findRequiredView(source, R.id.lv_otheruser, "field 'mlvOtheruser'");
    target.mlvOtheruser = finder.castView(view, R.id.lv_otheruser, "field 'mlvOtheruser'");
    view = finder.findRequiredView(source, R.id.lv_stuser, "field 'mlvStuser'");
    target.mlvStuser = finder.castView(view, R.id.lv_stuser, "field 'mlvStuser'");
    view = finder.findRequiredView(source, R.id.sl_mes, "field 'mslmes'");
    target.mslmes = finder.castView(view, R.id.sl_mes, "field 'mslmes'");
  }

  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mlvMainuser = null;
    target.mlvOtheruser = null;
    target.mlvStuser = null;
    target.mslmes = null;
  }
}
