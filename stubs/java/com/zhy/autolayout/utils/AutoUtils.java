// Replacement for AutoLayout's AutoUtils (com.zhy.autolayout), which no registry serves: scales px
// sizes given for the 720 px wide design to the screen width, as the project's own views do.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    private static final int DESIGN_WIDTH = 720;

    /** Scales a freshly inflated view (a list row): its size, margins, padding and text size. */
    public static void autoSize(View view) {
        scale(view, view.getLayoutParams(), true);
    }

    /** True when the XML of a view (or its style) sets a text size, which is then scaled too. */
    public static boolean hasTextSize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
        boolean has = a.hasValue(0);
        a.recycle();
        return has;
    }

    /** Scales a view about to be added with params; a text size only if its XML sets one. */
    public static void scale(View view, ViewGroup.LayoutParams params, boolean textSize) {
        float s = view.getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
        if (params != null) {
            if (params.width > 0) params.width = px(params.width, s);
            if (params.height > 0) params.height = px(params.height, s);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins(px(m.leftMargin, s), px(m.topMargin, s), px(m.rightMargin, s), px(m.bottomMargin, s));
            }
        }
        view.setPadding(px(view.getPaddingLeft(), s), px(view.getPaddingTop(), s),
                px(view.getPaddingRight(), s), px(view.getPaddingBottom(), s));
        if (textSize && view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * s);
        }
    }

    /** A length that isn't 0 stays at least 1 px, so thin lines don't vanish. */
    private static int px(int length, float s) {
        int scaled = Math.round(length * s);
        return scaled == 0 && length != 0 ? Integer.signum(length) : scaled;
    }
}
