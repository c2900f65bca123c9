/*
 * Drives the course screens from the main menu under Robolectric. It covers the weekly course
 * grids per weekday, one course's teacher and lesson page, the drawn timetable whose cells answer
 * taps with a toast, the term screen, and the measuring of two custom views. Each test starts from
 * setUp's startServer call and the MainActivity that login returns. Later screens are reached by
 * opening a menu entry and then taking the next started activity with next. List and grid counts
 * are polled with waitFor before any row is read.
 */
package com.teldator.xiaokedou.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.ClassView;
import com.teldator.xiaokedou.View.DialogPeriod;
import com.teldator.xiaokedou.View.GradeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.give;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.tap;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Courses and the timetable from the main menu, both from the class's course table. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {
    /**
     * The logged-in main screen, replaced by setUp before every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
    }

    @Test
    public void theWeeksCoursesPerDayThenACoursesTeacherAndLessons() {
        SubjectActivity week = openMenu(main, "课程", SubjectActivity.class);
        GridView monday = week.findViewById(R.id.gv_mon);
        // Only Monday's grid is waited on, so the other two grids are read after Monday already
        // holds its two courses.
        waitFor(() -> monday.getCount() == 2);
        assertEquals(1, ((GridView) week.findViewById(R.id.gv_won)).getCount());
        assertEquals(0, ((GridView) week.findViewById(R.id.gv_tues)).getCount());
        // Row 1 is Monday's second course; its time cell shows start and end joined by a dash.
        assertEquals("08:50-09:30", text(row(monday, 1), R.id.tv_time));
        // Clicking Monday's first course starts its teacher page, which next takes from the week
        // screen.
        clickItem(monday, 0);
        SubjectTeaMesActivity course = next(week, SubjectTeaMesActivity.class);
        ListView lessons = course.findViewById(R.id.lv_subjectmes);
        // The subject, teacher and style fields are read only once the lesson list holds its one
        // lesson.
        waitFor(() -> lessons.getCount() == 1);
        assertEquals("语文", text(course, R.id.tv_subject));
        assertEquals("李老师", text(course, R.id.tv_teacher));
        assertEquals("重视朗读与书写，每天布置少量练习。", text(course, R.id.tv_style));
        assertEquals("学习第一课《古诗三首》，背诵《春晓》。", text(row(lessons, 0), R.id.tv_content));
    }

    @Test
    public void theTimetableShowsEachCourseInTheSessionOfItsStartAndACellOpensItsTermAndPeriod() {
        // Two Tuesday courses are added for the same teamid before the timetable opens. The one
        // starting 09:50 lands in the third session and the one starting 14:00 in the fifth, as
        // the toasts below expect.
        give("courses", "{teamid: 'team-010302', week: '星期二', name: '英语', startdate: '09:50', username: '王老师'}");
        give("courses", "{teamid: 'team-010302', week: '星期二', name: '科学', startdate: '14:00', username: '赵老师'}");
        SubjectTableActivity table = openMenu(main, "课程表", SubjectTableActivity.class);
        View classView = table.findViewById(R.id.classview);
        // Monday's first session (the grid: a session column, five days; a header row and nine bands in all).
        waitFor(() -> {
            // Each poll draws into a bitmap of the view's current size, then taps. The toast is
            // compared whole, so the poll ends only when the tapped cell carries Monday's course.
            classView.draw(new Canvas(Bitmap.createBitmap(classView.getWidth(), classView.getHeight(), Bitmap.Config.ARGB_8888)));
            // With six equal columns, 0.3 of the width falls in Monday's column (1/6 to 2/6). A
            // height of 1.5/9 is the middle of the first band below the header.
            tap(classView, classView.getWidth() * 0.3f, classView.getHeight() * 1.5f / 9);
            // The fields are joined by //: part of day, weekday, session, time, course, teacher,
            // then two indices; Monday's first session ends in 0//0.
            return toast().equals("上午//星期一//第一节//07:50-08:40//语文//李老师//0//0");
        });
        // Tuesday's first, third and fifth sessions (the fifth is the first after the lunch band).
        String[] tuesday = {"上午//星期二//第一节//07:50-08:40//////0//1", "上午//星期二//第三节//09:50-10:40//英语//王老师//2//1",
                "下午//星期二//第五节//14:00-14:50//科学//赵老师//5//1"};
        // These are the middles of bands 1, 3 and 6 of nine. The fifth session sits in band 6
        // because the lunch band comes before it. The second-to-last toast field follows the band,
        // giving 0, 2 and 5, while the last field is 1 for Tuesday. An empty cell leaves the
        // course and teacher blank.
        float[] bands = {1.5f, 3.5f, 6.5f};
        for (int i = 0; i < bands.length; i++) {
            // 0.47 of the width is inside Tuesday's column, which spans 2/6 to 3/6.
            tap(classView, classView.getWidth() * 0.47f, classView.getHeight() * bands[i] / 9);
            assertEquals(tuesday[i], toast());
        }
        SubjectTableTimeActivity term = next(table, SubjectTableTimeActivity.class);
        ViewGroup tags = term.findViewById(R.id.view_wordwrap);
        Rect tag = new Rect();
        // getHitRect gives the first tag's bounds in the container's coordinates, so its centre is
        // a point inside that tag.
        tags.getChildAt(0).getHitRect(tag);
        tap(tags, tag.exactCenterX(), tag.exactCenterY());
        assertEquals("一年级 上学期0", toast());
        click(term.findViewById(R.id.tv_subjectperiod));
        // The period dialog is found as Robolectric's latest dialog and must also be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPeriod && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTimetableAndAGradeTagBuiltInCodeTakeTheWidthTheirParentGives() {
        // The grade tag gets both texts before it is measured.
        GradeView grade = new GradeView(main);
        grade.setNumText("一");
        grade.setDetText("一年级 上学期");
        // AT_MOST specs: each view must take all 720 offered in width, while its height stays
        // above zero and at most 1000.
        int atMost720 = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST);
        int atMost1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        // Both ClassView constructors are measured, the second with no attributes and style 0.
        for (View view : new View[]{new ClassView(main), new ClassView(main, null, 0), grade}) {
            view.measure(atMost720, atMost1000);
            assertEquals(720, view.getMeasuredWidth());
            assertTrue(view.getMeasuredHeight() > 0 && view.getMeasuredHeight() <= 1000);
            // Layout and a draw at the measured size must go through without throwing.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(new Canvas(Bitmap.createBitmap(720, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
