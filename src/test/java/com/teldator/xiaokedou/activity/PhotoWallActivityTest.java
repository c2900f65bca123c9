/*
 * Checks the class photo wall opened from the main menu and its manager screen. photos finds the
 * grid of the list's first day and waits until it holds the expected number of cells, so each
 * check runs after the asynchronous load. box returns a cell's tick box: it stays invisible on the
 * wall, and on the manager screen its background shows whether the cell is ticked. down makes the
 * photo endpoint fail, and post reads back what the server keeps after a delete.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.background;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.pull;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class's photo wall by date with its pulls, and managing it: ticking photos and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {
    private PhotoWallActivity wall;

    @Before
    public void setUp() throws Exception {
        startServer();
        wall = openMenu(login(), "班级相册", PhotoWallActivity.class);
    }

    /** The grid of the list's first day, once it shows this many photos. */
    private static GridView photos(PullToRefreshListView list, int count) {
        ListView rows = list.getRefreshableView();
        // The first day is at adapter position 1, and subtracting the first visible position turns
        // that into a child index. Unscrolled it is child 1; scrolled by one row it is child 0.
        // The first condition guards the child lookup until that row exists.
        waitFor(() -> rows.getChildCount() > 1 - rows.getFirstVisiblePosition()
                && ((GridView) rows.getChildAt(1 - rows.getFirstVisiblePosition()).findViewById(R.id.gv_photo)).getChildCount() == count);
        return rows.getChildAt(1 - rows.getFirstVisiblePosition()).findViewById(R.id.gv_photo);
    }

    private static View box(GridView photos, int i) {
        return photos.getChildAt(i).findViewById(R.id.item_delete_image);
    }

    @Test
    public void theWallShowsTheClassPhotosByDateAndPulls() throws Exception {
        PullToRefreshListView list = wall.findViewById(R.id.lv_photowall);
        View day = (View) photos(list, 2).getParent();
        assertEquals("2025-03-12", text(day, R.id.tv_time));
        assertEquals("李老师", text(day, R.id.tv_name));
        // On the plain wall the tick box is hidden.
        assertEquals(View.INVISIBLE, box(photos(list, 2), 0).getVisibility());
        pull(list, true);
        // A refresh reloads the same rows rather than appending, so the count stays 2.
        assertEquals(2, list.getRefreshableView().getCount());
        // There is only one page, so pulling up toasts that there is no more and adds nothing.
        pull(list, false);
        assertEquals("没有更多内容了", toast());
        assertEquals(2, list.getRefreshableView().getCount());
    }

    @Test
    public void failedPullsEndAndTheFailedPageIsAskedAgain() throws Exception {
        PullToRefreshListView list = wall.findViewById(R.id.lv_photowall);
        photos(list, 2);
        // Both pulls run with the endpoint down. The failed page-2 request leaves page at 1, so it
        // will be asked for again, and the rows already shown stay.
        down(Common.ip_getteamphoto);
        pull(list, true);
        pull(list, false);
        assertEquals(1, wall.page);
        assertEquals(2, list.getRefreshableView().getCount());
    }

    @Test
    public void managingDeletesTheTickedPhotosOnly() throws Exception {
        click(wall.findViewById(R.id.tv_manager));
        PhotoManagerActivity manager = next(wall, PhotoManagerActivity.class);
        PullToRefreshListView list = manager.findViewById(R.id.lv_photowall);
        // With nothing ticked, delete only toasts.
        click(manager.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的照片", toast());

        click(box(photos(list, 2), 0));
        click(box(photos(list, 2), 1));
        // A second click on the same box unticks it, so only cell 0 is deleted.
        click(box(photos(list, 2), 1));
        assertEquals(R.drawable.checkbox_true, background(box(photos(list, 2), 0)));
        assertEquals(R.drawable.checkbox_false, background(box(photos(list, 2), 1)));
        click(manager.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(toast()));
        // The reloaded wall draws P0102 in the cell that showed the ticked P0101: its box is clear.
        assertEquals(R.drawable.checkbox_false, background(box(photos(list, 1), 0)));
        // Page 1 of the team's photos on the server no longer holds P0101 but still holds P0102,
        // which was ticked and then unticked.
        String left = post(Common.ip_getteamphoto, "page", "1", "teamid",
                SpUtils.getPersistenceString(manager, "user0", "c_MemTeamGuid"));
        assertTrue(left.contains("P0102"));
        assertFalse(left.contains("P0101"));
    }
}
