/*
 * Relative layout that draws a vertical 5-pixel line in the graycirleline colour. The line runs
 * from the bottom of the second child down to the layout's own bottom edge, at that child's
 * horizontal centre. The layout needs at least two children, since onDraw reads getChildAt(1) and
 * its size.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 绘制分割线布局
 */
public class LineAutoRelativeLayout extends AutoRelativeLayout{


    private Paint paint;

//    画笔属性初始换
    public LineAutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineAutoRelativeLayout(Context context) {
        super(context);
        init();
    }

    public LineAutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.graycirleline));
        paint.setAntiAlias(true);

        Log.d("hello","hello");
    }

    //    onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        paint.setStrokeWidth(5);

        Log.d("view",width+"//"+height);

        View view = getChildAt(1);

        Log.d("view",""+view);

        int[] location = new int[2];

        int w = view.getWidth();
        int h = view.getHeight();
        // The screen location is read only for the log line below. Drawing uses layout-relative
        // coordinates.
        view.getLocationOnScreen(location);
        Log.d("view",w+"//"+h+"//"+location[0]+"//"+location[1]);


        // x is the child's left edge plus half its width. The line starts at y equal to the
        // child's height, which is the child's bottom edge when the child sits at the top of this
        // layout.
        canvas.drawLine(view.getLeft()+w/2,h,view.getLeft()+w/2,height,paint);

    }
}
