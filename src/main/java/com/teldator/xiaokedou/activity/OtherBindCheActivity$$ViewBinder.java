/*
 * Binds four views of the OtherBindCheActivity layout to its fields and sends clicks on the two
 * back controls and the add control to the activity's onClick. bind finds each view by id, fails
 * if it is missing, casts it to the field's type and, for the clickable ones, attaches
 * ButterKnife's debouncing listener so that rapid repeat taps are dropped. unbind clears the same
 * four fields so the activity no longer holds the views.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OtherBindCheActivity$$ViewBinder<T extends OtherBindCheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method for the error raised when this id is not
    // found in the layout.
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
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is only assigned to a field and gets no click handler.
    view = finder.findRequiredView(source, R.id.lv_seconduser, "field 'mlvSeconduser'");
    target.mlvSeconduser = finder.castView(view, R.id.lv_seconduser, "field 'mlvSeconduser'");
  }

  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.tvAdd = null;
    target.mlvSeconduser = null;
  }
}
