/*
 * Connects AboutActivity's fields and click handler to the views in its layout. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. Each id in the
 * activity's @OnClick list also gets a DebouncingOnClickListener that forwards the click to
 * target.onClick. unbind sets the same ten fields back to null.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from source, so
   * every listed id must exist in the layout. castView fails the same way if the view is not of
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
    // thread has run once after the first click, so a fast double tap reaches onClick once.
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
    // image and tv_version get only a field, with no click forwarding.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mtvVersion'");
    target.mtvVersion = finder.castView(view, R.id.tv_version, "field 'mtvVersion'");
    // ly_versionmes forwards to onClick, where no case matches its id.
    view = finder.findRequiredView(source, R.id.ly_versionmes, "field 'mlyVersionmes' and method 'onClick'");
    target.mlyVersionmes = finder.castView(view, R.id.ly_versionmes, "field 'mlyVersionmes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_service, "field 'mlyService' and method 'onClick'");
    target.mlyService = finder.castView(view, R.id.ly_service, "field 'mlyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_lineoperate, "field 'mlyLineoperate' and method 'onClick'");
    target.mlyLineoperate = finder.castView(view, R.id.ly_lineoperate, "field 'mlyLineoperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_fedback, "field 'mlyFedback' and method 'onClick'");
    target.mlyFedback = finder.castView(view, R.id.ly_fedback, "field 'mlyFedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_score, "field 'mlyScore' and method 'onClick'");
    target.mlyScore = finder.castView(view, R.id.ly_score, "field 'mlyScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_update, "field 'mlyupdate' and method 'onClick'");
    target.mlyupdate = finder.castView(view, R.id.ly_update, "field 'mlyupdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind; the click listeners set there stay on the views.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.image = null;
    target.mtvVersion = null;
    target.mlyVersionmes = null;
    target.mlyService = null;
    target.mlyLineoperate = null;
    target.mlyFedback = null;
    target.mlyScore = null;
    target.mlyupdate = null;
  }
}
