package com.teldator.xiaokedou.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.TestSupport;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.StaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.records;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.switchChild;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The alarm messages, opened from the home tab's unread count: day, week and month, pulled to refresh and for more. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private MainActivity main;
    private MessageActivity mes;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
    }

    @After
    public void tearDown() {
        Common.userPos = 0;
    }

    private void open() {
        StaticUtils.mesnum = 3;
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_mes));
        mes = next(main, MessageActivity.class);
        assertEquals(0, StaticUtils.mesnum);
    }

    private int rows() {
        return ((List<?>) getField(mes, "mdata")).size();
    }

    /** The counters: 低电, 越界, 异动, SOS. */
    private String counters() {
        return text(mes, R.id.tv_powernum) + text(mes, R.id.tv_policenum) + text(mes, R.id.tv_carrymes) + text(mes, R.id.tv_sosmes);
    }

    /** Scrolls the list to its top (down: refresh) or its end (up: load more), pulls it there and waits for the answer. */
    private void pull(boolean down) {
        PullToRefreshListView list = mes.findViewById(R.id.lv_mes);
        for (int i = 0; i < 50; i++) {
            list.getRefreshableView().scrollListBy(down ? -300 : 300);
        }
        TestSupport.pull(list, down);
    }

    @Test
    public void filtersByDayWeekAndMonthAndPages() {
        open();
        waitFor(() -> rows() == 2);
        assertEquals("1001", counters());
        assertEquals("低电量报警", ((List<Map<?, ?>>) getField(mes, "mdata")).get(0).get("type"));
        click(mes.findViewById(R.id.btn_week));
        waitFor(() -> rows() == 5);
        click(mes.findViewById(R.id.btn_month));
        waitFor(() -> rows() == 10);
        assertEquals("4422", counters());

        pull(false);
        assertEquals(12, rows());
        pull(false);
        assertEquals("没有更多内容了", toast());
        assertEquals(12, rows());
        pull(true);
        assertEquals(10, rows());
    }

    /** The first page fails: its dialog closes, and the next pull-up asks for page 1 again. */
    @Test
    public void aFailedFirstLoadClosesItsDialogAndIsAskedForAgain() {
        down(Common.ip_getcardalarm);
        open();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        startServer();
        pull(false);
        assertEquals(2, rows());
    }

    /** Reloads and a further page fail (each ends its dialog or pull, the page is not skipped); then a reload answers an error. */
    @Test
    public void failedReloadsAndPagesEndTheirWaitAndAnErrorEmptiesTheList() {
        open();
        waitFor(() -> rows() == 2);
        click(mes.findViewById(R.id.btn_month));
        waitFor(() -> rows() == 10);
        down(Common.ip_getcardalarm);
        click(mes.findViewById(R.id.btn_month));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pull(true);
        pull(false);
        startServer();
        pull(false);
        assertEquals(12, rows());

        records("cards").get(0).getAsJsonObject().getAsJsonArray("members").remove(0); // the card is unbound elsewhere
        click(mes.findViewById(R.id.btn_month));
        waitFor(() -> "没有此学生卡".equals(toast()));
        assertEquals(0, rows());
        ListView list = ((PullToRefreshListView) mes.findViewById(R.id.lv_mes)).getRefreshableView();
        assertEquals(list.getHeaderViewsCount(), list.getCount()); // no row shown but the loading header
    }

    /** 王小红 had one alarm yesterday and none today. */
    @Test
    public void anEmptyDaySaysSoAndZeroesTheCounters() {
        switchChild(main, 1);
        open();
        waitFor(() -> "没有内容".equals(toast()));
        click(mes.findViewById(R.id.btn_week));
        waitFor(() -> rows() == 1);
        assertEquals("0100", counters());
        click(mes.findViewById(R.id.btn_day));
        waitFor(() -> rows() == 0);
        assertEquals("0000", counters());
    }
}
