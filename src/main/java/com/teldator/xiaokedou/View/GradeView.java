/*
 * Custom view that draws a filled circle holding a short number, followed by a detail label, with
 * the pair centred horizontally. Its height is fixed to one twenty-second of the screen height
 * read at construction, while the width comes from the layout. Both strings must be set through
 * setNumText and setDetText before the first draw, because onDraw measures and draws them. One
 * Paint is reused for every piece, and onDraw resets its size, colour and style before each one.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.teldator.xiaokedou.R;

/**
 * 绘制勾多少分控件
 */
public class GradeView extends View {
    private Paint mpaint;
    private int mheight;
    private int mwidth;

    private String mnumText;//数字~
    private String mdetailText;

    private DisplayMetrics mDisplayMetrics;//字体大小变量

    /**
     * Default display height in pixels. Each constructor captures it once, and onMeasure uses it.
     */
    private int mscreenHeigh;


    public GradeView(Context context) {
        super(context);
        init();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }

//    画笔属性初始换
    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mscreenHeigh = wm.getDefaultDisplay().getHeight();
    }


    private void init(){
        mpaint = new Paint();
        mpaint.setColor(getResources().getColor(R.color.bggreen));
        mpaint.setAntiAlias(true);
        mpaint.setStyle(Paint.Style.STROKE);

        mDisplayMetrics = getResources().getDisplayMetrics();
        // 14sp in pixels. onDraw relies on the paint being at this size when it measures the
        // detail text.
        mpaint.setTextSize(14 * mDisplayMetrics.scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("measure",""+mscreenHeigh/22);

        // The width is what super.onMeasure took from the spec; the height is screen height / 22.
        // For example, 1920 gives 87.
        setMeasuredDimension(getMeasuredWidth(), mscreenHeigh/22);
    }

    //    onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

//       获取宽高
        mwidth = this.getWidth();
        mheight = this.getHeight();

//        绘制前面圆形
        int detalwidth = (int)((mheight * 2 / 4) + 15 + mpaint.measureText(mdetailText));
        // Left margin that centres the group. In a 600-wide view this is (600 - 158) / 2 = 221.
        int x = (mwidth - detalwidth )/2;

        mpaint.setColor(getResources().getColor(R.color.tagcolor));
        mpaint.setStyle(Paint.Style.FILL);
        // The centre is at (x + h/4, h/2) with radius h/4, so the circle spans x to x + h/2 and is
        // vertically centred.
        canvas.drawCircle(mheight/4 + x,mheight/2,mheight/4, mpaint);

//        绘制数值
        mpaint.setTextSize(12 * mDisplayMetrics.scaledDensity);
        // The number is drawn at 12sp and shifted left by half its width, which puts it on the
        // circle's centre.
        int startX1 = (int)(mheight / 4 + x - mpaint.measureText(mnumText)/2);
        // Ascent is negative, so subtracting the mean of ascent and descent places the middle of
        // the glyph box on h/2.
        int startY1 = (int)(mheight / 2 - (mpaint.ascent() + mpaint.descent()) / 2);

        mpaint.setStrokeWidth(2);
        mpaint.setColor(getResources().getColor(R.color.bgwhite));
        mpaint.setStyle(Paint.Style.FILL);
        canvas.drawText(mnumText, startX1, startY1, mpaint);

        // Resets to 14sp for the label. This also leaves the paint at 14sp for the next onDraw's
        // measureText.
        mpaint.setTextSize(14 * mDisplayMetrics.scaledDensity);
//        绘制文字
        int startX = mheight/4 + x + mheight / 4 + 15;
        int startY = (int)(mheight / 2 - (mpaint.ascent() + mpaint.descent()) / 2);
        mpaint.setStrokeWidth(1);
        mpaint.setColor(getResources().getColor(R.color.tagcolor));
        mpaint.setStyle(Paint.Style.FILL);
        canvas.drawText(mdetailText, startX, startY, mpaint);

    }

    public void setNumText(String numText) {
        this.mnumText = numText;
    }

    public void setDetText(String detaiText) {
        this.mdetailText = detaiText;
    }

    public String getDetText() {
        return mdetailText;
    }
}
