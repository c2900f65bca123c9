/*
 * Connects the student card edit screen's views to StuCardEdActivity's fields and click handler.
 * bind looks up each view by id, stores it in the matching field, and sends clicks on the back
 * icon, back area and save text to the activity's onClick. unbind clears those fields.
 * ButterKnife.bind(this) in the activity's onCreate leads here, so bind runs after setContentView
 * has inflated the layout.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class StuCardEdActivity$$ViewBinder<T extends StuCardEdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so a renamed or removed id fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener filters out repeated clicks that arrive together before passing
    // one on to the activity's onClick.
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
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mtvSave' and method 'onClick'");
    target.mtvSave = finder.castView(view, R.id.tv_save, "field 'mtvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining seven views are display or input fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.ed_nick, "field 'medNick'");
    target.medNick = finder.castView(view, R.id.ed_nick, "field 'medNick'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtvSchool'");
    target.mtvSchool = finder.castView(view, R.id.tv_school, "field 'mtvSchool'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mtvClass'");
    target.mtvClass = finder.castView(view, R.id.tv_class, "field 'mtvClass'");
    view = finder.findRequiredView(source, R.id.tv_stucode, "field 'mtvStucode'");
    target.mtvStucode = finder.castView(view, R.id.tv_stucode, "field 'mtvStucode'");
    view = finder.findRequiredView(source, R.id.tv_devcode, "field 'mtvDevcode'");
    target.mtvDevcode = finder.castView(view, R.id.tv_devcode, "field 'mtvDevcode'");
    view = finder.findRequiredView(source, R.id.tv_namemes, "field 'mtvNamemes'");
    target.mtvNamemes = finder.castView(view, R.id.tv_namemes, "field 'mtvNamemes'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the references to the inflated views, so the activity must not
    // touch them after unbind.
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvSave = null;
    target.mtvName = null;
    target.medNick = null;
    target.mtvSchool = null;
    target.mtvClass = null;
    target.mtvStucode = null;
    target.mtvDevcode = null;
    target.mtvNamemes = null;
  }
}
