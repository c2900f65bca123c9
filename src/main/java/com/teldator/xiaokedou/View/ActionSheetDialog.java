/*
 * builder must run first, since it inflates the sheet, creates the bottom-anchored full-width
 * dialog and finds the item container. The setters, addSheetItem and show all use what builder
 * made, and the setters and addSheetItem return this for chaining. Items appear in call order.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel item under them. An item's
 * listener gets its place, counted from 1.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout mly_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        mly_content = (LinearLayout) view.findViewById(R.id.ly_content);
        // The cancel row only dismisses; no sheet listener hears about it.
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number comes from the children already in the container, so with three items added
        // the fourth gets 4.
        final int which = mly_content.getChildCount() + 1;
        // The item is inflated with the container as parent but not attached, so its layout params
        // fit the container; addView below attaches it.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_actionsheet, mly_content, false);
        item.setText(text);
        // The enum holds a #RRGGBB string, which Color.parseColor turns into an int colour.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        mly_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
