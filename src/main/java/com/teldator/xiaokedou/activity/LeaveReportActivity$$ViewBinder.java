/*
 * Connects the views of a LeaveReportActivity layout to that activity's fields by id, and routes
 * clicks on some of them to its onClick method. bind looks up each required view in source through
 * the finder and casts it into the matching field. For six of those views, bind also attaches a
 * listener that forwards to target.onClick. unbind sets the same ten fields back to null. bind
 * must run before the activity reads these fields.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class LeaveReportActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.LeaveReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a missing id in the layout
    // produces an error message that says which binding failed.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick only once.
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
    // The label views text1 to text3 and the list view only receive a field and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName' and method 'onClick'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tv_stucode, "field 'mtvStucode' and method 'onClick'");
    target.mtvStucode = finder.castView(view, R.id.tv_stucode, "field 'mtvStucode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mtvClass' and method 'onClick'");
    target.mtvClass = finder.castView(view, R.id.tv_class, "field 'mtvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mtvSchool is the last view that gets a click forwarder; the list view below is bound as a
    // field only.
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtvSchool' and method 'onClick'");
    target.mtvSchool = finder.castView(view, R.id.tv_school, "field 'mtvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_leave, "field 'mlvLeave'");
    target.mlvLeave = finder.castView(view, R.id.lv_leave, "field 'mlvLeave'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the activity stops holding view references.
    // The listeners set on the views are not removed.
    target.mivBack = null;
    target.mlyBack = null;
    target.text1 = null;
    target.mtvName = null;
    target.text2 = null;
    target.mtvStucode = null;
    target.text3 = null;
    target.mtvClass = null;
    target.mtvSchool = null;
    target.mlvLeave = null;
  }
}
