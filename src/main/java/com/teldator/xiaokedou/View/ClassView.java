/*
 * Draws a five-day timetable as a grid and reports taps on its cells through a callback. The
 * view's height is cut into nine equal bands: a header of weekday names, four morning session
 * rows, a lunch-break band and three afternoon session rows. The left strip holds each session's
 * name and time, and the rest is split into five weekday columns. Cell text comes from
 * weekdaysubjects, five lists of seven maps keyed "subject" and "teacher"; init fills them with
 * sample values and setSubjects overwrites them in place before calling invalidate. onDraw
 * recomputes the layout fields on every pass, and doClickAction reads the same fields to turn a
 * tap point into a row and column.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.teldator.xiaokedou.Bean.SubjectBean;
import com.teldator.xiaokedou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassView extends View {
    /**
     * Index doubles as the column index in drawing and tap mapping, and each name is compared with
     * a course's week string in setSubjects.
     */
    String[] weekday = new String[]{"星期一","星期二","星期三","星期四","星期五"};
    /**
     * Parallel to sessionmorningtime: index 0-3 are the morning sessions and 4-6 the afternoon
     * ones, despite the field name.
     */
    String[] sessionmorning = new String[]{"第一节","第二节","第三节","第四节","第五节","第六节","第七节"};
    /**
     * Each entry is "HH:MM-HH:MM"; setSubjects splits it on "-" and compares the halves as
     * strings, which orders correctly only because hours and minutes are zero-padded.
     */
    String[] sessionmorningtime = new String[]{"07:50-08:40","08:50-09:40","09:50-10:40","10:50-11:40","14:00-14:50","15:00-15:50","16:00-16:50"};
    /**
     * One list per weekday column, seven session maps each; weekdaysubject1 is also used alone in
     * onDraw to measure cell text width.
     */
    private ArrayList<HashMap<String,String>> weekdaysubject1;
    private ArrayList<HashMap<String,String>> weekdaysubject2;
    private ArrayList<HashMap<String,String>> weekdaysubject3;
    private ArrayList<HashMap<String,String>> weekdaysubject4;
    private ArrayList<HashMap<String,String>> weekdaysubject5;

    //数据收集
    private ArrayList<ArrayList<HashMap<String,String>>> weekdaysubjects;
    /**
     * Same seven sessions as the arrays above, kept as maps with "sessionid" and "sessiontime";
     * onDraw reads the left column labels from here.
     */
    private ArrayList<HashMap<String,String>> seesiondata;
    /**
     * Stroke paint used for every outline, grid line and text; its colour and text size are
     * switched repeatedly inside onDraw, so draw order matters.
     */
    private Paint mpaint;
    private Paint mpaintclassbg;
    private Paint mpaintbreakbg;

    /**
     * Size from the last onMeasure; onDraw and the layout fields derive from it.
     */
    private int mwidth;
    private int mheight;

    /**
     * Physical screen size, used only to scale design values drawn against a 720x1280 reference.
     */
    private int mscreenWidth;
    private int mscreenHeigh;

    private DisplayMetrics mDisplayMetrics;

    //设置横轴离开左边界距离，单位px
    int xmoraft;
    /**
     * Left edge of the first weekday column; xmoraft is the right edge of the narrow
     * morning/afternoon strip and ypadding is the height of one band.
     */
    int xtopreft;
    int ypadding;
    int xweekdaypadding;
    /**
     * At field initialisation both operands are still 0, so this is 0 until onDraw recomputes it.
     */
    int xsessionpaddion = xtopreft - xmoraft;

    /**
     * Kept between ACTION_DOWN and ACTION_UP so the up event can be compared with where the press
     * started.
     */
    private int downX = 0;
    private int downY = 0;


    public ClassView(Context context) {
        this(context, null);

    }

    /**
     * Screen size is read here once, so later layout scaling ignores any display change after
     * construction.
     */
    public ClassView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDisplayMetrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mscreenHeigh = wm.getDefaultDisplay().getHeight();
        mscreenWidth = wm.getDefaultDisplay().getWidth();
        //初始化数据
        init();
    }

    /**
     * Repeats the two-argument setup because this constructor does not delegate to it.
     */
    public ClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDisplayMetrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mscreenHeigh = wm.getDefaultDisplay().getHeight();
        mscreenWidth = wm.getDefaultDisplay().getWidth();
        init();
    }

    /**
     * Paints must exist before any draw, and the sample lists give onDraw and doClickAction seven
     * entries per day to index.
     */
    private void init(){

        weekdaysubjects = new ArrayList<ArrayList<HashMap<String,String>>>();

        mpaint = new Paint();
        mpaint.setAntiAlias(true);
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);//正文
        mpaintclassbg = new Paint();
        mpaintclassbg.setColor(getResources().getColor(R.color.greenshallow));
        mpaintclassbg.setStyle(Paint.Style.FILL);
        mpaintclassbg.setAntiAlias(true);

        mpaintbreakbg = new Paint();
        mpaintbreakbg.setColor(getResources().getColor(R.color.classbreakbg));
        mpaintbreakbg.setAntiAlias(true);
        mpaintbreakbg.setStyle(Paint.Style.FILL);

        weekdaysubject1 = new ArrayList<HashMap<String,String>>();
        weekdaysubject2 = new ArrayList<HashMap<String,String>>();
        weekdaysubject3 = new ArrayList<HashMap<String,String>>();
        weekdaysubject4 = new ArrayList<HashMap<String,String>>();
        weekdaysubject5 = new ArrayList<HashMap<String,String>>();
        // The teacher string appends i and then 1 as text, so i=0 adds "01" rather than the number
        // 1.
        for(int i=0;i<7;i++){
            HashMap<String,String> subjetiinfo = new HashMap<String,String>();
            subjetiinfo.put("subject","语文1"+i);
            subjetiinfo.put("teacher","陈立1"+i+1);
            weekdaysubject1.add(subjetiinfo);
        }

        for(int i=0;i<7;i++){
            HashMap<String,String> subjetiinfo = new HashMap<String,String>();
            subjetiinfo.put("subject","语文2"+i);
            subjetiinfo.put("teacher","陈立2"+i+1);
            weekdaysubject2.add(subjetiinfo);
        }
        for(int i=0;i<7;i++){
            HashMap<String,String> subjetiinfo = new HashMap<String,String>();
            subjetiinfo.put("subject","语文3"+i);
            subjetiinfo.put("teacher","陈立3"+i+1);
            weekdaysubject3.add(subjetiinfo);
        }
        for(int i=0;i<7;i++){
            HashMap<String,String> subjetiinfo = new HashMap<String,String>();
            subjetiinfo.put("subject","语文4"+i);
            subjetiinfo.put("teacher","陈立4"+i+1);
            weekdaysubject4.add(subjetiinfo);
        }
        for(int i=0;i<7;i++){
            HashMap<String,String> subjetiinfo = new HashMap<String,String>();
            subjetiinfo.put("subject","语文5"+i);
            subjetiinfo.put("teacher","陈立5"+i+1);
            weekdaysubject5.add(subjetiinfo);
        }

        // Add order fixes column order: index 0 pairs with weekday[0].
        weekdaysubjects.add(weekdaysubject1);
        weekdaysubjects.add(weekdaysubject2);
        weekdaysubjects.add(weekdaysubject3);
        weekdaysubjects.add(weekdaysubject4);
        weekdaysubjects.add(weekdaysubject5);

        seesiondata = new ArrayList<HashMap<String,String>>();
        // getSessionData appends to seesiondata, so it runs once here against the freshly created
        // list.
        getSessionData();

    }

    /**
     * Entries must stay in this order because onDraw reads index 0-3 for the morning rows and i+4
     * for the afternoon rows.
     */
    private void getSessionData(){
        //第一节
        HashMap<String,String> sessionitem1 = new HashMap<String,String>();
        sessionitem1.put("sessionid","第一节");
        sessionitem1.put("sessiontime","07:50-08:40");
        seesiondata.add(sessionitem1);
        //第二节
        HashMap<String,String> sessionitem2 = new HashMap<String,String>();
        sessionitem2.put("sessionid","第二节");
        sessionitem2.put("sessiontime","08:50-09:40");
        seesiondata.add(sessionitem2);
        //第三节
        HashMap<String,String> sessionitem3 = new HashMap<String,String>();
        sessionitem3.put("sessionid","第三节");
        sessionitem3.put("sessiontime","09:50-10:40");
        seesiondata.add(sessionitem3);
        //第四节
        HashMap<String,String> sessionitem4 = new HashMap<String,String>();
        sessionitem4.put("sessionid","第四节");
        sessionitem4.put("sessiontime","10:50-11:40");
        seesiondata.add(sessionitem4);
        //第五节
        HashMap<String,String> sessionitem5 = new HashMap<String,String>();
        sessionitem5.put("sessionid","第五节");
        sessionitem5.put("sessiontime","14:00-14:50");
        seesiondata.add(sessionitem5);
        //第六节
        HashMap<String,String> sessionitem6 = new HashMap<String,String>();
        sessionitem6.put("sessionid","第六节");
        sessionitem6.put("sessiontime","15:00-15:50");
        seesiondata.add(sessionitem6);
        //第七节
        HashMap<String,String> sessionitem7 = new HashMap<String,String>();
        sessionitem7.put("sessionid","第七节");
        sessionitem7.put("sessiontime","16:00-16:50");
        seesiondata.add(sessionitem7);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // For EXACTLY and UNSPECIFIED modes the spec's size is used unchanged.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With AT_MOST height the cap is densityDpi*30 pixels, e.g. 14400 at 480 dpi, so the
        // parent's limit normally wins.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //wrap_content
        if (heightMode == MeasureSpec.AT_MOST) {
            //计算需要的高度
            heightSize = Math.min(mDisplayMetrics.densityDpi *30, heightSize);
        }
        // wrap_content width is densityDpi*300 pixels, at most what the parent allows.
        if (widthMode == MeasureSpec.AT_MOST) {
            //计算需要的宽度
            widthSize = Math.min(mDisplayMetrics.densityDpi * 300, widthSize);
        }
        // Stored for onDraw, which lays out everything from these two values.
        mwidth = widthSize;
        mheight = heightSize;

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Horizontal offsets scale with screen width, not view width: a 1080-pixel-wide screen
        // gives xmoraft 90 and xtopreft 255.
        xmoraft = mscreenWidth*60/720;
        xtopreft = mscreenWidth*170/720;
        // Integer division leaves a remainder, e.g. 905/9 gives 100; the afternoon strip and
        // outline are drawn to mheight, so the last band absorbs the extra pixels.
        ypadding = mheight/9;
        // Example: mwidth 720 with xtopreft 170 gives five columns of 110 pixels.
        xweekdaypadding = (mwidth - xtopreft)/5;
        xsessionpaddion = xtopreft - xmoraft;
        //设置表格背景和左上角星期课程
        mpaint.setColor(getResources().getColor(R.color.bgblack));
        // Outline first, then fill over it, for the header band.
        canvas.drawRect(0,0,mwidth,ypadding, mpaint);
        canvas.drawRect(0,0,mwidth,ypadding, mpaintclassbg);

        // Diagonal through the corner cell, with the weekday label placed above-right of it and
        // the course label below-left.
        canvas.drawLine(0,0,xtopreft,ypadding,mpaint);
        canvas.drawText("星期",getDimenWidth(105),getDimenHeight(30),mpaint);
        canvas.drawText("课程",getDimenWidth(7),ypadding - getDimenHeight(10),mpaint);
        //画一行星期

        for(int i=0;i<5;i++){
            canvas.drawLine(xtopreft+xweekdaypadding*i,0,xtopreft+xweekdaypadding*i,ypadding,mpaint);
            //获取文字宽度
            int fontWidth = (int)mpaint.measureText(weekday[0]);
            int startX = xtopreft + xweekdaypadding*i + (xweekdaypadding - fontWidth)/2;
            // Baseline for vertical centring: ascent is negative, so subtracting the average of
            // ascent and descent moves the text's middle onto the band's centre.
            int startY = (int) (ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2);
            canvas.drawText(weekday[i],startX,startY,mpaint);
        }
        //画左侧课程列数
        //上午区域标志
        canvas.drawRect(0,ypadding,xmoraft,ypadding*5, mpaint);
        canvas.drawRect(0,ypadding,xmoraft,ypadding*5, mpaintclassbg);

        canvas.drawRect(xmoraft,ypadding,xtopreft,ypadding*5, mpaint);
        canvas.drawRect(xmoraft,ypadding,xtopreft,ypadding*5, mpaintclassbg);

        //下午区域标志
        canvas.drawRect(0,ypadding*6,xmoraft,mheight, mpaint);
        canvas.drawRect(0,ypadding*6,xmoraft,mheight, mpaintclassbg);

        canvas.drawRect(xmoraft,ypadding*6,xtopreft,mheight, mpaint);
        canvas.drawRect(xmoraft,ypadding*6,xtopreft,mheight, mpaintclassbg);
        //获取文字宽度
        int sessionfontWidth = (int)mpaint.measureText(sessionmorning[0]);
        mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
        int timefrontWidth = (int)mpaint.measureText(sessionmorningtime[0]);

        // Four morning rows: session i sits in band i+1, and the line is drawn at that band's
        // bottom edge.
        for(int i=0;i<4;i++){
            //横线
            canvas.drawLine(xmoraft,ypadding+ypadding*(i+1),xtopreft,ypadding+ypadding*(i+1),mpaint);
            int sessionstartX = xmoraft + (xtopreft - xmoraft - sessionfontWidth)/2;
            // The name is lifted 5 and the time lowered 20 scaled pixels from the centre so both
            // fit in one band; ascent and descent here come from the 9sp size still set on mpaint.
            int sessionstartY = (int) (ypadding + ypadding*i + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)-getDimenHeight(5);
            int timestartX = xmoraft + (xtopreft - xmoraft - timefrontWidth)/2;
            int timestartY = (int) (ypadding + ypadding*i + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)+getDimenHeight(20);
            mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
            canvas.drawText(seesiondata.get(i).get("sessionid"),sessionstartX,sessionstartY,mpaint);
            mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
            canvas.drawText(seesiondata.get(i).get("sessiontime"),timestartX,timestartY,mpaint);
            //课程类型map
            HashMap<String,String> sessionmap = new HashMap<String,String>();
            sessionmap.put("sessionid",seesiondata.get(i).get("sessionid"));
            sessionmap.put("sessiontime",seesiondata.get(i).get("sessiontime"));
        }
        // Three afternoon rows in bands 6-8; here each line is drawn at the band's top edge.
        for(int i=0;i<3;i++){
            //横线
            canvas.drawLine(xmoraft,ypadding*6+ypadding*i,xtopreft,ypadding*6+ypadding*i,mpaint);
            int sessionstartX = xmoraft + (xtopreft - xmoraft - sessionfontWidth)/2;
            int sessionstartY = (int) (ypadding*6 + ypadding*i + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)-getDimenHeight(5);
            int timestartX = xmoraft + (xtopreft - xmoraft - timefrontWidth)/2;
            int timestartY = (int) (ypadding*6 + ypadding*i + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)+getDimenHeight(20);
            mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
            // i+4 maps afternoon row 0 to the fifth session entry.
            canvas.drawText(seesiondata.get(i+4).get("sessionid"),sessionstartX,sessionstartY,mpaint);
            mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
            canvas.drawText(seesiondata.get(i+4).get("sessiontime"),timestartX,timestartY,mpaint);
            //课程类型map
            HashMap<String,String> sessionmap = new HashMap<String,String>();
            sessionmap.put("sessionid",seesiondata.get(i+4).get("sessionid"));
            sessionmap.put("sessiontime",seesiondata.get(i+4).get("sessiontime"));
        }

        //获取课程文字宽度
        mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
        // A single width, from Monday's first session, centres the text of every cell; since
        // setSubjects edits these same maps, it reflects the current data.
        int subjectfontwidth = (int)mpaint.measureText(weekdaysubject1.get(0).get("subject"));
        mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
        int teacherfontwidth = (int)mpaint.measureText(weekdaysubject1.get(0).get("teacher"));


        // Outer loop walks columns, inner loops walk morning then afternoon rows.
        for(int i=0;i<5;i++){
            for(int j=0;j<4;j++){
                int subjectstartX = xtopreft + xweekdaypadding*i + (xweekdaypadding - subjectfontwidth)/2;
                int subjectstartY = (int) (ypadding*(j+1) + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)-getDimenHeight(5);
                int teacherstartX = xtopreft + xweekdaypadding*i + (xweekdaypadding - teacherfontwidth)/2;
                int teacherstartY = (int) (ypadding*(j+1) + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)+getDimenHeight(20);
                mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
                canvas.drawText(weekdaysubjects.get(i).get(j).get("subject"),subjectstartX,subjectstartY,mpaint);
                mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
                canvas.drawText(weekdaysubjects.get(i).get(j).get("teacher"),teacherstartX,teacherstartY,mpaint);
                // Horizontal lines span the full width, so they are drawn only on the first
                // column's pass.
                if(i==0){
                    canvas.drawLine(xtopreft,ypadding*(j+1),mwidth,ypadding*(j+1),mpaint);
                }

            }
            for(int j=0;j<3;j++){

                int subjectstartX = xtopreft + xweekdaypadding*i + (xweekdaypadding - subjectfontwidth)/2;
                int subjectstartY = (int) (ypadding*(j+6) + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)-getDimenHeight(5);
                int teacherstartX = xtopreft + xweekdaypadding*i + (xweekdaypadding - teacherfontwidth)/2;
                int teacherstartY = (int) (ypadding*(j+6) + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2)+getDimenHeight(20);
                mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
                // j+4 again skips the four morning entries.
                canvas.drawText(weekdaysubjects.get(i).get(j+4).get("subject"),subjectstartX,subjectstartY,mpaint);
                mpaint.setTextSize(9*mDisplayMetrics.scaledDensity);
                canvas.drawText(weekdaysubjects.get(i).get(j+4).get("teacher"),teacherstartX,teacherstartY,mpaint);
                if(i==0){
                    canvas.drawLine(xtopreft,ypadding*6+ypadding*j,mwidth,ypadding*6+ypadding*j,mpaint);
                }

            }
            //课程列表竖线
            canvas.drawLine(xtopreft+xweekdaypadding*i,ypadding,xtopreft+xweekdaypadding*i,ypadding*5,mpaint);
            canvas.drawLine(xtopreft+xweekdaypadding*i,ypadding*6,xtopreft+xweekdaypadding*i,mheight,mpaint);
        }
        //绘制中间休息时间
        mpaint.setTextSize(13*mDisplayMetrics.scaledDensity);
        //绘制相应范围
        canvas.drawRect(0,ypadding*5,mwidth,ypadding*6, mpaint);
        // Break band fills band 5 across the full width, over any earlier drawing there.
        canvas.drawRect(0,ypadding*5,mwidth,ypadding*6, mpaintbreakbg);
        String breaktitle = "午休时间";

        int breakfontwidth = (int)mpaint.measureText(breaktitle);
        int startX = (mwidth - breakfontwidth)/2;
        int startY = (int) (ypadding*5 + ypadding/2 - (mpaint.ascent() + mpaint.descent()) / 2);
        // White only for the break title; the colour is set back to black before the remaining
        // drawing.
        mpaint.setColor(getResources().getColor(R.color.bgwhite));
        canvas.drawText(breaktitle,startX,startY,mpaint);

        //设置左侧上下午
        mpaint.setColor(getResources().getColor(R.color.bgblack));
        // Outline around the whole view.
        canvas.drawRect(0,0,mwidth,mheight,mpaint);
        int moaffontwidth =(int) mpaint.measureText("上");
        // Two characters per half, stacked in the narrow strip; the vertical offsets are scaled
        // design values.
        canvas.drawText("上",(xmoraft - moaffontwidth)/2,ypadding*3-getDimenHeight(20),mpaint);
        canvas.drawText("午",(xmoraft - moaffontwidth)/2,ypadding*4-getDimenHeight(45),mpaint);
        canvas.drawText("下",(xmoraft - moaffontwidth)/2,ypadding*7+getDimenHeight(20),mpaint);
        canvas.drawText("午",(xmoraft - moaffontwidth)/2,ypadding*8,mpaint);
    }

    /**
     * Converts a value on a 720-pixel-wide design to this screen, e.g. 105 on a 1080 screen gives
     * 157.
     */
    private int getDimenWidth(int widthdimen) {
        return mscreenWidth*widthdimen/720;
    }

    /**
     * Same for height against 1280, e.g. 20 on a 1920 screen gives 30.
     */
    private int getDimenHeight(int heightdimen) {
        return mscreenHeigh * heightdimen / 1280;
    }

    /**
     * Routes taps through the standard click path, so any OnClickListener and accessibility click
     * handling run before the cell callback.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw getAction is compared directly, so pointer index bits on multi-touch actions prevent
        // matching these cases.
        int eventCode = event.getAction();

        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                //获取down时xy的坐标
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                //down与up的坐标值偏差小于10，可以当作单击事件处理
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    performClick();
                    // The midpoint of press and release picks the cell.
                    doClickAction((downX+upX)/2,(downY+upY)/2);
                }
                break;
        }
        // Returning true claims the gesture from ACTION_DOWN on, which is what delivers the later
        // ACTION_UP here.
        return true;
    }


    /**
     * Depends on the layout fields last computed by onDraw. Example: ypadding 100, xtopreft 170,
     * xweekdaypadding 110, tap at (400, 650) gives column 2 and row 5, an afternoon tap on the
     * fifth session.
     */
    private void doClickAction(int x,int y){

        // Taps on the header band or the left label strips are ignored.
        if(xtopreft < x && ypadding < y) {

            int column = (x - xtopreft) / xweekdaypadding;
            // Row counts bands below the header: 0-3 morning, 4 the lunch break, 5-7 afternoon.
            int row = (y - ypadding) / ypadding;
            Log.d("ClassView",row+"//"+column);
            //点击位置超出课程表格范围
            if (column >= weekday.length || row > sessionmorning.length) {
                return;
            }
            // Row 4 matches neither branch, so taps on the lunch break produce no callback.
            if (row < 4) {
                if (onClassClick != null) {
                    onClassClick.onClickClassListener("上午", weekday[column], sessionmorning[row], sessionmorningtime[row], weekdaysubjects.get(column).get(row).get("subject"), weekdaysubjects.get(column).get(row).get("teacher"), row, column);
                }
            }else if(row > 4) {
                if (onClassClick != null) {
                    // Afternoon rows map to list index row-1, e.g. row 5 to index 4, while the raw
                    // band row is what reaches the listener.
                    onClassClick.onClickClassListener("下午", weekday[column], sessionmorning[row-1], sessionmorningtime[row-1], weekdaysubjects.get(column).get(row-1).get("subject"), weekdaysubjects.get(column).get(row-1).get("teacher"), row, column);
                }
            }
        }
    }




    /**
     * Shows a course table in place of the sample entries: each course stands on its weekday in
     * the session whose time holds its start time; sessions without a course stay empty.
     */
    public void setSubjects(List<SubjectBean.CourseBean> courses) {
        // Every cell is blanked first, so sessions without a matching course show empty strings.
        for (int i = 0; i < weekday.length; i++) {
            for (int j = 0; j < sessionmorning.length; j++) {
                // The session's start and end bound the course start time inclusively: "08:50"
                // falls in 08:50-09:40, while "08:45" matches no session and is not shown.
                String[] time = sessionmorningtime[j].split("-");
                weekdaysubjects.get(i).get(j).put("subject", "");
                weekdaysubjects.get(i).get(j).put("teacher", "");
                // All courses are checked for each cell, so when several match, the last one in
                // the list wins; courses whose week is not one of the five names never appear.
                for (SubjectBean.CourseBean course : courses) {
                    if (course.getWeek().equals(weekday[i]) && course.getStartdate().compareTo(time[0]) >= 0
                            && course.getStartdate().compareTo(time[1]) <= 0) {
                        weekdaysubjects.get(i).get(j).put("subject", course.getName());
                        weekdaysubjects.get(i).get(j).put("teacher", course.getUsername());
                    }
                }
            }
        }
        // Maps are changed in place, so a redraw is requested to show them.
        invalidate();
    }

    /**
     * 在ClassView中点击课程时的回调
     */
    private OnClassClick onClassClick;
    /**
     * Replaces any earlier listener; with null, taps still run performClick but report no cell.
     */
    public void setClassClick(OnClassClick onClassClick) {
        this.onClassClick = onClassClick;
    }

    /**
     * 在ClassView中点击课程时的回调接口
     */
    public interface OnClassClick
    {
        /**
         * 根据点击的不同返回的字段数据不同
         * @param period,weekday,sessionid,sessiontime,subject,teacher,classrow,classcolumn
         */
        void onClickClassListener(String period,String weekday,String sessionid,String sessiontime,String subject,String teacher,int classrow,int classcolumn);
    }


}
