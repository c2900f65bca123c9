/*
 * Wires UserCardMesActivity's layout views into its fields and routes clicks to its single onClick
 * method. bind looks up each id in the source and stores the cast view in the target. Nine of the
 * views also get a debouncing listener that forwards to onClick. unbind clears the same fifteen
 * fields that bind set.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserCardMesActivity$$ViewBinder<T extends com.teldator.xiaokedou.activity.UserCardMesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source. The quoted text names
   * the field, and the method where there is one, so the failure says which binding broke. The
   * variable view is reused for each lookup, so a listener must be attached before the next lookup
   * replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_face, "field 'lyFace' and method 'onClick'");
    target.lyFace = finder.castView(view, R.id.ly_face, "field 'lyFace'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // delivered, so a double tap on a row opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All nine listeners pass the tapped view on, and onClick tells them apart only by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_name, "field 'lyName' and method 'onClick'");
    target.lyName = finder.castView(view, R.id.ly_name, "field 'lyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_nickname, "field 'lyNickname' and method 'onClick'");
    target.lyNickname = finder.castView(view, R.id.ly_nickname, "field 'lyNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_sex, "field 'lySex' and method 'onClick'");
    target.lySex = finder.castView(view, R.id.ly_sex, "field 'lySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This row and ly_class get a listener like the others, but onClick's switch has no case for
    // either id, so a tap reaches onClick and does nothing.
    view = finder.findRequiredView(source, R.id.ly_number, "field 'lyNumber' and method 'onClick'");
    target.lyNumber = finder.castView(view, R.id.ly_number, "field 'lyNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_class, "field 'lyClass' and method 'onClick'");
    target.lyClass = finder.castView(view, R.id.ly_class, "field 'lyClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_sim, "field 'lySim' and method 'onClick'");
    target.lySim = finder.castView(view, R.id.ly_sim, "field 'lySim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The face image is bound as a field only. Photo changes start from taps on ly_face.
    view = finder.findRequiredView(source, R.id.iv_face, "field 'miv_face'");
    target.miv_face = finder.castView(view, R.id.iv_face, "field 'miv_face'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The five text views from here on are display-only: they get no listener, and the activity
    // writes into them after loading or after a successful update.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mtvNick'");
    target.mtvNick = finder.castView(view, R.id.tv_nick, "field 'mtvNick'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mtvSex'");
    target.mtvSex = finder.castView(view, R.id.tv_sex, "field 'mtvSex'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mtvNumber'");
    target.mtvNumber = finder.castView(view, R.id.tv_number, "field 'mtvNumber'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mtvClass'");
    target.mtvClass = finder.castView(view, R.id.tv_class, "field 'mtvClass'");
  }

  /**
   * Sets each field that bind assigned back to null, so the activity stops pointing at its views.
   * The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lyFace = null;
    target.lyName = null;
    target.lyNickname = null;
    target.lySex = null;
    target.lyNumber = null;
    target.lyClass = null;
    target.lySim = null;
    target.miv_face = null;
    target.ivBack = null;
    target.lyBack = null;
    target.mtvName = null;
    target.mtvNick = null;
    target.mtvSex = null;
    target.mtvNumber = null;
    target.mtvClass = null;
  }
}
