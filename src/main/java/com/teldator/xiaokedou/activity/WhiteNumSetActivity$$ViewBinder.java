/*
 * Connects the views of the inflated layout to the fields of a WhiteNumSetActivity, and routes
 * clicks on its two back controls and its check button to the activity's onClick. ButterKnife.bind
 * in the activity reaches bind, which looks up each id in the source, casts the view to the
 * field's type and stores it. unbind later clears those same fields. The layout must contain every
 * listed id, from iv_back and ly_back through ed1 to ed30 and btn_check, before bind runs.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * The bound T lets the binder write straight into the activity's fields and call its public
 * onClick, so those fields must stay non-private and in the same package.
 */
public class WhiteNumSetActivity$$ViewBinder<T extends WhiteNumSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after its cast,
    // while the local still holds that view.
    View view;
    // findRequiredView throws with the quoted description when the source has no view with this
    // id, so a missing id stops binding at the first gap instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    // castView turns the View into the field's declared type and reports the quoted field name if
    // the layout widget has another class.
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the click just handled, so a fast double tap calls onClick once. The handler
    // receives the view itself, and onClick tells the controls apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout and the icon both lead to onClick, whose two cases for these ids each call
    // finish.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The thirty text fields are bound in order with no listener. The activity pairs them as name
    // and phone, with odd-numbered fields holding names and even-numbered ones holding phone
    // numbers.
    view = finder.findRequiredView(source, R.id.ed1, "field 'med1'");
    target.med1 = finder.castView(view, R.id.ed1, "field 'med1'");
    view = finder.findRequiredView(source, R.id.ed2, "field 'med2'");
    target.med2 = finder.castView(view, R.id.ed2, "field 'med2'");
    view = finder.findRequiredView(source, R.id.ed3, "field 'med3'");
    target.med3 = finder.castView(view, R.id.ed3, "field 'med3'");
    view = finder.findRequiredView(source, R.id.ed4, "field 'med4'");
    target.med4 = finder.castView(view, R.id.ed4, "field 'med4'");
    view = finder.findRequiredView(source, R.id.ed5, "field 'med5'");
    target.med5 = finder.castView(view, R.id.ed5, "field 'med5'");
    view = finder.findRequiredView(source, R.id.ed6, "field 'med6'");
    target.med6 = finder.castView(view, R.id.ed6, "field 'med6'");
    view = finder.findRequiredView(source, R.id.ed7, "field 'med7'");
    target.med7 = finder.castView(view, R.id.ed7, "field 'med7'");
    view = finder.findRequiredView(source, R.id.ed8, "field 'med8'");
    target.med8 = finder.castView(view, R.id.ed8, "field 'med8'");
    view = finder.findRequiredView(source, R.id.ed9, "field 'med9'");
    target.med9 = finder.castView(view, R.id.ed9, "field 'med9'");
    view = finder.findRequiredView(source, R.id.ed10, "field 'med10'");
    target.med10 = finder.castView(view, R.id.ed10, "field 'med10'");
    view = finder.findRequiredView(source, R.id.ed11, "field 'med11'");
    target.med11 = finder.castView(view, R.id.ed11, "field 'med11'");
    view = finder.findRequiredView(source, R.id.ed12, "field 'med12'");
    target.med12 = finder.castView(view, R.id.ed12, "field 'med12'");
    view = finder.findRequiredView(source, R.id.ed13, "field 'med13'");
    target.med13 = finder.castView(view, R.id.ed13, "field 'med13'");
    view = finder.findRequiredView(source, R.id.ed14, "field 'med14'");
    target.med14 = finder.castView(view, R.id.ed14, "field 'med14'");
    view = finder.findRequiredView(source, R.id.ed15, "field 'med15'");
    target.med15 = finder.castView(view, R.id.ed15, "field 'med15'");
    view = finder.findRequiredView(source, R.id.ed16, "field 'med16'");
    target.med16 = finder.castView(view, R.id.ed16, "field 'med16'");
    view = finder.findRequiredView(source, R.id.ed17, "field 'med17'");
    target.med17 = finder.castView(view, R.id.ed17, "field 'med17'");
    view = finder.findRequiredView(source, R.id.ed18, "field 'med18'");
    target.med18 = finder.castView(view, R.id.ed18, "field 'med18'");
    view = finder.findRequiredView(source, R.id.ed19, "field 'med19'");
    target.med19 = finder.castView(view, R.id.ed19, "field 'med19'");
    view = finder.findRequiredView(source, R.id.ed20, "field 'med20'");
    target.med20 = finder.castView(view, R.id.ed20, "field 'med20'");
    view = finder.findRequiredView(source, R.id.ed21, "field 'med21'");
    target.med21 = finder.castView(view, R.id.ed21, "field 'med21'");
    view = finder.findRequiredView(source, R.id.ed22, "field 'med22'");
    target.med22 = finder.castView(view, R.id.ed22, "field 'med22'");
    view = finder.findRequiredView(source, R.id.ed23, "field 'med23'");
    target.med23 = finder.castView(view, R.id.ed23, "field 'med23'");
    view = finder.findRequiredView(source, R.id.ed24, "field 'med24'");
    target.med24 = finder.castView(view, R.id.ed24, "field 'med24'");
    view = finder.findRequiredView(source, R.id.ed25, "field 'med25'");
    target.med25 = finder.castView(view, R.id.ed25, "field 'med25'");
    view = finder.findRequiredView(source, R.id.ed26, "field 'med26'");
    target.med26 = finder.castView(view, R.id.ed26, "field 'med26'");
    view = finder.findRequiredView(source, R.id.ed27, "field 'med27'");
    target.med27 = finder.castView(view, R.id.ed27, "field 'med27'");
    view = finder.findRequiredView(source, R.id.ed28, "field 'med28'");
    target.med28 = finder.castView(view, R.id.ed28, "field 'med28'");
    view = finder.findRequiredView(source, R.id.ed29, "field 'med29'");
    target.med29 = finder.castView(view, R.id.ed29, "field 'med29'");
    view = finder.findRequiredView(source, R.id.ed30, "field 'med30'");
    target.med30 = finder.castView(view, R.id.ed30, "field 'med30'");
    // The check button is bound last, so its listener is attached only after every text field it
    // reads has been stored.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity drops its references to the views. Listeners
   * stay attached to the views themselves, and reading any of these fields afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.med1 = null;
    target.med2 = null;
    target.med3 = null;
    target.med4 = null;
    target.med5 = null;
    target.med6 = null;
    target.med7 = null;
    target.med8 = null;
    target.med9 = null;
    target.med10 = null;
    target.med11 = null;
    target.med12 = null;
    target.med13 = null;
    target.med14 = null;
    target.med15 = null;
    target.med16 = null;
    target.med17 = null;
    target.med18 = null;
    target.med19 = null;
    target.med20 = null;
    target.med21 = null;
    target.med22 = null;
    target.med23 = null;
    target.med24 = null;
    target.med25 = null;
    target.med26 = null;
    target.med27 = null;
    target.med28 = null;
    target.med29 = null;
    target.med30 = null;
    target.mbtnCheck = null;
  }
}
