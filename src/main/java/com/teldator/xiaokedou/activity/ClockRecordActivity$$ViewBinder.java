/*
 * Binds the seven statistic TextViews of ClockRecordActivity from a view source and sends their
 * clicks to the activity's single onClick method. bind looks up each view by id, casts it into the
 * matching field and attaches a debouncing listener. unbind nulls those same seven fields so the
 * activity stops holding its views. The fields are usable only after bind has run, and they are
 * null again after unbind.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class ClockRecordActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.ClockRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener goes onto the same View that was just
    // stored in the field.
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent, so a
    // layout without tv_donecard stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_donecard, "field 'mtvDonecard' and method 'onClick'");
    target.mtvDonecard = finder.castView(view, R.id.tv_donecard, "field 'mtvDonecard'");
    // The listener captures the final target, so a click on any of the seven views calls
    // target.onClick with the clicked view, and the activity tells the views apart by id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_latecard, "field 'mtvLatecard' and method 'onClick'");
    target.mtvLatecard = finder.castView(view, R.id.tv_latecard, "field 'mtvLatecard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mtvTotal' and method 'onClick'");
    target.mtvTotal = finder.castView(view, R.id.tv_total, "field 'mtvTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_earlycard, "field 'mtvEarlycard' and method 'onClick'");
    target.mtvEarlycard = finder.castView(view, R.id.tv_earlycard, "field 'mtvEarlycard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attence, "field 'mtvAttence' and method 'onClick'");
    target.mtvAttence = finder.castView(view, R.id.tv_attence, "field 'mtvAttence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cutcard, "field 'mtvCutcard' and method 'onClick'");
    target.mtvCutcard = finder.castView(view, R.id.tv_cutcard, "field 'mtvCutcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_excep, "field 'mtvExcep' and method 'onClick'");
    target.mtvExcep = finder.castView(view, R.id.tv_excep, "field 'mtvExcep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mtvDonecard = null;
    target.mtvLatecard = null;
    target.mtvTotal = null;
    target.mtvEarlycard = null;
    target.mtvAttence = null;
    target.mtvCutcard = null;
    target.mtvExcep = null;
  }
}
