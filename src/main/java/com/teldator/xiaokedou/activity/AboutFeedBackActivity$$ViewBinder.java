/*
 * Fills AboutFeedBackActivity's four bound fields from its layout. Clicks on the two back views
 * and on the submit button are forwarded to target.onClick through a DebouncingOnClickListener. A
 * missing id or a wrong view type makes bind fail with the quoted field description, and unbind
 * clears all four fields.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutFeedBackActivity$$ViewBinder<T extends AboutFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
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
    // The question text box gets only a field, with no click handler.
    view = finder.findRequiredView(source, R.id.ed_ques, "field 'medQues'");
    target.medQues = finder.castView(view, R.id.ed_ques, "field 'medQues'");
    // Debouncing stops two taps in the same frame from both reaching onClick and posting the
    // feedback twice.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'onClick'");
    target.mbtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mbtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.medQues = null;
    target.mbtnSubmit = null;
  }
}
