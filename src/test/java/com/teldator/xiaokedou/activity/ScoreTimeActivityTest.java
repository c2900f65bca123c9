/*
 * Tests the score screens against the local server. The term list, opened from the main menu,
 * shows the school, and each term row carries a grid of its exams. Picking an exam opens its
 * detail screen. That screen shows totals, ranks and their signed change against the exam before,
 * plus one row per subject. Picking another school from the popup reloads the terms and keeps that
 * school's name on the label.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.popupItem;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Scores from the main menu: the child's terms and exams per school, then one exam against the one before. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTimeActivityTest {
    private ScoreTimeActivity terms;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        startServer();
        terms = openMenu(login(), "成绩", ScoreTimeActivity.class);
        // The pull-to-refresh view wraps a plain ListView, and that inner list holds the rows.
        list = ((PullToRefreshListView) terms.findViewById(R.id.lv_scoreteam)).getRefreshableView();
        // Two items means a header row plus one term row.
        waitFor(() -> list.getCount() == 2);
    }

    /** The term row below the list's header row. */
    private View term() {
        return row(list, 1);
    }

    @Test
    public void anExamShowsScoresAndRanksAgainstTheOneBefore() {
        assertEquals("南山实验学校", text(terms, R.id.tv_school));
        assertEquals("三年级二班  2024-2025学年第一学期", text(term(), R.id.team));
        // Position 1 of the term's exam grid is the exam opened here.
        clickItem((GridView) term().findViewById(R.id.gv_scoretime), 1);
        ScoreMesActivity exam = next(terms, ScoreMesActivity.class);
        ListView subjects = exam.findViewById(R.id.lv_score);
        waitFor(() -> subjects.getCount() == 2);
        assertEquals("三年级二班\n期末考试", text(exam, R.id.tv_grade));
        assertEquals("186", text(exam, R.id.tv_sumscore));
        assertEquals("4", text(exam, R.id.tv_sumrank));
        // tv_rescore and tv_rerank show the change against the earlier exam, with an explicit plus
        // sign.
        assertEquals("+5", text(exam, R.id.tv_rescore));
        assertEquals("+2", text(exam, R.id.tv_rerank));
        View chinese = row(subjects, 0);
        // Subject and score are joined straight together. The rank follows after a space, with its
        // own change in brackets.
        assertEquals("语文: 91 6(+2)", text(chinese, R.id.subject) + text(chinese, R.id.score) + " " + text(chinese, R.id.rank));
    }

    @Test
    public void anotherSchoolFromThePickerKeepsItsNameOnTheLabel() {
        click(terms.findViewById(R.id.ly_popschool));
        // Picks the second school from the popup's lv_school list.
        popupItem(R.id.lv_school, 1);
        // The terms reload asynchronously, so the test waits for the other school's class in the
        // term label before checking the school name.
        waitFor(() -> text(term(), R.id.team).startsWith("一年级三班"));
        assertEquals("前海小学", text(terms, R.id.tv_school));
    }
}
