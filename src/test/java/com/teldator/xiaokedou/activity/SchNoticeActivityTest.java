/*
 * Tests the school-notice list opened from the main menu against the local server. The test seeds
 * twelve extra notices for the child's school, waits until all thirteen are listed, and checks the
 * last one's title. It then opens the first notice and checks each field of its detail screen.
 */
package com.teldator.xiaokedou.activity;

import android.widget.ListView;

import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.give;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** School notices from the main menu: all of the child's school's list, then one notice. */
@RunWith(RobolectricTestRunner.class)
public class SchNoticeActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void theListHoldsEveryNoticeOfTheChildsSchoolAndOpensOne() throws Exception {
        // With i from 2 to 13, guids N012 to N0113 and titles 通知2 to 通知13 are added to the one
        // notice already seeded, making 13.
        for (int i = 2; i <= 13; i++) {
            give("notices", "{schoolguid: 'sch-01', guid: 'N01" + i + "', title: '通知" + i + "', mes: '', creator: '', time: '2025-04-01 09:00', img: ''}");
        }
        SchNoticeActivity list = openMenu(login(), "校园通知", SchNoticeActivity.class);
        ListView notices = list.findViewById(R.id.lv_notice);
        // Waiting for exactly 13 items shows that the whole list is loaded, not just a first page.
        waitFor(() -> notices.getCount() == 13);
        // The added notices follow the seeded one, so position 12 holds the last one added.
        assertEquals("通知13", ((Map<?, ?>) notices.getItemAtPosition(12)).get("title"));
        // Position 0 is the seeded notice, whose fields the detail screen must show.
        clickItem(notices, 0);
        SchNoticeMesActivity notice = next(list, SchNoticeMesActivity.class);
        assertEquals("春季运动会通知", text(notice, R.id.tv_title));
        // The detail screen wraps the notice's time in square brackets.
        assertEquals("[2025-03-10 09:00]", text(notice, R.id.tv_time));
        assertEquals("教务处", text(notice, R.id.tv_author));
        assertEquals("本校将于3月20日举行春季运动会，请家长为孩子准备运动服。", text(notice, R.id.tv_mes));
    }
}
