/*
 * Connects LocationSetActivity to its layout: bind looks up twenty views by resource id, stores
 * each in the matching activity field, and gives nineteen of them a click listener that forwards
 * to the activity's single onClick method. The text view text4 is stored but gets no listener.
 * unbind clears the same twenty fields. bind has to run after the activity's content view is set,
 * because every lookup is required and fails when the id is absent. The activity does this in
 * onCreate, right after setContentView.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * The type bound lets the same binder fill fields of LocationSetActivity or any subclass, since
 * target is typed as T throughout.
 */
public class LocationSetActivity$$ViewBinder<T extends LocationSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener uses the captured target and the
        // clicked view p0, not this variable, so reassigning it later does not change earlier
        // handlers.
        View view;
        // findRequiredView throws instead of returning null when the id is not found in source.
        // The quoted text names the field and method and is used in that error message.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
        // castView converts the found view to the field's declared type, an ImageView here, and
        // reports the given field name if the view is of another class.
        target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
        // The debouncing listener ignores further clicks, from this or any other such listener,
        // until a re-enable step posted to the view's message queue has run. A fast double tap
        // therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onClick can tell the sources
                // apart by id.
                target.onClick(p0);
            }
        });
        // The back layout is wired exactly like the back image. Both ids reach the same onClick
        // and are handled there alike.
        view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
        target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // text4 is only stored. No click handler is attached, matching its absence from the
        // activity's @OnClick list.
        view = finder.findRequiredView(source, R.id.text4, "field 'mtext4'");
        target.mtext4 = finder.castView(view, R.id.text4, "field 'mtext4'");
        // btn_open and btn_close form a two-button switch. Their fields are kept so the activity
        // can restyle both buttons on each tap.
        view = finder.findRequiredView(source, R.id.btn_open, "field 'mbtnOpen' and method 'onClick'");
        target.mbtnOpen = finder.castView(view, R.id.btn_open, "field 'mbtnOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_close, "field 'mbtnClose' and method 'onClick'");
        target.mbtnClose = finder.castView(view, R.id.btn_close, "field 'mbtnClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here through ly_ly7, each of seven slots has an image and its surrounding layout.
        // Both are bound and routed to onClick, so tapping either one selects the same slot.
        view = finder.findRequiredView(source, R.id.iv_iv1, "field 'mivIv1' and method 'onClick'");
        target.mivIv1 = finder.castView(view, R.id.iv_iv1, "field 'mivIv1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly1, "field 'mlyLy1' and method 'onClick'");
        target.mlyLy1 = finder.castView(view, R.id.ly_ly1, "field 'mlyLy1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv2, "field 'mivIv2' and method 'onClick'");
        target.mivIv2 = finder.castView(view, R.id.iv_iv2, "field 'mivIv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly2, "field 'mlyLy2' and method 'onClick'");
        target.mlyLy2 = finder.castView(view, R.id.ly_ly2, "field 'mlyLy2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv3, "field 'mivIv3' and method 'onClick'");
        target.mivIv3 = finder.castView(view, R.id.iv_iv3, "field 'mivIv3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly3, "field 'mlyLy3' and method 'onClick'");
        target.mlyLy3 = finder.castView(view, R.id.ly_ly3, "field 'mlyLy3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv4, "field 'mivIv4' and method 'onClick'");
        target.mivIv4 = finder.castView(view, R.id.iv_iv4, "field 'mivIv4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly4, "field 'mlyLy4' and method 'onClick'");
        target.mlyLy4 = finder.castView(view, R.id.ly_ly4, "field 'mlyLy4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv5, "field 'mivIv5' and method 'onClick'");
        target.mivIv5 = finder.castView(view, R.id.iv_iv5, "field 'mivIv5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly5, "field 'mlyLy5' and method 'onClick'");
        target.mlyLy5 = finder.castView(view, R.id.ly_ly5, "field 'mlyLy5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv6, "field 'mivIv6' and method 'onClick'");
        target.mivIv6 = finder.castView(view, R.id.iv_iv6, "field 'mivIv6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly6, "field 'mlyLy6' and method 'onClick'");
        target.mlyLy6 = finder.castView(view, R.id.ly_ly6, "field 'mlyLy6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iv7, "field 'mivIv7' and method 'onClick'");
        target.mivIv7 = finder.castView(view, R.id.iv_iv7, "field 'mivIv7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_ly7, "field 'mlyLy7' and method 'onClick'");
        target.mlyLy7 = finder.castView(view, R.id.ly_ly7, "field 'mlyLy7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_check is the last view bound. Its click is what sends the current selection.
        view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
        target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind only nulls the fields. The listeners set in bind stay attached to the views, and each
     * still holds the target captured when it was made.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, so a new view has to be added to
        // both methods to keep the two sets equal.
        target.mivBack = null;
        target.mlyBack = null;
        target.mtext4 = null;
        target.mbtnOpen = null;
        target.mbtnClose = null;
        target.mivIv1 = null;
        target.mlyLy1 = null;
        target.mivIv2 = null;
        target.mlyLy2 = null;
        target.mivIv3 = null;
        target.mlyLy3 = null;
        target.mivIv4 = null;
        target.mlyLy4 = null;
        target.mivIv5 = null;
        target.mlyLy5 = null;
        target.mivIv6 = null;
        target.mlyLy6 = null;
        target.mivIv7 = null;
        target.mlyLy7 = null;
        target.mbtnCheck = null;
    }
}
