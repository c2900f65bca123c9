/*
 * Tests the school-activity feed from the main menu against the local server. The list shows
 * posts, each with its own short comment list. Pulling down reloads the posts, including a comment
 * added on the server in the meantime. Pulling up ends with a toast when there are no more posts.
 * Failed loads must end the pull and leave the page number and rows as they were. One post's
 * detail screen counts a read, takes praises and comments, and shows a new comment when it
 * resumes.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.loaded;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.pull;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The school's activities: the list with its latest comments and pulls, one post read, praised and commented on. */
@RunWith(RobolectricTestRunner.class)
public class StuMovingActivityTest {
    private StuMovingActivity list;
    private PullToRefreshListView posts;

    @Before
    public void setUp() throws Exception {
        startServer();
        list = openMenu(login(), "学校动态", StuMovingActivity.class);
        posts = list.findViewById(R.id.lv_stumoving);
        // Three children are the list's header row plus the two seeded posts.
        waitFor(() -> posts.getRefreshableView().getChildCount() == 3);
    }

    private View shownRow(int i) {
        ListView rows = posts.getRefreshableView();
        // The inner list's first item is a header, hence the +1. getChildAt counts from the first
        // visible item, hence the subtraction.
        return rows.getChildAt(i + 1 - rows.getFirstVisiblePosition());
    }

    @Test
    public void theListShowsPostsWithTheirLatestCommentsAndPulls() throws Exception {
        assertEquals("家长开放日", text(shownRow(0), R.id.title));
        assertEquals("植树节活动", text(shownRow(1), R.id.title));
        ListView comments = shownRow(1).findViewById(R.id.commend);
        // Each post row has its own comment list, here holding the post's two comments.
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals("刘芳:", text(comments.getChildAt(0), R.id.name));
        assertEquals("小树长得真好。", text(comments.getChildAt(0), R.id.mes));

        // A comment is added straight on the server, so only a reload can show it.
        post(Common.ip_commemtdynamic, "sessionid", SpUtils.getPersistenceString(list, "user0", "sessionID"),
                "dynamicguid", "D0101", "content", "明年还去。");
        pull(posts, true);
        // The adapter count includes the header, so subtracting 1 leaves the two posts.
        assertEquals(2, posts.getRefreshableView().getAdapter().getCount() - 1);
        ListView refreshed = shownRow(1).findViewById(R.id.commend);
        assertEquals(3, refreshed.getAdapter().getCount());
        // The new comment comes first, so comments are listed newest first.
        assertEquals("明年还去。", text(refreshed.getChildAt(0), R.id.mes));

        pull(posts, false);
        // Pulling up when there is nothing further toasts and adds no rows.
        assertEquals("没有更多内容了", toast());
        assertEquals(2, posts.getRefreshableView().getAdapter().getCount() - 1);
    }

    @Test
    public void failedLoadsEndThePullsAndTheDialog() throws Exception {
        down(Common.ip_getstudentdynamic);
        pull(posts, true);
        assertEquals("请检查网络", toast());
        pull(posts, false);
        // A failed pull-up leaves page at 1, so the next pull-up asks for the same page again.
        assertEquals(1, list.page);
        assertEquals(2, posts.getRefreshableView().getAdapter().getCount() - 1);

        down(Common.ip_getstumescom);
        click(shownRow(1).findViewById(R.id.ly_stumov));
        // With the comment endpoint down, the detail screen must still finish loading.
        loaded(next(list, StuMovingMesActivity.class));
    }

    @Test
    public void onePostIsCountedAsReadPraisedAndCommentedOn() throws Exception {
        click(shownRow(1).findViewById(R.id.ly_stumov));
        StuMovingMesActivity mes = next(list, StuMovingMesActivity.class);
        ListView comments = mes.findViewById(R.id.lv_commend);
        waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("植树节活动", text(mes, R.id.tv_title));
        // The screen shows 12 while the server's list now reports 13, so opening the post counted
        // one read.
        assertEquals("12", text(mes, R.id.tv_readtotal));
        assertTrue(post(Common.ip_getstudentdynamic, "schoolid", "sch-01", "page", "1", "usercode", "M0001")
                .contains("\"readnumber\":13"));

        // Both the iv1 icon and the count itself add a praise, each tap adding one: 1 to 2, then 2
        // to 3.
        click(mes.findViewById(R.id.iv1));
        waitFor(() -> text(mes, R.id.tv_praisetotal).equals("2"));
        click(mes.findViewById(R.id.tv_praisetotal));
        waitFor(() -> text(mes, R.id.tv_praisetotal).equals("3"));

        click(mes.findViewById(R.id.tv_commend));
        CommendActivity commend = next(mes, CommendActivity.class);
        click(commend.findViewById(R.id.btn_check));
        // An empty comment is refused with a toast and the comment screen stays open.
        waitFor(() -> "请输入评论内容".equals(toast()));
        assertFalse(commend.isFinishing());
        ((EditText) commend.findViewById(R.id.ed_commend)).setText("我们也想参加。");
        click(commend.findViewById(R.id.btn_check));
        waitFor(commend::isFinishing);
        assertEquals("评论成功", toast());

        // Resuming the detail screen, as on coming back from the comment screen, reloads its
        // comments.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mes);
        waitFor(() -> comments.getAdapter().getCount() == 3);
        // The new comment comes first, as in the feed.
        assertEquals("我们也想参加。", text(row(comments, 0), R.id.mes));
    }
}
