/*
 * Binds nine views, seven TextViews and two ImageViews, from a layout source into the matching
 * fields of an AboutOperaActivity, and clears those same fields again. bind must run after the
 * views exist in the source, and unbind sets every field it filled back to null.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldator.xiaokedou.R;

public class AboutOperaActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.AboutOperaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, and castView turns the
   * View into the field's declared type. The quoted field name is the description ButterKnife puts
   * in the error it raises when a view is missing or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local `view` is reused for every lookup, so each cast must come right after its own
    // find.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.tv_card1, "field 'mtvCard1'");
    target.mtvCard1 = finder.castView(view, R.id.tv_card1, "field 'mtvCard1'");
    view = finder.findRequiredView(source, R.id.tv_card2, "field 'mtvCard2'");
    target.mtvCard2 = finder.castView(view, R.id.tv_card2, "field 'mtvCard2'");
    view = finder.findRequiredView(source, R.id.tv_card3, "field 'mtvCard3'");
    target.mtvCard3 = finder.castView(view, R.id.tv_card3, "field 'mtvCard3'");
    view = finder.findRequiredView(source, R.id.iv_card1, "field 'mivCard1'");
    target.mivCard1 = finder.castView(view, R.id.iv_card1, "field 'mivCard1'");
    view = finder.findRequiredView(source, R.id.iv_card2, "field 'mivCard2'");
    target.mivCard2 = finder.castView(view, R.id.iv_card2, "field 'mivCard2'");
    view = finder.findRequiredView(source, R.id.tv_card3_1, "field 'mtvCard31'");
    target.mtvCard31 = finder.castView(view, R.id.tv_card3_1, "field 'mtvCard31'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mtvTitle2'");
    target.mtvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mtvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_card4, "field 'mtvCard4'");
    target.mtvCard4 = finder.castView(view, R.id.tv_card4, "field 'mtvCard4'");
  }

  /**
   * Drops the target's references to the nine views, so the activity no longer holds views that
   * bind filled.
   */
  @Override public void unbind(T target) {
    target.mtvTitle = null;
    target.mtvCard1 = null;
    target.mtvCard2 = null;
    target.mtvCard3 = null;
    target.mivCard1 = null;
    target.mivCard2 = null;
    target.mtvCard31 = null;
    target.mtvTitle2 = null;
    target.mtvCard4 = null;
  }
}
