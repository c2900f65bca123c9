/*
 * Wires NumberSetActivity's views into its fields and routes their clicks back to it. bind looks
 * up each view by id in source, casts it to the field's declared type and stores it on target. The
 * back icon, the back layout and the check button also get a debouncing listener that forwards to
 * target.onClick, so a single handler switches on the view id. unbind clears every field that bind
 * set, so it belongs after bind and leaves the activity holding no view references.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded to NumberSetActivity so that bind and unbind can write its package-visible fields
 * directly.
 */
public class NumberSetActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.NumberSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and puts the description string
    // in its message. The same view then serves both the field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = (AutoRelativeLayout) finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The sixteen label and edit-text views get no listeners. Only their fields are assigned, in
    // the order text1, ed1 through text8, ed8.
    view = (View) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, R.id.ed1, "field 'med1'");
    target.med1 = (EditText) finder.castView(view, R.id.ed1, "field 'med1'");
    view = (View) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
    view = (View) finder.findRequiredView(source, R.id.ed2, "field 'med2'");
    target.med2 = (EditText) finder.castView(view, R.id.ed2, "field 'med2'");
    view = (View) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
    view = (View) finder.findRequiredView(source, R.id.ed3, "field 'med3'");
    target.med3 = (EditText) finder.castView(view, R.id.ed3, "field 'med3'");
    view = (View) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) finder.castView(view, R.id.text4, "field 'text4'");
    view = (View) finder.findRequiredView(source, R.id.ed4, "field 'med4'");
    target.med4 = (EditText) finder.castView(view, R.id.ed4, "field 'med4'");
    view = (View) finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = (TextView) finder.castView(view, R.id.text5, "field 'text5'");
    view = (View) finder.findRequiredView(source, R.id.ed5, "field 'med5'");
    target.med5 = (EditText) finder.castView(view, R.id.ed5, "field 'med5'");
    view = (View) finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = (TextView) finder.castView(view, R.id.text6, "field 'text6'");
    view = (View) finder.findRequiredView(source, R.id.ed6, "field 'med6'");
    target.med6 = (EditText) finder.castView(view, R.id.ed6, "field 'med6'");
    view = (View) finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = (TextView) finder.castView(view, R.id.text7, "field 'text7'");
    view = (View) finder.findRequiredView(source, R.id.ed7, "field 'med7'");
    target.med7 = (EditText) finder.castView(view, R.id.ed7, "field 'med7'");
    view = (View) finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = (TextView) finder.castView(view, R.id.text8, "field 'text8'");
    view = (View) finder.findRequiredView(source, R.id.ed8, "field 'med8'");
    target.med8 = (EditText) finder.castView(view, R.id.ed8, "field 'med8'");
    // The check button also forwards to onClick, where its id selects the validate-and-save
    // branch.
    view = (View) finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = (Button) finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling each field once the view hierarchy is gone keeps the target from referencing stale
   * views. Any later access to these fields would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.text1 = null;
    target.med1 = null;
    target.text2 = null;
    target.med2 = null;
    target.text3 = null;
    target.med3 = null;
    target.text4 = null;
    target.med4 = null;
    target.text5 = null;
    target.med5 = null;
    target.text6 = null;
    target.med6 = null;
    target.text7 = null;
    target.med7 = null;
    target.text8 = null;
    target.med8 = null;
    target.mbtnCheck = null;
  }
}
