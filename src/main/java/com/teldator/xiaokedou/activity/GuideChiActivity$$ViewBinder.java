/*
 * Connects GuideChiActivity's layout to its view fields and to its click handling. bind looks up
 * eighteen views by id in the source and casts each to the type of its field on the target. It
 * stores each view in that field and gives the same view a debouncing listener that passes the
 * click on to target.onClick, where the view id decides the action. unbind clears the same
 * eighteen fields. bind must run after the layout is set, because every lookup is required.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets this binder serve GuideChiActivity or a subclass of it. It writes the
 * target's package-private fields directly, so it has to live in the activity's package.
 */
public class GuideChiActivity$$ViewBinder <T extends com.teldator.xiaokedou.activity.GuideChiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. The first id that is missing stops bind with an exception, and
   * the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single variable is reused for every view. Each listener captures target rather than the
    // view, so the reuse does not affect which object a click reaches.
    View view;
    // findRequiredView throws instead of returning null when the id is not in source. The
    // description string names the field and the method in that error.
    view = finder.findRequiredView(source, R.id.iv1, "field 'miv1' and method 'onClick'");
    // castView fails with that description when the view's class does not fit the field's type,
    // which here is ImageView.
    target.miv1 = finder.castView(view, R.id.iv1, "field 'miv1'");
    // The debouncing listener lets one click through and ignores the ones that follow until the
    // main thread re-enables it. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All eighteen listeners call this one method, which branches on p0's id. Only six ids
        // have a case there, so a click on this image does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv1, "field 'mtv1' and method 'onClick'");
    target.mtv1 = finder.castView(view, R.id.tv1, "field 'mtv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'miv2' and method 'onClick'");
    target.miv2 = finder.castView(view, R.id.iv2, "field 'miv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'mtv2' and method 'onClick'");
    target.mtv2 = finder.castView(view, R.id.tv2, "field 'mtv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv3, "field 'miv3' and method 'onClick'");
    target.miv3 = finder.castView(view, R.id.iv3, "field 'miv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mivFace' and method 'onClick'");
    target.mivFace = finder.castView(view, R.id.iv_face, "field 'mivFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ly_face, ly_name, ly_nickname, ly_sex and ly_sim are the rows whose clicks open editors. The
    // text and image views inside them only show the values.
    view = finder.findRequiredView(source, R.id.ly_face, "field 'mlyFace' and method 'onClick'");
    target.mlyFace = finder.castView(view, R.id.ly_face, "field 'mlyFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName' and method 'onClick'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_name, "field 'mlyName' and method 'onClick'");
    target.mlyName = finder.castView(view, R.id.ly_name, "field 'mlyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mtvNick' and method 'onClick'");
    target.mtvNick = finder.castView(view, R.id.tv_nick, "field 'mtvNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_nickname, "field 'mlyNickname' and method 'onClick'");
    target.mlyNickname = finder.castView(view, R.id.ly_nickname, "field 'mlyNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mtvSex' and method 'onClick'");
    target.mtvSex = finder.castView(view, R.id.tv_sex, "field 'mtvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_sex, "field 'mlySex' and method 'onClick'");
    target.mlySex = finder.castView(view, R.id.ly_sex, "field 'mlySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_simcode, "field 'mtvSimcode' and method 'onClick'");
    target.mtvSimcode = finder.castView(view, R.id.tv_simcode, "field 'mtvSimcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_sim, "field 'mlySim' and method 'onClick'");
    target.mlySim = finder.castView(view, R.id.ly_sim, "field 'mlySim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mtvRelation' and method 'onClick'");
    target.mtvRelation = finder.castView(view, R.id.tv_relation, "field 'mtvRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_relation, "field 'mlyRelation' and method 'onClick'");
    target.mlyRelation = finder.castView(view, R.id.ly_relation, "field 'mlyRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click on this button runs validate and, if that passes, moves on to GuideNumActivity.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order. The click listeners that bind attached to
   * the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.miv1 = null;
    target.mtv1 = null;
    target.miv2 = null;
    target.mtv2 = null;
    target.miv3 = null;
    target.mivFace = null;
    target.mlyFace = null;
    target.mtvName = null;
    target.mlyName = null;
    target.mtvNick = null;
    target.mlyNickname = null;
    target.mtvSex = null;
    target.mlySex = null;
    target.mtvSimcode = null;
    target.mlySim = null;
    target.mtvRelation = null;
    target.mlyRelation = null;
    target.mbtnCheck = null;
  }
}
