/*
 * Connects GuideNumActivity's view fields to its layout and routes their clicks to its onClick
 * handler through ButterKnife. bind goes through 22 view ids in a fixed order. For each one it
 * looks the view up in source, casts it into the matching target field, and attaches a listener
 * that passes the clicked view to target.onClick. unbind sets the same 22 fields back to null.
 * bind needs the activity's content view already set, because every lookup is for a view that must
 * exist.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;

/**
 * T extends GuideNumActivity, so a subclass of the activity binds the same way; the fields written
 * here are package-private, which this class can reach because it shares the activity's package.
 */
public class GuideNumActivity$$ViewBinder<T extends GuideNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view local is reused for all 22 lookups, so each anonymous listener uses the final
   * target and the view handed to doClick, never this local.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if no view with this id exists under source,
    // so a layout lacking any of the 22 ids fails the whole bind here.
    view = finder.findRequiredView(source, R.id.iv1, "field 'miv1' and method 'onClick'");
    // castView casts to the field's type (ImageView for miv1); a view of another type under this
    // id fails here with an exception carrying the field description.
    target.miv1 = finder.castView(view, R.id.iv1, "field 'miv1'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post to the view, so a second tap before that post runs is dropped, even on a
    // different view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // onClick receives the clicked view and tells the 22 sources apart by getId().
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same three steps for every id: required lookup, cast into the field, forward clicks.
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
    // TextViews mtext1 to mtext8 and EditTexts med1 to med8 are bound alternately, so each
    // numbered text/ed pair sits together in this sequence.
    view = finder.findRequiredView(source, R.id.text1, "field 'mtext1' and method 'onClick'");
    target.mtext1 = finder.castView(view, R.id.text1, "field 'mtext1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditTexts forward clicks too, although onClick has no case for their ids.
    view = finder.findRequiredView(source, R.id.ed1, "field 'med1' and method 'onClick'");
    target.med1 = finder.castView(view, R.id.ed1, "field 'med1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'mtext2' and method 'onClick'");
    target.mtext2 = finder.castView(view, R.id.text2, "field 'mtext2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed2, "field 'med2' and method 'onClick'");
    target.med2 = finder.castView(view, R.id.ed2, "field 'med2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'mtext3' and method 'onClick'");
    target.mtext3 = finder.castView(view, R.id.text3, "field 'mtext3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed3, "field 'med3' and method 'onClick'");
    target.med3 = finder.castView(view, R.id.ed3, "field 'med3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text4, "field 'mtext4' and method 'onClick'");
    target.mtext4 = finder.castView(view, R.id.text4, "field 'mtext4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed4, "field 'med4' and method 'onClick'");
    target.med4 = finder.castView(view, R.id.ed4, "field 'med4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text5, "field 'mtext5' and method 'onClick'");
    target.mtext5 = finder.castView(view, R.id.text5, "field 'mtext5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed5, "field 'med5' and method 'onClick'");
    target.med5 = finder.castView(view, R.id.ed5, "field 'med5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text6, "field 'mtext6' and method 'onClick'");
    target.mtext6 = finder.castView(view, R.id.text6, "field 'mtext6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed6, "field 'med6' and method 'onClick'");
    target.med6 = finder.castView(view, R.id.ed6, "field 'med6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text7, "field 'mtext7' and method 'onClick'");
    target.mtext7 = finder.castView(view, R.id.text7, "field 'mtext7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed7, "field 'med7' and method 'onClick'");
    target.med7 = finder.castView(view, R.id.ed7, "field 'med7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text8, "field 'mtext8' and method 'onClick'");
    target.mtext8 = finder.castView(view, R.id.text8, "field 'mtext8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed8, "field 'med8' and method 'onClick'");
    target.med8 = finder.castView(view, R.id.ed8, "field 'med8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_check is the only id onClick acts on; its handler reads the eight EditTexts bound above.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
    target.mbtnCheck = finder.castView(view, R.id.btn_check, "field 'mbtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the 22 fields in bind's order so the activity stops referencing its views; listeners
   * stay on the views, and any handler reading these fields after unbind would see null.
   */
  @Override public void unbind(T target) {
    target.miv1 = null;
    target.mtv1 = null;
    target.miv2 = null;
    target.mtv2 = null;
    target.miv3 = null;
    target.mtext1 = null;
    target.med1 = null;
    target.mtext2 = null;
    target.med2 = null;
    target.mtext3 = null;
    target.med3 = null;
    target.mtext4 = null;
    target.med4 = null;
    target.mtext5 = null;
    target.med5 = null;
    target.mtext6 = null;
    target.med6 = null;
    target.mtext7 = null;
    target.med7 = null;
    target.mtext8 = null;
    target.med8 = null;
    target.mbtnCheck = null;
  }
}
