/*
 * Connects the topic-append screen's views to its fields and its click handler, using
 * ButterKnife's generated binder pattern. bind looks up each required view by id in source, casts
 * it into the matching field on target, and gives all but the topic image a debouncing listener
 * that forwards to target.onClick. unbind releases the same fields afterwards, so it must only
 * follow a bind.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class TopicAppendActivity$$ViewBinder<T extends TopicAppendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so a missing id stops binding with an error; the string
   * argument only names the field and method in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup, which works because every listener captures target
    // and receives the clicked view as p0, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener drops any further click until the main thread has handled the
    // current one, so a double tap runs onClick only once.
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle' and method 'onClick'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_title, "field 'medTitle' and method 'onClick'");
    target.medTitle = finder.castView(view, R.id.ed_title, "field 'medTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introd, "field 'mtvIntrod' and method 'onClick'");
    target.mtvIntrod = finder.castView(view, R.id.tv_introd, "field 'mtvIntrod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_introd, "field 'medIntrod' and method 'onClick'");
    target.medIntrod = finder.castView(view, R.id.ed_introd, "field 'medIntrod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pic, "field 'mbtnPic' and method 'onClick'");
    target.mbtnPic = finder.castView(view, R.id.btn_pic, "field 'mbtnPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The topic image is bound as a field only; it gets no listener, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_topicpic, "field 'miv_topicpic'");
    target.miv_topicpic = finder.castView(view, R.id.iv_topicpic, "field 'miv_topicpic'");
  }

  /**
   * Nulls the same nine fields that bind assigned, so the activity stops holding the views; any
   * field access after this sees null.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvTitle = null;
    target.medTitle = null;
    target.mtvIntrod = null;
    target.medIntrod = null;
    target.mbtnPic = null;
    target.mbtnCheck = null;
    target.miv_topicpic = null;
  }
}
