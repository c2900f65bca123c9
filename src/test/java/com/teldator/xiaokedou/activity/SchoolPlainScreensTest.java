/*
 * Tests screens with little behaviour. The police registration and result query screens, opened
 * from the main menu, must each show just their own title. The test screen builds its sample
 * questions without data from the server. It must toast the chosen answer and keep each question's
 * choice when a row view is reused for another position.
 */
package com.teldator.xiaokedou.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static org.junit.Assert.assertEquals;

/** The screens that only show themselves: police registration, result query and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class SchoolPlainScreensTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * These screens hold a single TextView as the content view's first child, and its text is what
     * they show.
     */
    private static String shown(android.app.Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void policeRegistrationAndResultQueryOpenFromTheMenu() throws Exception {
        MainActivity main = login();
        assertEquals("报警登记", shown(openMenu(main, "报警登记", PoliceRegActivity.class)));
        assertEquals("结果查询", shown(openMenu(main, "结果查询", ResQueryActivity.class)));
    }

    @Test
    public void theTestScreenShowsItsSampleQuestionsAndToastsAChoice() {
        // An empty "detail" list is enough to start the screen, because the four questions checked
        // below are its own samples.
        TestActivity test = Robolectric.buildActivity(TestActivity.class,
                new Intent().putExtra("detail", new ArrayList<>())).setup().get();
        ListView questions = test.findViewById(R.id.lv_mes);
        assertEquals(4, questions.getCount());
        assertEquals("2.火影什么时候何集结局", text(row(questions, 2), R.id.tv_title));
        View first = row(questions, 1);
        // Choosing radioButton2 toasts that option's text.
        first.findViewById(R.id.radioButton2).performClick();
        assertEquals("B.18:10:25", toast());
        // The row scrolled away and back: the second question shows no choice, the first its own.
        View recycled = questions.getAdapter().getView(3, first, questions);
        // Position 3 gets the reused row with no button checked (-1), so a choice does not leak
        // into another question.
        assertEquals(-1, ((RadioGroup) recycled.findViewById(R.id.flowRadioGroup)).getCheckedRadioButtonId());
        recycled = questions.getAdapter().getView(1, recycled, questions);
        // Binding back to position 1 restores radioButton2, so choices are kept per position
        // rather than in the view.
        assertEquals(R.id.radioButton2, ((RadioGroup) recycled.findViewById(R.id.flowRadioGroup)).getCheckedRadioButtonId());
    }
}
