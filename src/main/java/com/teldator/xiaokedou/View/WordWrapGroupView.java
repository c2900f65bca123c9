/*
 * Arranges its children in a two-column grid, with even-indexed children in the left column and
 * odd ones in the right, so children i and i+1 share a row when i is even. onMeasure stores the
 * group width in mwidth and measures each child at its preferred size; onLayout reuses that width,
 * so measure must run before layout. Every gap is one forty-second of the screen height read in
 * the constructors. A tap is handled in two steps: onTouchEvent keeps a copy of the finger-up
 * event, then performClick finds the child under that point and its index and passes both to the
 * OnTagClickListener.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.teldator.xiaokedou.R;

public class WordWrapGroupView extends ViewGroup {

    private int mwidth;
    /**
     * Screen height in pixels, read once at construction; every margin is this divided by 42, e.g.
     * 1260 gives 30.
     */
    private int mscreenHeigh;
    private OnTagClickListener mOnTagClickListener;



    public WordWrapGroupView(Context context) {
        super(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }

    public WordWrapGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }

    public WordWrapGroupView(Context context,AttributeSet attrs){
        super(context,attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }


    /**
     * The row number starts at 1 and grows at each even index after 0, and a child's bottom edge
     * is row * (its height + margin). With height 60 and margin 30, children 0 and 1 span y 30..90
     * and children 2 and 3 span y 120..180. Left cells run from margin to half width minus margin,
     * right cells from half width plus margin to full width minus margin. Rows only line up evenly
     * when all children share one height, because each child uses its own.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int middlewidth = mwidth /2;
        int currentlineheight = 1;
        for (int i = 0;i<childCount;i++){
            View mview = this.getChildAt(i);
            // Replaces any background a child had, on every layout pass.
            mview.setBackgroundResource(R.drawable.pink_text_shape);
            int measuredHeight = mview.getMeasuredHeight();
            if (i !=0 && i % 2 == 0){
                currentlineheight += 1;
            }
            int level = currentlineheight*(measuredHeight+mscreenHeigh/42);
            if (i % 2 == 0){
                Log.d("height",level+"");
                mview.layout(mscreenHeigh/42,level-measuredHeight,middlewidth-mscreenHeigh/42,level);
            }
            else if (i % 2 == 1){
                mview.layout(mscreenHeigh/42+middlewidth,level-measuredHeight,mwidth-mscreenHeigh/42,level);
            }
        }
    }

    /**
     * Measures each child with spec 0, which is UNSPECIFIED mode with size 0, so each takes its
     * preferred size. The reported height is the last child's row times its height plus margin:
     * five children of height 60 with margin 30 give 3 * 90 = 270, and no children give 0. The
     * parent's height spec is not read.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        int currentlineheight = 1;
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        int mchildcount = this.getChildCount();
        for (int i = 0; i<mchildcount ;i++){
            View mview = this.getChildAt(i);
            mview.measure(0,0);
            int mmheight = mview.getMeasuredHeight();
            Log.d("measure",mmheight+"");
            Log.d("measure",mview.getMeasuredWidth()+"");
            if (i !=0 && i % 2 == 0){
                currentlineheight += 1;
            }
            height = currentlineheight*(mmheight+mscreenHeigh/42);
        }
        Log.d("height",height+"");
        setMeasuredDimension(mwidth,height);
    }


    /**
     * A clickable view has the base onTouchEvent call performClick on finger-up, and that call is
     * what routes taps to the listener; passing null leaves clickability as it was.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        mOnTagClickListener = onTagClickListener;

        if (mOnTagClickListener !=null)
            this.setClickable(true);
    }

    /**
     * Copy of the last finger-up event, because the framework may reuse the original after
     * dispatch; performClick reads it and clears it.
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
     * With no stored event, for example when performClick is called from code, it falls back to
     * normal click handling. Otherwise it looks up the child under the stored point. A tap on a
     * gap between cells returns true without calling the tag listener or any plain
     * OnClickListener. The cast succeeds only if the hit child is a GradeView.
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
            // Cleared before the lookup, so a later performClick from code takes the fallback
            // path.
            mMotionEvent = null;

           GradeView childView = (GradeView) findChild(x,y);

            // Gives -1 when no child was hit.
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
     * Returns the child's index by identity in child order, or -1 for null or a view that is not a
     * child.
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
     * Hit rects are in this group's coordinates, the same space as the event's local x and y, so
     * no translation is needed. The first child whose rect contains the point wins.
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
     * The return value becomes the result of performClick.
     */
    public interface OnTagClickListener{

        boolean onTagClick(View view, int position, WordWrapGroupView parent);
    }
}
