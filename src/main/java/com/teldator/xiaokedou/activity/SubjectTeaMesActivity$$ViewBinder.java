/*
 * Binds the views of SubjectTeaMesActivity: bind looks up each required view by id in the given
 * source, casts it into the matching field of the target, and attaches click listeners to the two
 * back controls that forward to the target's onClick; unbind clears the same sixteen fields.
 * ButterKnife.bind(this) in the activity drives bind, so it has to run after setContentView, when
 * the ids exist in the inflated layout.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

public class SubjectTeaMesActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.SubjectTeaMesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error built from the
   * quoted description, e.g. "field 'mtvName'"; castView then converts the View to the field's
   * declared type, such as TextView or ListView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener ignores repeated clicks until the first one has been handled, and
    // doClick hands the view to onClick, which tells iv_back and ly_back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    // Same forwarding for the layout behind the back icon, so tapping either area reaches the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mtvNumber'");
    target.mtvNumber = finder.castView(view, R.id.tv_number, "field 'mtvNumber'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtvSchool'");
    target.mtvSchool = finder.castView(view, R.id.tv_school, "field 'mtvSchool'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mtvGrade'");
    target.mtvGrade = finder.castView(view, R.id.tv_grade, "field 'mtvGrade'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mtvTeacher'");
    target.mtvTeacher = finder.castView(view, R.id.tv_teacher, "field 'mtvTeacher'");
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mtvSubject'");
    target.mtvSubject = finder.castView(view, R.id.tv_subject, "field 'mtvSubject'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'mtvStyle'");
    target.mtvStyle = finder.castView(view, R.id.tv_style, "field 'mtvStyle'");
    view = finder.findRequiredView(source, R.id.lv_subjectmes, "field 'mlvSubjectmes'");
    target.mlvSubjectmes = finder.castView(view, R.id.lv_subjectmes, "field 'mlvSubjectmes'");
  }

  /**
   * Nulls every field set in bind so the target no longer holds the views; the order mirrors bind
   * but nothing depends on it.
   */
  @Override
  public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.text1 = null;
    target.mtvName = null;
    target.text2 = null;
    target.mtvNumber = null;
    target.text3 = null;
    target.mtvSchool = null;
    target.text4 = null;
    target.mtvGrade = null;
    target.text5 = null;
    target.mtvTeacher = null;
    target.text6 = null;
    target.mtvSubject = null;
    target.mtvStyle = null;
    target.mlvSubjectmes = null;
  }
}
