/*
 * Covers the attendance screen opened from the home tab. The test steps back month by month to
 * March 2025, waiting for each month's load, then compares the counters and the days
 * MonthDateView2 colours. Tapping a day opens a DialogClockRecord with that day's punches, and its
 * confirm button closes it.
 */
package com.teldator.xiaokedou.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.DialogClockRecord;
import com.teldator.xiaokedou.View.MonthDateView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.loaded;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.tap;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Attendance, opened from the home tab: a month's counters and coloured days, then a day's punches. */
@RunWith(RobolectricTestRunner.class)
public class ClockRecordActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void showsMarch2025AndThePunchesOfThe12th() throws Exception {
        // Fragment 0 is the home tab, whose tv_clockrecord opens attendance.
        MainActivity main = login();
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_clockrecord));
        ClockRecordActivity clock = next(main, ClockRecordActivity.class);
        Calendar now = Calendar.getInstance();
        // The loop below makes back clicks, all on the left arrow except the last, which is on the
        // right, for a net back − 1 months earlier. That equals the months since March 2025: in
        // January 2026 back = 12 + 0 − 1 = 11, so ten left clicks and one right. In February 2025
        // back is 0, and the single right click moves to March.
        int back = (now.get(Calendar.YEAR) - 2025) * 12 + now.get(Calendar.MONTH) - Calendar.FEBRUARY;
        for (int i = 0; i <= back; i++) {
            // Each month's load has to finish before the arrow is clicked again, so requests for
            // different months do not overlap.
            loaded(clock);
            click(clock.findViewById(i < back ? R.id.iv_calleft : R.id.iv_calright));
        }
        loaded(clock);
        assertEquals("2025年3月", text(clock, R.id.tv_time));
        int[] counters = {R.id.tv_total, R.id.tv_attence, R.id.tv_cutcard, R.id.tv_latecard, R.id.tv_earlycard,
                R.id.tv_donecard, R.id.tv_excep};
        StringBuilder figures = new StringBuilder();
        for (int id : counters) {
            figures.append(text(clock, id)).append(' ');
        }
        // The loop appends a space after every counter, so the expected string ends with one.
        assertEquals("21天 3天 18次 1次 1次 3 2天 ", figures.toString());
        MonthDateView2 month = clock.findViewById(R.id.mondate);
        // The coloured days are read from MonthDateView2's private lists by reflection: the 10th
        // green, the 11th and 12th orange.
        assertEquals(Arrays.asList(10), getField(month, "mGreenDays"));
        assertEquals(Arrays.asList(11, 12), getField(month, "mOrangeDays"));

        // March 2025 starts on a Saturday: the 12th is cell 6 + 11 = 17, column 3 of row 2 (after the weekday names).
        float x = 3.5f * month.getWidth() / 7, y = 3.5f * month.getHeight() / 7;
        tap(month, x, y);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogClockRecord);
        Dialog day = ShadowDialog.getLatestDialog();
        View shown = day.getWindow().getDecorView();
        assertEquals("2025-3-12 星期三", text(shown, R.id.tv_time));
        assertEquals("07:50 11:30 13:50 17:10", text(shown, R.id.tv_morningrecord1) + " " + text(shown, R.id.tv_morningrecord2)
                + " " + text(shown, R.id.tv_aftergrecord1) + " " + text(shown, R.id.tv_aftergrecord2));
        ListView evening = day.findViewById(R.id.lv_evening);
        // The evening list holds map entries, so the single 18:40 punch is checked by its toString
        // form.
        assertEquals("{record=18:40}", evening.getAdapter().getItem(0).toString());
        click(day.findViewById(R.id.btn_check));
        // The confirm button only has to close the dialog.
        assertFalse(day.isShowing());
    }
}
