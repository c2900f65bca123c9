/*
 * Binds SchoolWorkActivity's views for ButterKnife. bind looks up three views in the source,
 * stores them in the target's fields, and routes clicks on the two back views to the target's
 * onClick through DebouncingOnClickListener. unbind only nulls the three fields and leaves the
 * click listeners in place.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class SchoolWorkActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.SchoolWorkActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every lookup, so the layout must contain iv_back, ly_back and
    // lv_work.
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

    // lv_work gets no listener here; its item clicks are wired in the activity's initView.
    view = finder.findRequiredView(source, R.id.lv_work, "field 'mlvWork'");
    target.mlvWork = finder.castView(view, R.id.lv_work, "field 'mlvWork'");
  }

  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mlvWork = null;
  }
}
