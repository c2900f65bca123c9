/*
 * Connects a PersonSetActivity to its inflated layout. bind finds each required view by id through
 * the Finder and casts it into the matching activity field. For the back views and the tappable
 * rows, it also attaches a click listener that forwards to the activity's single onClick(View).
 * unbind later clears the same sixteen fields. Of those, only the ten views named in the
 * activity's @OnClick list get listeners; the face image and the text views do not.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonSetActivity$$ViewBinder<T extends PersonSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the layout. The quoted description
   * names the field and method, so the error says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon and the back row both get the same forwarding listener, and the activity
    // finishes on either id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All listeners forward to the same method, which then switches on p0.getId() to pick the
        // action.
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
    // The face image is only bound, not listened to. Taps land on the surrounding ly_face row,
    // which opens the photo sheet.
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mivFace'");
    target.mivFace = finder.castView(view, R.id.iv_face, "field 'mivFace'");
    view = finder.findRequiredView(source, R.id.ly_face, "field 'mlyFace' and method 'onClick'");
    target.mlyFace = finder.castView(view, R.id.ly_face, "field 'mlyFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each text view here is filled by the activity's profile request and updated after a
    // successful edit.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.ly_name, "field 'mlyName' and method 'onClick'");
    target.mlyName = finder.castView(view, R.id.ly_name, "field 'mlyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mtvSex'");
    target.mtvSex = finder.castView(view, R.id.tv_sex, "field 'mtvSex'");
    // The find-password row is bound between the sex text and the sex row. The order does not
    // matter because each lookup is independent.
    view = finder.findRequiredView(source, R.id.ly_findpass, "field 'mlyFindPass' and method 'onClick'");
    target.mlyFindPass = finder.castView(view, R.id.ly_findpass, "field 'mlyFindPass'");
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
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mtvNumber'");
    target.mtvNumber = finder.castView(view, R.id.tv_number, "field 'mtvNumber'");
    view = finder.findRequiredView(source, R.id.ly_number, "field 'mlyNumber' and method 'onClick'");
    target.mlyNumber = finder.castView(view, R.id.ly_number, "field 'mlyNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mtvemail'");
    target.mtvemail = finder.castView(view, R.id.tv_email, "field 'mtvemail'");
    view = finder.findRequiredView(source, R.id.ly_email, "field 'mlyemail' and method 'onClick'");
    target.mlyemail = finder.castView(view, R.id.ly_email, "field 'mlyemail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mtvPhone'");
    target.mtvPhone = finder.castView(view, R.id.tv_phone, "field 'mtvPhone'");
    view = finder.findRequiredView(source, R.id.ly_phone, "field 'mlyPhone' and method 'onClick'");
    target.mlyPhone = finder.castView(view, R.id.ly_phone, "field 'mlyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QR code row has no paired text view, only the row and its listener.
    view = finder.findRequiredView(source, R.id.ly_qrcode, "field 'mlyQrcode' and method 'onClick'");
    target.mlyQrcode = finder.castView(view, R.id.ly_qrcode, "field 'mlyQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views themselves,
   * and the target is not otherwise touched.
   */
  @Override public void unbind(T target) {
    target.mivBack = null;
    target.mlyBack = null;
    target.mivFace = null;
    target.mlyFace = null;
    target.mtvName = null;
    target.mlyName = null;
    target.mtvSex = null;
    target.mlyFindPass = null;
    target.mlySex = null;
    target.mtvNumber = null;
    target.mlyNumber = null;
    target.mtvemail = null;
    target.mlyemail = null;
    target.mtvPhone = null;
    target.mlyPhone = null;
    target.mlyQrcode = null;
  }
}
