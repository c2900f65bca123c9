/*
 * Binds eight views of SchNoticeMesActivity's layout to the activity's fields. bind finds each
 * view by id and casts it to the field's type, and unbind sets the same eight fields back to null.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SchNoticeMesActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.SchNoticeMesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks the id. The quoted field name is the text used in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mtvAuthor'");
    target.mtvAuthor = finder.castView(view, R.id.tv_author, "field 'mtvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.tv_mes, "field 'mtvMes'");
    target.mtvMes = finder.castView(view, R.id.tv_mes, "field 'mtvMes'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mivImg'");
    target.mivImg = finder.castView(view, R.id.iv_img, "field 'mivImg'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mscrollView'");
    target.mscrollView = finder.castView(view, R.id.scrollView, "field 'mscrollView'");
  }

  /**
   * Releasing the references keeps the activity from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvTitle = null;
    target.mtvAuthor = null;
    target.mtvTime = null;
    target.mtvMes = null;
    target.mivImg = null;
    target.mscrollView = null;
  }
}
