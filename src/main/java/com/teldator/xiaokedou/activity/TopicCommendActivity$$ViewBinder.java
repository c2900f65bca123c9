/*
 * Connects each view in TopicCommendActivity's layout to its matching field and sends clicks from
 * six of those views into the activity's single onClick method. bind looks up each id in the
 * source through the ButterKnife finder, casts the view to the field's type and stores it on the
 * target. A missing view or a view of the wrong type stops binding with the description string
 * passed alongside it. unbind sets the same fields back to null. The ids and the clickable set
 * here correspond to the @Bind fields and the @OnClick id list in the activity.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * Typed on T so a subclass of TopicCommendActivity can be bound through the same binder.
 */
public class TopicCommendActivity$$ViewBinder<T extends TopicCommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and, for the clickable ones, to attach a listener.
    View view;
    // The text after the id appears only in the failure message, naming both the field and the
    // click method that rely on this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener is ButterKnife's listener that ignores a second click arriving
    // before the first has been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed through so the activity's onClick can switch on its id.
          target.onClick(p0);
        }
      });
    // The back layout gets the same handling as the back icon, so tapping either one reaches the
    // same switch case path and finishes the activity.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_appendcom, "field 'mtvAppendcom' and method 'onClick'");
    target.mtvAppendcom = finder.castView(view, R.id.tv_appendcom, "field 'mtvAppendcom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on, views without a click method are only looked up and cast; no listener is
    // attached.
    view = finder.findRequiredView(source, R.id.ly_tarbar, "field 'mlyTarbar'");
    target.mlyTarbar = finder.castView(view, R.id.ly_tarbar, "field 'mlyTarbar'");
    view = finder.findRequiredView(source, R.id.icon1, "field 'micon1'");
    target.micon1 = finder.castView(view, R.id.icon1, "field 'micon1'");
    view = finder.findRequiredView(source, R.id.title, "field 'mtitle'");
    target.mtitle = finder.castView(view, R.id.title, "field 'mtitle'");
    view = finder.findRequiredView(source, R.id.mes, "field 'mmes'");
    target.mmes = finder.castView(view, R.id.mes, "field 'mmes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.tv_commend, "field 'mtvCommend'");
    target.mtvCommend = finder.castView(view, R.id.tv_commend, "field 'mtvCommend'");
    view = finder.findRequiredView(source, R.id.iv_com, "field 'mivCom'");
    target.mivCom = finder.castView(view, R.id.iv_com, "field 'mivCom'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mtvRead'");
    target.mtvRead = finder.castView(view, R.id.tv_read, "field 'mtvRead'");
    view = finder.findRequiredView(source, R.id.iv_read, "field 'mivRead'");
    target.mivRead = finder.castView(view, R.id.iv_read, "field 'mivRead'");
    view = finder.findRequiredView(source, R.id.exmes, "field 'mexmes'");
    target.mexmes = finder.castView(view, R.id.exmes, "field 'mexmes'");
    // The arrow is clickable; in onClick it toggles the topic image bound a few lines below.
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mivArrow' and method 'onClick'");
    target.mivArrow = finder.castView(view, R.id.iv_arrow, "field 'mivArrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_topicimg, "field 'mivTopicimg'");
    target.mivTopicimg = finder.castView(view, R.id.iv_topicimg, "field 'mivTopicimg'");
    view = finder.findRequiredView(source, R.id.ly_topic, "field 'mlyTopic'");
    target.mlyTopic = finder.castView(view, R.id.ly_topic, "field 'mlyTopic'");
    view = finder.findRequiredView(source, R.id.lv_commend, "field 'mlvCommend'");
    target.mlvCommend = finder.castView(view, R.id.lv_commend, "field 'mlvCommend'");
    view = finder.findRequiredView(source, R.id.ed_commend, "field 'medCommend'");
    target.medCommend = finder.castView(view, R.id.ed_commend, "field 'medCommend'");
    view = finder.findRequiredView(source, R.id.iv_avator, "field 'mivAvator'");
    target.mivAvator = finder.castView(view, R.id.iv_avator, "field 'mivAvator'");
    view = finder.findRequiredView(source, R.id.tv_character, "field 'mtvCharacter'");
    target.mtvCharacter = finder.castView(view, R.id.tv_character, "field 'mtvCharacter'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    // The id tv_pic is stored in an ImageView field, so the layout view with this id must be an
    // ImageView or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'mivPic' and method 'onClick'");
    target.mivPic = finder.castView(view, R.id.tv_pic, "field 'mivPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // btn_check is the last clickable view; it starts the comment submission in onClick.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_commend, "field 'mlyCommend'");
    target.mlyCommend = finder.castView(view, R.id.ly_commend, "field 'mlyCommend'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order. The click listeners stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mtvAppendcom = null;
    target.mlyTarbar = null;
    target.micon1 = null;
    target.mtitle = null;
    target.mmes = null;
    target.mtvTime = null;
    target.mtvCommend = null;
    target.mivCom = null;
    target.mtvRead = null;
    target.mivRead = null;
    target.mexmes = null;
    target.mivArrow = null;
    target.mivTopicimg = null;
    target.mlyTopic = null;
    target.mlvCommend = null;
    target.medCommend = null;
    target.mivAvator = null;
    target.mtvCharacter = null;
    target.mtvName = null;
    target.mivPic = null;
    target.mbtnCheck = null;
    target.mlyCommend = null;
  }
}
