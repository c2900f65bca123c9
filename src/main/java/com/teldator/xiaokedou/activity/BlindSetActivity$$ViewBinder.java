/*
 * Connects a BlindSetActivity to its inflated layout. bind looks up ten views by resource id,
 * stores each in the matching field of the activity, and gives nine of them a click listener that
 * forwards to the activity's single onClick handler. unbind later drops the field references. The
 * activity must have set its content view before bind runs, because every lookup is required.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class BlindSetActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.BlindSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each id in turn: look it up, cast it into the field, then attach
   * its listener before moving to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this description if the id is not found in
    // source, so a layout without iv_back stops binding here instead of leaving mivBack null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    // castView checks the found view against the field's declared type; if the layout held some
    // other widget under iv_back, binding fails with the field description.
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener drops taps that arrive almost together, across all such listeners,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // text4 only gets a field and no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'mbtnOpen' and method 'onClick'");
    target.mbtnOpen = finder.castView(view, R.id.btn_open, "field 'mbtnOpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mbtnClose' and method 'onClick'");
    target.mbtnClose = finder.castView(view, R.id.btn_close, "field 'mbtnClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_iv1, "field 'mivIv1' and method 'onClick'");
    target.mivIv1 = finder.castView(view, R.id.iv_iv1, "field 'mivIv1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The first row's layout and its icon both forward to onClick, where both ids select the same
    // option, so a tap anywhere on the row has the same effect.
    view = finder.findRequiredView(source, R.id.ly_ly1, "field 'mlyLy1' and method 'onClick'");
    target.mlyLy1 = finder.castView(view, R.id.ly_ly1, "field 'mlyLy1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_iv2, "field 'mivIv2' and method 'onClick'");
    target.mivIv2 = finder.castView(view, R.id.iv_iv2, "field 'mivIv2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_ly2, "field 'mlyLy2' and method 'onClick'");
    target.mlyLy2 = finder.castView(view, R.id.ly_ly2, "field 'mlyLy2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the ten field references are cleared; the listeners attached in bind stay on the views
   * and keep referring to target.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.text4 = null;
    target.mbtnOpen = null;
    target.mbtnClose = null;
    target.mivIv1 = null;
    target.mlyLy1 = null;
    target.mivIv2 = null;
    target.mlyLy2 = null;
    target.mbtnCheck = null;
  }
}
