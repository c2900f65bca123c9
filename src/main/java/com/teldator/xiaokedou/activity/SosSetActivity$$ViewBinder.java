/*
 * Connects an SosSetActivity to its layout. bind finds each required view in the source by
 * resource id, casts it and stores it in the target field of the same role. For the back controls,
 * the open and close buttons, the four icon and row pairs and the check button, it also attaches a
 * click listener that forwards to target.onClick, which tells the controls apart by view id.
 * unbind nulls the same twenty fields, so bind must run before the activity uses any of them.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * The bound on T lets a subclass of SosSetActivity use this binder too; fields are written
 * directly, so they must stay visible to this package.
 */
public class SosSetActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.SosSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block attaches its listener before the next
    // findRequiredView call overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source. The
    // string names the field and method for that failure's message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mivBack' and method 'onClick'");
    target.mivBack = finder.castView(view, R.id.iv_back, "field 'mivBack'");
    // DebouncingOnClickListener hands a click to doClick and drops repeats that come in right
    // behind it, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this method calls the same target.onClick, passing the clicked
        // view so the activity can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mlyBack' and method 'onClick'");
    target.mlyBack = finder.castView(view, R.id.ly_back, "field 'mlyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four labels and three number fields get no listener; only their references are stored.
    view = finder.findRequiredView(source, R.id.text1, "field 'mtext1'");
    target.mtext1 = finder.castView(view, R.id.text1, "field 'mtext1'");
    view = finder.findRequiredView(source, R.id.ed_ednumber1, "field 'medEdnumber1'");
    target.medEdnumber1 = finder.castView(view, R.id.ed_ednumber1, "field 'medEdnumber1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mtext2'");
    target.mtext2 = finder.castView(view, R.id.text2, "field 'mtext2'");
    view = finder.findRequiredView(source, R.id.ed_ednumber2, "field 'medEdnumber2'");
    target.medEdnumber2 = finder.castView(view, R.id.ed_ednumber2, "field 'medEdnumber2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mtext3'");
    target.mtext3 = finder.castView(view, R.id.text3, "field 'mtext3'");
    view = finder.findRequiredView(source, R.id.ed_ednumber3, "field 'medEdnumber3'");
    target.medEdnumber3 = finder.castView(view, R.id.ed_ednumber3, "field 'medEdnumber3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'mtext4'");
    target.mtext4 = finder.castView(view, R.id.text4, "field 'mtext4'");
    // The open and close buttons both reach onClick, which maps them to changeSwitch(1) and
    // changeSwitch(2).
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
    // Each option has an icon and a surrounding row bound separately to the same handler, so a tap
    // on either selects that option.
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
    // The check button is the only control here that leads to a network request, through onClick
    // and postSos.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them; any later use of these fields from
    // the activity sees null.
    target.mivBack = null;
    target.mlyBack = null;
    target.mtext1 = null;
    target.medEdnumber1 = null;
    target.mtext2 = null;
    target.medEdnumber2 = null;
    target.mtext3 = null;
    target.medEdnumber3 = null;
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
    target.mbtnCheck = null;
  }
}
