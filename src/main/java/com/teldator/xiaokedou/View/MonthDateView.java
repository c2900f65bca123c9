/*
 * select is the one place that sets the selected year, month and day, updates the optional
 * TextViews and asks for a redraw. The constructor, setTextView, the month buttons and taps all go
 * through it. onDraw and onTouchEvent use the same grid mapping from firstDay's weekday, so a
 * tapped cell is the day drawn there.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: the shown month's days in 7 columns (Sunday first) by 6 rows, day 1 in the
 * first row. The selected day is ringed, green days are filled green and gray days are gray. It
 * starts on today; a tap on a day selects it, shows it in the date and week TextViews and tells
 * the DateClick. Months are 0-based, as in Calendar.
 */
public class MonthDateView extends View {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * select normalizes these: the month is 0 to 11 and the day lies within that month's length.
     */
    private int mSelYear, mSelMonth, mSelDay;
    private List<Integer> mGreenDays = new ArrayList<>();
    private List<Integer> mGrayDays = new ArrayList<>();
    private TextView mDateText, mWeekText;
    private DateClick mDateClick;
    /**
     * The press position, compared on release to tell a tap from a drag.
     */
    private int mDownX, mDownY;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public interface DateClick {
        void onClickOnDate();
    }

    public void setTextView(TextView dateText, TextView weekText) {
        mDateText = dateText;
        mWeekText = weekText;
        // select runs again so the new TextViews show the current selection at once.
        select(mSelYear, mSelMonth, mSelDay);
    }

    public void setDateClick(DateClick dateClick) {
        mDateClick = dateClick;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** The month before; the selected day stays, within the month's length. */
    public void onLeftClick() {
        select(mSelYear, mSelMonth - 1, mSelDay);
    }

    public void onRightClick() {
        select(mSelYear, mSelMonth + 1, mSelDay);
    }

    public void setGreenDay(List<Integer> days) {
        mGreenDays = days;
        invalidate();
    }

    public void setGrayDay(List<Integer> days) {
        mGrayDays = days;
        invalidate();
    }

    private Calendar firstDay() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so only the date set below counts.
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        return calendar;
    }

    private void select(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Setting day 1 first lets Calendar roll month -1 or 12 into the neighbouring year without
        // a day overflow, before the day is clamped. Example: the 31st moved into February is
        // capped at February's 28 or 29.
        calendar.set(year, month, 1);
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
        mSelDay = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, mSelDay);
        if (mDateText != null) {
            mDateText.setText(mSelYear + "年" + (mSelMonth + 1) + "月" + mSelDay + "日");
        }
        if (mWeekText != null) {
            mWeekText.setText(WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar first = firstDay();
        // The number of blank cells before day 1: 0 when the month starts on a Sunday, 3 when it
        // starts on a Wednesday.
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 6f;
        mPaint.setTextSize(cellHeight / 3);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // The cell index is offset + day - 1; with offset 3, day 1 is in column 3 of row 0 and
            // day 5 is in column 0 of row 1.
            float x = ((offset + day - 1) % 7 + 0.5f) * cellWidth, y = ((offset + day - 1) / 7 + 0.5f) * cellHeight;
            float radius = Math.min(cellWidth, cellHeight) * 0.45f;
            if (mGreenDays.contains(day)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(getResources().getColor(R.color.greenshallow));
                canvas.drawCircle(x, y, radius, mPaint);
            }
            if (day == mSelDay) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(getResources().getColor(R.color.bggreen));
                canvas.drawCircle(x, y, radius, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            // A green day's number is drawn in the darker green over its light fill, and green
            // wins over gray when a day is in both lists.
            mPaint.setColor(getResources().getColor(mGreenDays.contains(day) ? R.color.bggreen
                    : mGrayDays.contains(day) ? R.color.graycirleline : R.color.bgblack));
            // Subtracting half of ascent plus descent moves the baseline so the text is centred
            // vertically on y.
            canvas.drawText("" + day, x, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = (int) event.getX();
            mDownY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - mDownX) < 10 && Math.abs(event.getY() - mDownY) < 10) {
            Calendar first = firstDay();
            // This inverts the drawing formula: row times 7 plus column, minus the offset, plus 1.
            // With offset 3, a tap in row 1, column 0 gives 7 - 3 + 1 = 5.
            int day = (int) (event.getY() * 6 / getHeight()) * 7 + (int) (event.getX() * 7 / getWidth())
                    - (first.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            // Taps on the blank cells before day 1 or after the last day fall outside 1 to the
            // month's length and are dropped.
            if (day >= 1 && day <= first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                select(mSelYear, mSelMonth, day);
                performClick();
                if (mDateClick != null) {
                    mDateClick.onClickOnDate();
                }
            }
        }
        // Returning true for every event keeps the view receiving the ACTION_UP that follows the
        // press.
        return true;
    }
}
