/*
 * Arranges TextView children in a two-column grid, with even indices on the left, odd ones on the
 * right and a fixed 30-pixel gap, and draws a horizontal line across the group. onMeasure pads
 * each child, measures it at its preferred size, then fixes its text width to half the group width
 * minus 60, and stores the group width in mwidth for onLayout, so measure must come before layout.
 * Both passes cast every child to TextView. onTouchEvent keeps the finger-up event, and
 * performClick then reports the TextView under it and its index to the OnTagClickListener.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

public class WordWrapView extends ViewGroup {

    private int mwidth;
    private static final int TEXT_MARGIN = 20;
    private static final int SIDE_MARGIN = 10;

    /**
     * Padding set on every child in onMeasure: 5 pixels top and bottom, 20 left and right.
     */
    private static final int PADDING_VERTICAL = 5;
    private static final int PADDING_HOR = 20;

    private OnTagClickListener mOnTagClickListener;



    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WordWrapView(Context context,AttributeSet attrs){
        super(context,attrs);
    }


    /**
     * The row number starts at 1 and grows at each even index after 0. A child's bottom is row *
     * (its height + 30) and its top is that minus its height. With mwidth 720, left cells span x
     * 30..330 and right cells span x 390..690, each 300 wide, which matches the width that
     * onMeasure sets (360 - 60).
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int width = r-l;
        int middlewidth = mwidth /2;
        int currentlineheight = 1;
        Log.d("width",middlewidth+"middlewidth//");
        for (int i = 0;i<childCount;i++){
            TextView mview = (TextView) this.getChildAt(i);
            // Background and horizontal centring are set again on every child at each layout.
            mview.setBackgroundResource(R.drawable.pink_text_shape);
            mview.setGravity(Gravity.CENTER_HORIZONTAL);
            int measuredWidth = mview.getMeasuredWidth();
            int measuredHeight = mview.getMeasuredHeight();
            if (i !=0 && i % 2 == 0){
                currentlineheight += 1;
            }
            int level = currentlineheight*(measuredHeight+30);
            if (i % 2 == 0){
                mview.layout(30,level-measuredHeight,middlewidth-30,level);
            }
            else if (i % 2 == 1){
                mview.layout(middlewidth+30,level-measuredHeight,mwidth-30,level);
            }
        }
    }

    /**
     * Each child is measured with spec 0 (UNSPECIFIED, size 0), so its measured size comes from
     * its text and padding, not from the setWidth call that follows. The reported height is the
     * last child's row times its height plus 30: three children of height 50 give 2 * 80 = 160,
     * and no children give 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = 0;
        int height = 0;
        int currentlineheight = 1;
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        int mchildcount = this.getChildCount();
        for (int i = 0; i<mchildcount ;i++){
            TextView mview = (TextView) this.getChildAt(i);
            mview.setPadding(PADDING_HOR,PADDING_VERTICAL,PADDING_HOR,PADDING_VERTICAL);
            mview.measure(0,0);
            mview.setGravity(Gravity.CENTER);
            // Sets the text width to the cell width that onLayout uses; a group 720 wide gives
            // 300.
            mview.setWidth(mwidth/2-60);
            int mmwidth = mview.getMeasuredWidth();
            int mmheight = mview.getMeasuredHeight();
            x += mmwidth + PADDING_HOR;
            if (i !=0 && i % 2 == 0){
                x = mmwidth;
                currentlineheight += 1;
            }
            height = currentlineheight*(mmheight+30);

        }
        setMeasuredDimension(mwidth,height);
    }

    /**
     * A ViewGroup only calls this when it draws itself, for example when it has a background. The
     * line sits at y 78 and runs from x 0 to 1280 in the bggreen colour, whatever the group's
     * size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint line = new Paint();
        line.setColor(this.getResources().getColor(R.color.bggreen));
        canvas.drawLine(0, 78, 1280, 78, line);
    }

    /**
     * A clickable view has the base onTouchEvent call performClick on finger-up, which routes taps
     * to the listener; null leaves clickability unchanged.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        mOnTagClickListener = onTagClickListener;

        if (mOnTagClickListener !=null)
            this.setClickable(true);
    }

    /**
     * Copy of the last finger-up event, kept so the framework can reuse the original; performClick
     * reads it and clears it.
     */
    private MotionEvent mMotionEvent;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP){
            mMotionEvent = MotionEvent.obtain(event);
        }
        //将触摸的点赋给传到performClick的方法中
        return super.onTouchEvent(event);
    }

    /**
     * With no stored event it falls back to normal click handling. Otherwise a tap outside every
     * child returns true and calls no listener, and a tap on a child passes that child and its
     * index to the tag listener.
     */
    @Override
    public boolean performClick() {

        boolean handle = false;

        if (mMotionEvent == null){
            handle = super.performClick();
        }
        else {
           int x = (int) mMotionEvent.getX();
            int y = (int) mMotionEvent.getY();
            mMotionEvent = null;

            TextView childView = (TextView) findChild(x,y);

            int pos = findPosByView(childView);

            if (childView != null && mOnTagClickListener != null){

                handle = mOnTagClickListener.onTagClick(childView,pos,this);
            }
            else {
                handle = true;
            }
        }
        return handle;
    }

    /**
     * Returns the index by identity, or -1 for null or a view that is not a child.
     */
    private int findPosByView(View childView){

        final int cCount = this.getChildCount();

        for (int i = 0;i < cCount; i++){
            final View v = this.getChildAt(i);
            if (v == childView){
                return i;
            }
        }
        return -1;
    }

    /**
     * Hit rects and the event point are both in this group's coordinates; the first child that
     * contains the point is returned.
     */
    private View findChild(int x,int y){

        final int cCount = this.getChildCount();

        for (int i = 0;i< cCount;i++){
            final View v = this.getChildAt(i);

            Rect outRect = new Rect();
            v.getHitRect(outRect);

            if (outRect.contains(x,y)){
                return v;
            }
        }
        return null;
    }


    /**
     * Its return value becomes the result of performClick.
     */
    public interface OnTagClickListener{

        boolean onTagClick(View view, int position, WordWrapView parent);
    }
}
