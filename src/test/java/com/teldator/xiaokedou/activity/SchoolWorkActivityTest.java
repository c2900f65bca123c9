/*
 * Tests the homework screen from the main menu against the local server. Before each test, setUp
 * moves the calendar from the current month back to March, where the seeded homework lies, waiting
 * for each month's gray marks. Days are tapped by working out their cell in the month grid. A
 * tapped marked day lists its homework, and a day without any opens a dialog. The tests answer the
 * homework and check the score on submit and on reopening. A failed submit must close its dialog
 * and keep the answer screen open.
 */
package com.teldator.xiaokedou.activity;

import android.app.Dialog;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.View.DialogSchoolWork;
import com.teldator.xiaokedou.View.MonthDateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.records;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.tap;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework from the main menu: the month's marked days, a day's list, answering one and its result. */
@RunWith(RobolectricTestRunner.class)
public class SchoolWorkActivityTest {
    /**
     * Set up fresh for each test and shared with the month and day helpers.
     */
    private SchoolWorkActivity work;
    private MonthDateView calendar;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        startServer();
        work = openMenu(login(), "作业", SchoolWorkActivity.class);
        calendar = work.findViewById(R.id.monthDateView);
        list = work.findViewById(R.id.lv_work);
        // grayDays fills only when the month's marks arrive, so a non-empty set means the first
        // load is done.
        waitFor(() -> !work.grayDays.isEmpty());
        // The calendar opens on today: back to March 2025, the month of the seed's homework.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and MARCH is 2, so in June of the year after, the count is
        // 12 + 5 - 2 = 15 clicks back. If the current month is not after that March, no clicks are
        // made.
        for (int i = (today.get(Calendar.YEAR) - 2025) * 12 + today.get(Calendar.MONTH) - Calendar.MARCH; i > 0; i--) {
            month(R.id.iv_left);
        }
    }

    /** Taps a month arrow and waits for that month's marks (each answer rebuilds the gray days). */
    private void month(int arrow) {
        // Clearing first makes the wait below see the new month's marks instead of the old ones
        // still in the set.
        work.grayDays.clear();
        click(work.findViewById(arrow));
        waitFor(() -> !work.grayDays.isEmpty());
    }

    /** Taps a day of the shown month: 7 columns from Sunday, 6 rows, day 1 in the first. */
    private void day(int day) {
        Calendar first = Calendar.getInstance();
        // clear() zeroes the time fields, so only the year, month and day set below count.
        first.clear();
        first.set(calendar.getmSelYear(), calendar.getmSelMonth(), 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives day 1's column. For a month starting
        // on a Saturday (7), day 10 lands in cell 6 + 9 = 15.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Cell 15 is column 15 % 7 = 1 and row 15 / 7 = 2. The tap goes to the middle of that
        // cell: x = 1.5 × width / 7 and y = 2.5 × height / 6.
        tap(calendar, (cell % 7 + 0.5f) * calendar.getWidth() / 7, (cell / 7 + 0.5f) * calendar.getHeight() / 6);
    }

    @Test
    public void aMarkedDayListsItsHomeworkAndADayWithoutShowsTheDialog() {
        assertTrue(text(work, R.id.date_text).startsWith("2025年3月"));
        day(10);
        waitFor(() -> list.getCount() == 1);
        assertEquals("3月10日作业", text(work, R.id.tv_titlework));
        assertEquals("未完成", text(row(list, 0), R.id.tv_workstate));
        month(R.id.iv_right);
        assertTrue(text(work, R.id.date_text).startsWith("2025年4月"));
        day(10);
        // The 10th of April has no homework, so the tap opens a DialogSchoolWork instead of
        // filling the list.
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none instanceof DialogSchoolWork && none.isShowing());
        click(none.findViewById(R.id.check));
        assertFalse(none.isShowing());
    }

    @Test
    public void anAnsweredHomeworkIsSubmittedAndShowsItsScore() {
        // Half points: 5.5 for the first question, 4.5 for the second.
        JsonArray points = records("homework").get(0).getAsJsonObject().getAsJsonArray("Details");
        points.get(0).getAsJsonObject().addProperty("c_Fraction", 5.5);
        points.get(1).getAsJsonObject().addProperty("c_Fraction", 4.5);
        day(10);
        waitFor(() -> list.getCount() == 1);
        clickItem(list, 0);
        SchoolWorkMesActivity answer = next(work, SchoolWorkMesActivity.class);
        assertEquals("第一单元词语练习", text(answer, R.id.tv_title));
        click(answer.findViewById(R.id.btn_submit));
        // Submitting with no answer picked stops at a dialog titled 还没完成.
        assertEquals("还没完成", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        ListView questions = answer.findViewById(R.id.lv_mes);
        // Each question row holds its own list of options, and the first question's first option
        // is picked.
        clickItem(row(questions, 0).findViewById(R.id.lv_item), 0);
        clickItem(row(questions, 1).findViewById(R.id.lv_item), 1);
        click(answer.findViewById(R.id.btn_submit));
        SchWorkScoreActivity result = next(answer, SchWorkScoreActivity.class);
        assertTrue(answer.isFinishing());
        // The total, 10, is 5.5 + 4.5. The score of 5.5 can only be the first question's points,
        // so only that answer counted.
        assertEquals("总分:10\n得分:5.5", text(result, R.id.tv_score));
        // Tapping the day again reloads the list, which now shows the homework as done.
        day(10);
        waitFor(() -> text(row(list, 0), R.id.tv_workstate).equals("已完成"));
        clickItem(list, 0);
        // Opening a finished homework shows the stored score instead of the questions to answer.
        assertEquals("总分:10\n得分:5.5", text(next(work, SchoolWorkMesActivity.class), R.id.tv_score));
    }

    @Test
    public void aSubmitThatFailsClosesItsDialogAndSaysSo() {
        day(10);
        waitFor(() -> list.getCount() == 1);
        clickItem(list, 0);
        SchoolWorkMesActivity answer = next(work, SchoolWorkMesActivity.class);
        ListView questions = answer.findViewById(R.id.lv_mes);
        clickItem(row(questions, 0).findViewById(R.id.lv_item), 0);
        clickItem(row(questions, 1).findViewById(R.id.lv_item), 1);
        // Both questions are answered before the endpoint goes down, so the submit gets past the
        // 还没完成 check and fails on the network.
        down(Common.ip_submithomework);
        click(answer.findViewById(R.id.btn_submit));
        waitFor(() -> "请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The answer screen stays open, so the answers can be submitted again.
        assertFalse(answer.isFinishing());
    }
}
