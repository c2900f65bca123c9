/*
 * Connects a ScoreMesActivity to its layout. bind looks up each view by resource id and casts it
 * into the matching activity field. It also gives the two back controls debounced click listeners
 * that call the activity's onClick. unbind clears the same ten fields.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ScoreMesActivity$$ViewBinder<T extends ScoreMesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails during binding
   * instead of leaving a null field. The quoted description names the field in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks posted before the first one is handled, so
    // a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining text views get no listener; only the activity's own code fills them in.
    view = finder.findRequiredView(source, R.id.tv_sumscore, "field 'mtvSumscore'");
    target.mtvSumscore = finder.castView(view, R.id.tv_sumscore, "field 'mtvSumscore'");
    view = finder.findRequiredView(source, R.id.tv_sumrank, "field 'mtvSumrank'");
    target.mtvSumrank = finder.castView(view, R.id.tv_sumrank, "field 'mtvSumrank'");
    view = finder.findRequiredView(source, R.id.tv_rescore, "field 'mtvRescore'");
    target.mtvRescore = finder.castView(view, R.id.tv_rescore, "field 'mtvRescore'");
    view = finder.findRequiredView(source, R.id.tv_rerank, "field 'mtvRerank'");
    target.mtvRerank = finder.castView(view, R.id.tv_rerank, "field 'mtvRerank'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mtvNumber'");
    target.mtvNumber = finder.castView(view, R.id.tv_number, "field 'mtvNumber'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtvSchool'");
    target.mtvSchool = finder.castView(view, R.id.tv_school, "field 'mtvSchool'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mtvGrade'");
    target.mtvGrade = finder.castView(view, R.id.tv_grade, "field 'mtvGrade'");
  }

  /**
   * Nulls exactly the ten fields that bind assigned, so the activity stops holding those views; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lyBack = null;
    target.mtvSumscore = null;
    target.mtvSumrank = null;
    target.mtvRescore = null;
    target.mtvRerank = null;
    target.mtvName = null;
    target.mtvNumber = null;
    target.mtvSchool = null;
    target.mtvGrade = null;
  }
}
