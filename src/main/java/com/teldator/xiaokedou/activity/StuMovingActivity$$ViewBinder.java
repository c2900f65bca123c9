/*
 * Connects the student dynamics screen's views. bind finds the back icon and back area, stores
 * them in the activity's fields and routes their clicks through a debouncing listener to onClick,
 * then finds the pull-to-refresh list; unbind nulls all three fields. findRequiredView fails with
 * the quoted description if an id is missing.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class StuMovingActivity$$ViewBinder<T extends StuMovingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener here; the activity sets up its refresh handling itself.
    view = finder.findRequiredView(source, R.id.lv_stumoving, "field 'lvStumoving'");
    target.lvStumoving = finder.castView(view, R.id.lv_stumoving, "field 'lvStumoving'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lyBack = null;
    target.lvStumoving = null;
  }
}
