// Replacement for AutoLayout's AutoRelativeLayout (com.zhy.autolayout), which no registry serves:
// a RelativeLayout that scales each child's px sizes from the 720 px wide design to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoRelativeLayout extends RelativeLayout {

    /** The params made from XML that sets a text size, until their child is added. */
    private ViewGroup.LayoutParams mTextSized;

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        if (AutoUtils.hasTextSize(getContext(), attrs)) {
            mTextSized = params;
        }
        return params;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AutoUtils.scale(child, params, params == mTextSized);
        super.addView(child, index, params);
    }
}
