package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds each annotated field of LeaveActivity to its view by id and sends the listed click ids to
 * target.onClick. The quoted names appear in error messages and should match the field names.
 */
public class LeaveActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.LeaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, so every bound id must exist in
        // activity_leave.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
        target.mivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
        target.mlyBack = (AutoRelativeLayout) finder.castView(view, R.id.ly_back, "field 'mlyBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_name, "field 'medName' and method 'onClick'");
        target.medName = (TextView) finder.castView(view, R.id.ed_name, "field 'medName'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_number, "field 'medNumber' and method 'onClick'");
        target.medNumber = (TextView) finder.castView(view, R.id.ed_number, "field 'medNumber'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_class, "field 'medClass' and method 'onClick'");
        target.medClass = (TextView) finder.castView(view, R.id.ed_class, "field 'medClass'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_custody, "field 'medCustody' and method 'onClick'");
        target.medCustody = (EditText) finder.castView(view, R.id.ed_custody, "field 'medCustody'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Phone and reason text only take typing; they have no click listener because they are not
        // in the @OnClick list.
        view = finder.findRequiredView(source, R.id.ed_custodyphone, "field 'medCustodyPhone'");
        target.medCustodyPhone = (EditText) finder.castView(view, R.id.ed_custodyphone, "field 'medCustodyPhone'");
        view = finder.findRequiredView(source, R.id.ed_reasontype, "field 'medReasonType' and method 'onClick'");
        target.medReasonType = (TextView) finder.castView(view, R.id.ed_reasontype, "field 'medReasonType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Bound without a listener, like the phone field.
        view = finder.findRequiredView(source, R.id.ed_reasonmes, "field 'medReasonMes'");
        target.medReasonMes = (EditText) finder.castView(view, R.id.ed_reasonmes, "field 'medReasonMes'");
        view = finder.findRequiredView(source, R.id.ed_timebegin, "field 'medTimebegin' and method 'onClick'");
        target.medTimebegin = (TextView) finder.castView(view, R.id.ed_timebegin, "field 'medTimebegin'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_timeend, "field 'medTimeend' and method 'onClick'");
        target.medTimeend = (TextView) finder.castView(view, R.id.ed_timeend, "field 'medTimeend'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choose, "field 'mbtnChoose' and method 'onClick'");
        target.mbtnChoose = (Button) finder.castView(view, R.id.btn_choose, "field 'mbtnChoose'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'onClick'");
        target.mbtnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'mbtnSubmit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mbtnCancel' and method 'onClick'");
        target.mbtnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'mbtnCancel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_report, "field 'mtvReport' and method 'onClick'");
        target.mtvReport = (TextView) finder.castView(view, R.id.tv_report, "field 'mtvReport'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field set in bind. Fields set elsewhere, such as pvTime and miv_leave, are left
     * alone. Keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.mivBack = null;
        target.mlyBack = null;
        target.medName = null;
        target.medNumber = null;
        target.medClass = null;
        target.medCustody = null;
        target.medCustodyPhone = null;
        target.medReasonType = null;
        target.medReasonMes = null;
        target.medTimebegin = null;
        target.medTimeend = null;
        target.mbtnChoose = null;
        target.mbtnSubmit = null;
        target.mbtnCancel = null;
        target.mtvReport = null;
    }
}
