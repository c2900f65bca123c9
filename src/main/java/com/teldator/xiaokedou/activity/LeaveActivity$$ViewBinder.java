/*
 * Connects the views of the leave screen's layout to the matching fields of a LeaveActivity and
 * sends their clicks to its single onClick method. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it on the target. It then attaches a debouncing
 * click listener to every view except the guardian-phone and reason-text fields, which are bound
 * but not clickable. unbind clears the same fifteen fields, so the activity holds no view
 * references once it has run.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * T is bound to LeaveActivity so bind can write the package-private view fields and call onClick
 * directly on the target.
 */
public class LeaveActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.LeaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view local is reused for every lookup; each listener captures target rather than
        // view, so reassigning view later does not change which handler a click reaches.
        View view;
        // findRequiredView demands that the id exists in source; the quoted text names the field
        // and the method and is used only in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
        target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
        // The debouncing listener ignores further clicks until the first one has been handled on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The clicked view itself is passed on, because onClick picks its action by
                // switching on the view's id.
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
        view = finder.findRequiredView(source, R.id.ed_name, "field 'medName' and method 'onClick'");
        target.medName = finder.castView(view, R.id.ed_name, "field 'medName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_number, "field 'medNumber' and method 'onClick'");
        target.medNumber = finder.castView(view, R.id.ed_number, "field 'medNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_class, "field 'medClass' and method 'onClick'");
        target.medClass = finder.castView(view, R.id.ed_class, "field 'medClass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_custody, "field 'medCustody' and method 'onClick'");
        target.medCustody = finder.castView(view, R.id.ed_custody, "field 'medCustody'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The guardian phone field gets no listener, matching its absence from the id list on
        // onClick, so it only takes typed input.
        view = finder.findRequiredView(source, R.id.ed_custodyphone, "field 'medCustodyPhone'");
        target.medCustodyPhone = finder.castView(view, R.id.ed_custodyphone, "field 'medCustodyPhone'");
        view = finder.findRequiredView(source, R.id.ed_reasontype, "field 'medReasonType' and method 'onClick'");
        target.medReasonType = finder.castView(view, R.id.ed_reasontype, "field 'medReasonType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The reason text is also bound without a click listener, for the same reason as the phone
        // field.
        view = finder.findRequiredView(source, R.id.ed_reasonmes, "field 'medReasonMes'");
        target.medReasonMes = finder.castView(view, R.id.ed_reasonmes, "field 'medReasonMes'");
        view = finder.findRequiredView(source, R.id.ed_timebegin, "field 'medTimebegin' and method 'onClick'");
        target.medTimebegin = finder.castView(view, R.id.ed_timebegin, "field 'medTimebegin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_timeend, "field 'medTimeend' and method 'onClick'");
        target.medTimeend = finder.castView(view, R.id.ed_timeend, "field 'medTimeend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choose, "field 'mbtnChoose' and method 'onClick'");
        target.mbtnChoose = finder.castView(view, R.id.btn_choose, "field 'mbtnChoose'");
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
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mbtnCancel' and method 'onClick'");
        target.mbtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mbtnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The report link is the last binding; its click opens the report screen through the same
        // shared onClick.
        view = finder.findRequiredView(source, R.id.tv_report, "field 'mtvReport' and method 'onClick'");
        target.mtvReport = finder.castView(view, R.id.tv_report, "field 'mtvReport'");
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
     * unbind only nulls the fields; the listeners set in bind stay attached to the views
     * themselves.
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
