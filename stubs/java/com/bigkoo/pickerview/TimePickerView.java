// Replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
// serves: a dialog with Android's own date and time pickers; 确定 hands the chosen time on.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends Dialog {

    /** What is picked: ALL is year, month, day, hour and minute. */
    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private OnTimeSelectListener mOnTimeSelectListener;

    /**
     * The type is not read here, so the date picker and the 24-hour time picker are always shown;
     * the library picks its wheels by type.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        mDatePicker = new DatePicker(context);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        // Only this confirm button is made; the library's picker also has a 取消 button and a title.
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnTimeSelectListener != null) {
                    Calendar time = Calendar.getInstance();
                    time.clear();
                    time.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                            mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                    mOnTimeSelectListener.onTimeSelect(time.getTime());
                }
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mDatePicker);
        content.addView(mTimePicker);
        content.addView(confirm);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
    }

    public void setTime(Date date) {
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        mDatePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(time.get(Calendar.MINUTE));
    }

    /** Android's pickers wrap their wheels themselves, so this has nothing to change. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mOnTimeSelectListener = listener;
    }
}
