/*
 * Connects an AboutRankActivity instance to its layout. bind looks up thirteen views by resource
 * id and stores each one in the target field of the same name. It gives seven of them a click
 * listener: the back icon, the back row, the four rating rows and the submit button. Every
 * listener forwards to the target's single onClick, so the activity tells clicks apart by view id.
 * bind must run after the target's layout is set, because every lookup is required. unbind only
 * clears the fields again.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * Typed to AboutRankActivity or a subclass, so bind and unbind can write its package-private view
 * fields directly.
 */
public class AboutRankActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.AboutRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup and only matters until the next findRequiredView call
    // replaces it.
    View view;
    // A missing id makes this lookup fail with an error quoting the description string, which
    // names both the field and the onClick method that depend on this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    // castView casts the found view to the field's declared type and reports an error carrying the
    // same kind of description if it does not fit.
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, because onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvText, mtvRank and the four tick images are display-only, so they get a field but no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mtvRank'");
    target.mtvRank = finder.castView(view, R.id.tv_rank, "field 'mtvRank'");
    view = finder.findRequiredView(source, R.id.iv_right1, "field 'mivRight1'");
    target.mivRight1 = finder.castView(view, R.id.iv_right1, "field 'mivRight1'");
    view = finder.findRequiredView(source, R.id.ly_rankwell, "field 'mlyRankwell' and method 'onClick'");
    target.mlyRankwell = finder.castView(view, R.id.ly_rankwell, "field 'mlyRankwell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'mivRight2'");
    target.mivRight2 = finder.castView(view, R.id.iv_right2, "field 'mivRight2'");
    view = finder.findRequiredView(source, R.id.ly_rankgood, "field 'mlyRankgood' and method 'onClick'");
    target.mlyRankgood = finder.castView(view, R.id.ly_rankgood, "field 'mlyRankgood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right3, "field 'mivRight3'");
    target.mivRight3 = finder.castView(view, R.id.iv_right3, "field 'mivRight3'");
    view = finder.findRequiredView(source, R.id.ly_rankmiddle, "field 'mlyRankmiddle' and method 'onClick'");
    target.mlyRankmiddle = finder.castView(view, R.id.ly_rankmiddle, "field 'mlyRankmiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right4, "field 'mivRight4'");
    target.mivRight4 = finder.castView(view, R.id.iv_right4, "field 'mivRight4'");
    view = finder.findRequiredView(source, R.id.ly_rankbad, "field 'mlyRankbad' and method 'onClick'");
    target.mlyRankbad = finder.castView(view, R.id.ly_rankbad, "field 'mlyRankbad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'onClick'");
    target.mbtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mbtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind filled back to null, so the target no longer references those
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.tvText = null;
    target.mtvRank = null;
    target.mivRight1 = null;
    target.mlyRankwell = null;
    target.mivRight2 = null;
    target.mlyRankgood = null;
    target.mivRight3 = null;
    target.mlyRankmiddle = null;
    target.mivRight4 = null;
    target.mlyRankbad = null;
    target.mbtnSubmit = null;
  }
}
