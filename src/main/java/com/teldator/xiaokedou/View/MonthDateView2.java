/*
 * Lays the month out on a grid seven cells wide and seven tall, with the weekday names in the top
 * row and up to six week rows below. onTouchEvent reverses the same cell arithmetic to turn a tap
 * back into a day. The selected year, month and day are the one shared state. onDraw reads them,
 * while taps, the month buttons and setTextView change them through showDate, which refreshes the
 * attached text views and asks for a redraw. The four colour lists come from outside and are only
 * read while drawing.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldator.xiaokedou.Util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: a row of weekday names, then the days of the selected month, Sunday first.
 * A day in the red, orange, green or gray list (first match wins) sits on a dot of that colour;
 * the selected day is ringed. Tapping a day selects it and calls the DateClick. The title view
 * shows "yyyy年M月", the week view (if any) the selected day's weekday. Months are 0-based.
 */
public class MonthDateView2 extends View {
    /**
     * Indexed 0 to 6 with Sunday first, matching the 0-based column that firstWeekDay returns.
     */
    private static final String WEEK_NAMES = "日一二三四五六";
    /**
     * One header row plus six week rows, the most a month needs: a 31-day month starting on a
     * Saturday ends at index 6+30=36, which is week row 5.
     */
    private static final int ROWS = 7;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear;
    private int mSelMonth;
    private int mSelDay;
    private List<Integer> mGrayDays = new ArrayList<>();
    private List<Integer> mGreenDays = new ArrayList<>();
    private List<Integer> mOrangeDays = new ArrayList<>();
    private List<Integer> mRedDays = new ArrayList<>();
    private TextView mTvDate;
    private TextView mTvWeek;
    private DateClick mDateClick;

    /**
     * Starts on today's date; this two-argument constructor is the one used when the view is
     * inflated from a layout.
     */
    public MonthDateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        mSelYear = c.get(Calendar.YEAR);
        mSelMonth = c.get(Calendar.MONTH);
        mSelDay = c.get(Calendar.DATE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        // The dot and the ring share this radius, 40% of the smaller cell side, so both stay round
        // and inside the cell.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        mPaint.setTextSize(cellHeight / 3);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES.substring(i, i + 1), (i + 0.5f) * cellWidth, cellHeight * 0.6f, mPaint);
        }
        // Example: with the 1st on a Wednesday the offset is 3, so day 10 lands at index 12, which
        // is column 5 and week row 1, drawn at y = 2.5 cell heights.
        int offset = firstWeekDay();
        for (int day = 1; day <= daysOfMonth(); day++) {
            float x = ((offset + day - 1) % 7 + 0.5f) * cellWidth;
            float y = ((offset + day - 1) / 7 + 1.5f) * cellHeight;
            // 0 is the no-dot marker: such days get black text and no circle, while a dotted day
            // gets white text.
            int color = mRedDays.contains(day) ? 0xFFE53935 : mOrangeDays.contains(day) ? 0xFFFB8C00
                    : mGreenDays.contains(day) ? 0xFF43A047 : mGrayDays.contains(day) ? 0xFFBDBDBD : 0;
            if (color != 0) {
                mPaint.setColor(color);
                canvas.drawCircle(x, y, radius, mPaint);
            }
            if (day == mSelDay) {
                // The ring is drawn in STROKE style and the style goes back to FILL right after,
                // because the next day's dot and the text rely on FILL.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(3);
                mPaint.setColor(Color.BLACK);
                canvas.drawCircle(x, y, radius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setColor(color == 0 ? Color.BLACK : Color.WHITE);
            // y is the circle centre, which drawText would treat as the baseline; adding a third
            // of the text size lowers it so the digits sit roughly centred on the dot.
            canvas.drawText(String.valueOf(day), x, y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift selects, so a press that drags onto another day selects the day under the
        // finger when it leaves.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Subtracting one skips the weekday row, which gives -1 there and is rejected below.
            // Example: offset 3, a tap in week row 1, column 5 gives 7+5-3+1 = 10.
            int row = (int) (event.getY() / (getHeight() / (float) ROWS)) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            int day = row * 7 + column - firstWeekDay() + 1;
            // Cells before the 1st or after the last day give day < 1 or day > daysOfMonth and are
            // ignored.
            if (row >= 0 && day >= 1 && day <= daysOfMonth()) {
                mSelDay = day;
                showDate();
                if (mDateClick != null) {
                    mDateClick.onClickOnDate();
                }
            }
        }
        // Returning true, including for ACTION_DOWN, is what makes the view receive the later
        // ACTION_UP.
        return true;
    }

    /** 0 when the 1st of the selected month is a Sunday, up to 6 for a Saturday. */
    private int firstWeekDay() {
        Calendar c = Calendar.getInstance();
        // Only the year and month matter, so the day is set to the 1st. DAY_OF_WEEK runs from 1
        // for Sunday to 7 for Saturday, hence the minus one.
        c.set(mSelYear, mSelMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(mSelYear, mSelMonth, 1);
        // Follows the calendar: a leap-year February gives 29, otherwise 28.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Moves the selection by months, keeping the day where the month has it. */
    private void moveMonth(int months) {
        Calendar c = Calendar.getInstance();
        // Starting from the 1st keeps the month step from running past a short month. Calendar
        // also rolls the year, so December (11) plus one gives January of the next year.
        c.set(mSelYear, mSelMonth, 1);
        c.add(Calendar.MONTH, months);
        mSelYear = c.get(Calendar.YEAR);
        mSelMonth = c.get(Calendar.MONTH);
        // Example: 31 January moved forward one month becomes the last day of February, 28 or 29.
        mSelDay = Math.min(mSelDay, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        showDate();
    }

    private void showDate() {
        if (mTvDate != null) {
            // The month is stored 0-based, so one is added for the title and for DateUtils.
            mTvDate.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        if (mTvWeek != null) {
            mTvWeek.setText(DateUtils.getWeekDay(mSelYear, mSelMonth + 1, mSelDay));
        }
        invalidate();
    }

    public void onLeftClick() {
        moveMonth(-1);
    }

    public void onRightClick() {
        moveMonth(1);
    }

    /**
     * Either view may be null, and showDate skips a null one; calling this fills the views at
     * once.
     */
    public void setTextView(TextView tvDate, TextView tvWeek) {
        mTvDate = tvDate;
        mTvWeek = tvWeek;
        showDate();
    }

    public void setDateClick(DateClick dateClick) {
        mDateClick = dateClick;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    /**
     * 0-based like Calendar.MONTH, so January is 0.
     */
    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * This and the other three setters keep the list by reference, and it must not be null because
     * onDraw calls contains on it. Setting a list does not redraw, so new dots appear at the next
     * draw, for example after showDate.
     */
    public void setGrayDay(List<Integer> days) {
        mGrayDays = days;
    }

    public void setGreenDay(List<Integer> days) {
        mGreenDays = days;
    }

    public void setOrangeDay(List<Integer> days) {
        mOrangeDays = days;
    }

    public void setRedDay(List<Integer> days) {
        mRedDays = days;
    }

    public interface DateClick {
        void onClickOnDate();
    }
}
