/*
 * Exercises the class topic screens under Robolectric. It covers the topic list with its two pull
 * directions, one topic's page with its all-comments and my-comments lists, sending a comment with
 * a photo, and proposing a topic. Each test starts from setUp's startServer and a fresh login.
 * Most tests reach a topic through openTopic. After down is called on an endpoint constant from
 * Common, later pulls or submits show error toasts or close their progress, while counts already
 * loaded stay unchanged. A second startServer call midway ends the login, so the next submit
 * brings up a LoginDialog.
 */
package com.teldator.xiaokedou.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.TestSupport;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.View.LoginDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.photoFile;
import static com.teldator.xiaokedou.TestSupport.pickPhoto;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.pull;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class's topics: the list and its pulls, one topic read with all and my comments, commenting, proposing a topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    /**
     * The logged-in main screen, renewed before every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
    }

    /** Row i of a pull list's rows (below its header row) as its adapter draws it. */
    private static View row(PullToRefreshListView list, int i) {
        // The offset makes i = 0 read ListView position 1, the first row after the pull header.
        return TestSupport.row(list.getRefreshableView(), i + 1);
    }

    /**
     * Opens the topic list from the menu and waits for its count of two. It then clicks position
     * 1, the same row that row(list, 0) reads, and returns the comment screen that next takes.
     */
    private TopicCommendActivity openTopic() {
        TopicActivity topics = openMenu(main, "班级话题", TopicActivity.class);
        PullToRefreshListView list = topics.findViewById(R.id.lv_topic);
        waitFor(() -> list.getRefreshableView().getCount() == 2);
        clickItem(list.getRefreshableView(), 1);
        return next(topics, TopicCommendActivity.class);
    }

    @Test
    public void theListShowsTheClassTopicsAndPulls() throws Exception {
        TopicActivity topics = openMenu(main, "班级话题", TopicActivity.class);
        PullToRefreshListView list = topics.findViewById(R.id.lv_topic);
        waitFor(() -> list.getRefreshableView().getCount() == 2);
        assertEquals("李老师:如何培养孩子的阅读习惯", text(row(list, 0), R.id.tv_title));
        // After the first pull the count is still two. The other direction toasts that there is no
        // more content and adds nothing.
        pull(list, true);
        assertEquals(2, list.getRefreshableView().getCount());
        pull(list, false);
        assertEquals("没有更多内容了", toast());
        assertEquals(2, list.getRefreshableView().getCount());

        // Once the topic list endpoint is down, a pull toasts the network-check message. The other
        // pull leaves page at 1 and keeps the rows already shown.
        down(Common.ip_topiclist);
        pull(list, true);
        assertEquals("请检查网络", toast());
        pull(list, false);
        assertEquals(1, topics.page);
        assertEquals(2, list.getRefreshableView().getCount());
    }

    @Test
    public void oneTopicIsCountedAsReadWithAllAndMyCommentsInTheirReviewState() throws Exception {
        TopicCommendActivity topic = openTopic();
        View screen = topic.getWindow().getDecorView();
        assertEquals("李老师:如何培养孩子的阅读习惯", text(screen, R.id.title));
        // The page shows 8 reads on opening. The list endpoint then reports readnumber 9, so
        // opening the topic counted one read.
        assertEquals("8", text(screen, R.id.tv_read));
        PullToRefreshListView all = topic.findViewById(R.id.lv_commend);
        PullToRefreshListView mine = topic.findViewById(R.id.lv_mycommend);
        // Both comment lists are loaded on opening: the my-comments list is waited on before its
        // tab is chosen.
        waitFor(() -> all.getRefreshableView().getCount() == 2 && mine.getRefreshableView().getCount() == 3);
        assertEquals("每晚睡前读半小时。", text(row(all, 0), R.id.tv_mes));
        // post calls the list endpoint directly with teamid and page 1, and its raw JSON reply is
        // searched for the new count.
        assertTrue(post(Common.ip_topiclist, "teamid", "team-010302", "page", "1").contains("\"readnumber\":9"));

        click(topic.findViewById(R.id.tv_mycommend));
        assertEquals(View.VISIBLE, mine.getVisibility());
        // Row 0 is a rejected comment shown with its reason, and row 1 is an approved one.
        assertEquals("未通过:", text(row(mine, 0), R.id.tv_state));
        assertEquals("内容与话题无关", text(row(mine, 0), R.id.tv_reason));
        assertEquals("已通过审核", text(row(mine, 1), R.id.tv_state));

        // With both comment endpoints down, pulls on either tab must keep the loaded counts of 2
        // and 3.
        down(Common.ip_gettopiccom);
        down(Common.ip_getmytopiccomlist);
        pull(mine, true);
        assertEquals("请检查网络", toast());
        click(topic.findViewById(R.id.tv_allcommend));
        pull(all, true);
        pull(all, false);
        assertEquals(2, all.getRefreshableView().getCount());
        assertEquals(3, mine.getRefreshableView().getCount());
    }

    @Test
    public void aCommentWithAPhotoGoesToReview() throws Exception {
        TopicCommendActivity topic = openTopic();
        PullToRefreshListView mine = topic.findViewById(R.id.lv_mycommend);
        waitFor(() -> mine.getRefreshableView().getCount() == 3);
        // The append button shows the comment form. Picking a photo then shows its preview before
        // the submit.
        click(topic.findViewById(R.id.tv_appendcom));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.ly_commend).getVisibility());
        ((EditText) topic.findViewById(R.id.ed_commend)).setText("我家每周去一次书店。");
        pickPhoto(topic, R.id.tv_pic, photoFile());
        assertEquals(View.VISIBLE, topic.findViewById(R.id.iv_compic).getVisibility());
        click(topic.findViewById(R.id.btn_check));
        waitFor(() -> "已提交，请等待审核".equals(toast()));

        click(topic.findViewById(R.id.tv_mycommend));
        // The new comment shows only after my comments are refreshed. It sits at row 0 in the
        // reviewing state with its image, and the count rises from 3 to 4.
        pull(mine, true);
        assertEquals(4, mine.getRefreshableView().getCount());
        assertEquals("审核中:", text(row(mine, 0), R.id.tv_state));
        assertEquals("我家每周去一次书店。", text(row(mine, 0), R.id.tv_commes));
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void aFailedCommentClosesItsProgress() throws Exception {
        TopicCommendActivity topic = openTopic();
        click(topic.findViewById(R.id.tv_appendcom));
        ((EditText) topic.findViewById(R.id.ed_commend)).setText("我家每周去一次书店。");
        pickPhoto(topic, R.id.tv_pic, photoFile());
        // First round: the comment endpoint is down when the submit runs, and the progress it
        // opens must close.
        down(Common.ip_commendtopic);
        click(topic.findViewById(R.id.btn_check));
        // The dialog taken right after the first submit is held and checked after each later
        // submit.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // Second round: the upload endpoint is downed as well before submitting again.
        down(Common.ip_uploadimg);
        click(topic.findViewById(R.id.btn_check));
        waitFor(() -> !progress.isShowing());
        // The login has expired: the upload answers errcode 1.
        startServer();
        click(topic.findViewById(R.id.btn_check));
        // With the login ended, the screen must show a LoginDialog while the held progress stays
        // closed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aProposedTopicNeedsTitleAndIntroductionAndGoesToReview() throws Exception {
        TopicAppendActivity append = openMenu(main, "发起话题", TopicAppendActivity.class);
        ((EditText) append.findViewById(R.id.ed_title)).setText("周末亲子阅读");
        // A title alone is refused with the fill-all toast. An introduction of only spaces is
        // refused the same way, so whitespace does not count as filled in.
        click(append.findViewById(R.id.btn_check));
        assertEquals("请填写所有信息", toast());
        ((EditText) append.findViewById(R.id.ed_introd)).setText("  ");
        click(append.findViewById(R.id.btn_check));
        assertEquals("请填写所有信息", toast());

        ((EditText) append.findViewById(R.id.ed_introd)).setText("大家推荐几本书。");
        // With both fields set and a photo shown in iv_topicpic, the submit ends in the
        // submitted-for-review toast.
        pickPhoto(append, R.id.btn_pic, photoFile());
        assertEquals(View.VISIBLE, append.findViewById(R.id.iv_topicpic).getVisibility());
        click(append.findViewById(R.id.btn_check));
        waitFor(() -> "已成功提交，在审核中".equals(toast()));
    }
}
