/*
 * Tests the safety-region flow end to end against the local server that setUp starts. Corners are
 * tapped on the map and checked for count, then passed as "llmes" to the details screen. There the
 * name, time slots and weekdays are validated in that order before the region is saved. The saved
 * regions are listed with a switch and a swipe-to-delete menu. Several tests turn a server
 * endpoint off with down to check that a failed call closes its dialog and toasts. One test
 * deletes a region behind the list's back to check the error path.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.TestSupport;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.teldator.xiaokedou.TestSupport.address;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.geocode;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.tap;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Safety regions: drawn from the main menu, detailed and saved, listed from the contact tab. */
@RunWith(RobolectricTestRunner.class)
public class SafeRegionTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Every event of one gesture must share the same down time, so the caller passes it in and
     * only the event time is taken fresh.
     */
    private static void touch(View view, long down, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Swipes the list's row left and taps the 删除 its menu shows. */
    private static void swipeAndDelete(ListView list, int row) {
        // getChildAt indexes visible children, so row must be a visible position.
        View child = list.getChildAt(row);
        // Touches go through the row's vertical middle so that every event lands on the same row.
        float y = (child.getTop() + child.getBottom()) / 2f;
        int w = list.getWidth();
        long down = SystemClock.uptimeMillis();
        // The first gesture starts 20 px from the right edge and moves 230 px left in two steps
        // before lifting, which opens the row's menu. The small first move lets the list pick up
        // the drag before the long one.
        touch(list, down, MotionEvent.ACTION_DOWN, w - 20, y);
        touch(list, down, MotionEvent.ACTION_MOVE, w - 40, y);
        touch(list, down, MotionEvent.ACTION_MOVE, w - 250, y);
        touch(list, down, MotionEvent.ACTION_UP, w - 250, y);
        // A new down time starts a second, separate gesture: a tap 30 px from the right edge,
        // where the opened menu's 删除 sits.
        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, w - 30, y);
        touch(list, down, MotionEvent.ACTION_UP, w - 30, y);
    }

    private static Object switchOf(ListView list, int row) {
        // The switch's tag holds "Y" or "N", which is easier to compare than its image.
        return list.getChildAt(row).findViewById(R.id.iv_switch).getTag();
    }

    private static ListView loaded(Activity safeList, int rows) {
        ListView list = safeList.findViewById(R.id.lv_list);
        // Rows are filled in after an asynchronous load, so the helper waits until exactly rows
        // children are shown.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /** The list from the contact tab's 安全区域 cell. */
    private static SafeListActivity listFromContactTab() throws Exception {
        MainActivity main = login();
        click(main.findViewById(R.id.tv_tab_com));
        // Cell 3 of the communication grid is the 安全区域 cell.
        clickItem(main.findViewById(R.id.gv_communication), 3);
        return next(main, SafeListActivity.class);
    }

    @Test
    public void aRegionIsDrawnFromTheMenuWithTheChosenCornersAroundTheFoundAddress() throws Exception {
        SafeRegionActivity region = openMenu(login(), "安全区域", SafeRegionActivity.class);
        View map = region.findViewById(R.id.id_bmapView);
        click(region.findViewById(R.id.iv_week2));
        // Four corners at the same height, then the check, are rejected with a toast asking for
        // five points.
        for (int i = 0; i < 4; i++) {
            tap(map, 40 + 60 * i, 30);
        }
        click(region.findViewById(R.id.iv_check));
        assertEquals("请选择5个点", toast());
        click(region.findViewById(R.id.iv_delete));
        // The delete button empties the corner list, so the drawing below starts from zero.
        assertEquals(0, region.pts.size());

        ((EditText) region.findViewById(R.id.ed_loc)).setText("火星");
        click(region.findViewById(R.id.iv_seach));
        assertEquals("抱歉，未能找到结果", toast());
        // After the failed search, the activity's mSearch field is stubbed so that this address
        // resolves to 22.54, 113.93.
        geocode(region, "mSearch", address("深圳市南山区", 22.54, 113.93));
        ((EditText) region.findViewById(R.id.ed_loc)).setText("深圳市南山区");
        click(region.findViewById(R.id.iv_seach));

        // The search moves the map to the found address, so this tap at the map's centre puts the
        // first corner exactly there. That is why llmes starts with 113.93,22.54.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        for (int i = 0; i < 5; i++) { // the fifth corner closes the region: the sixth tap is not taken
            tap(map, 20 + 60 * i, 20 + 20 * i);
        }
        assertEquals(5, region.pts.size());
        click(region.findViewById(R.id.iv_check));
        String llmes = next(region, SafeRegSetActivity.class).getIntent().getStringExtra("llmes");
        // llmes joins "longitude,latitude" pairs with ";", one per corner, so five corners give
        // five parts.
        assertTrue(llmes, llmes.startsWith("113.93,22.54;"));
        assertEquals(5, llmes.split(";").length);

        click(region.findViewById(R.id.tv_list));
        next(region, SafeListActivity.class);
    }

    @Test
    public void detailsAreCheckedThenSavedAndTheListShowsTheRegion() throws Exception {
        SafeRegionActivity region = openMenu(login(), "安全区域", SafeRegionActivity.class);
        View map = region.findViewById(R.id.id_bmapView);
        // These four corners, unlike the first test's, go straight on to the details screen.
        for (int i = 0; i < 4; i++) {
            tap(map, 40 + 60 * i, 30 + 20 * i);
        }
        click(region.findViewById(R.id.iv_check));
        SafeRegSetActivity set = next(region, SafeRegSetActivity.class);
        View save = set.findViewById(R.id.btn_check);

        // Save checks the name first, then the time slots, then the weekdays. Each missing item
        // stops the save with its own toast.
        click(save);
        assertEquals("请输入区域姓名", toast());
        ((EditText) set.findViewById(R.id.ed_ednumber1)).setText("操场");
        click(save);
        assertEquals("请选择循环周期", toast());

        ListView slots = set.findViewById(R.id.lv_time);
        for (int i = 0; i < 3; i++) {
            click(set.findViewById(R.id.iv_add));
        }
        waitFor(() -> slots.getChildCount() == 3);
        // Tapping a slot's time opens a dialog of four pickers: start hour, start minute, end hour
        // and end minute.
        click(slots.getChildAt(1).findViewById(R.id.tv_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] values = {8, 5, 16, 30};
        int[] ids = {R.id.num1, R.id.num2, R.id.num3, R.id.num4};
        for (int i = 0; i < 4; i++) {
            NumberPicker picker = dialog.findViewById(ids[i]);
            // Hours run 0 to 23 and minutes 0 to 59, so the largest pickable slot ends at 23:59.
            assertEquals(i % 2 == 0 ? 23 : 59, picker.getMaxValue()); // no 24:60
            picker.setValue(values[i]);
        }
        click(dialog.findViewById(R.id.check));
        assertEquals("时间段2: 08:05-16:30", text(slots.getChildAt(1), R.id.tv_time));
        // Deleting the first slot and then the one that became second leaves only the edited slot.
        // Its label is renumbered to 时间段1, so labels follow position, not the order slots were
        // added.
        click(slots.getChildAt(0).findViewById(R.id.iv_del));
        waitFor(() -> slots.getChildCount() == 2);
        click(slots.getChildAt(1).findViewById(R.id.iv_del));
        waitFor(() -> slots.getChildCount() == 1);
        assertEquals("时间段1: 08:05-16:30", text(slots.getChildAt(0), R.id.tv_time));
        click(save);
        assertEquals("请选择周期", toast());

        // week7 is clicked twice and toggles back off, so the saved row lists only days 1, 3 and
        // 5.
        for (int id : new int[]{R.id.iv_week1, R.id.iv_week3, R.id.iv_week5, R.id.iv_week7, R.id.iv_week7}) {
            click(set.findViewById(id));
        }
        click(set.findViewById(R.id.ly_ly1));
        click(set.findViewById(R.id.btn_open));
        click(save);
        // The two seeded regions come first, so the new one is the third row.
        ListView list = loaded(next(set, SafeListActivity.class), 3);
        assertEquals("保存成功", toast());
        View row = list.getChildAt(2);
        assertEquals("名称 : 操场(1-3-5)", text(row, R.id.tv_road));
        assertEquals("提醒方式 : 平台提醒", text(row, R.id.tv_way));
        // Each time slot is written as "时间段 : start-end" followed by two spaces.
        assertEquals("时间段 : 08:05-16:30  ", text(row, R.id.tv_time));
        assertEquals("Y", switchOf(list, 2));
        // The stored list is read straight from the server for the card's devcode, to show that
        // the saved region holds the same corner string that was passed to the details screen.
        String stored = new String(new URL(Common.ip_safelist + "?devcode=860001000000011").openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains(set.getIntent().getStringExtra("llmes")));

        // With the save endpoint down, a second save must toast and close its loading dialog
        // instead of leaving it up.
        down(Common.ip_saveregion);
        click(save);
        waitFor(() -> "请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theContactTabListsRegionsThatSwitchAndDeleteAndARowKeepsItsSwitchWhenRebound() throws Exception {
        SafeListActivity safeList = listFromContactTab();
        ListView list = loaded(safeList, 2);
        View school = list.getChildAt(0);
        // Seeded regions: the school's two slots are joined in one field, and the weekday numbers
        // appear in brackets after the name.
        assertEquals(Arrays.asList("名称 : 学校(1-2-3-4-5)", "提醒方式 : 平台提醒", "时间段 : 07:30-11:50  时间段 : 14:00-17:30  "),
                Arrays.asList(text(school, R.id.tv_road), text(school, R.id.tv_way), text(school, R.id.tv_time)));
        assertEquals("Y", switchOf(list, 0));
        View home = list.getChildAt(1);
        assertEquals(Arrays.asList("名称 : 家(6-7)", "提醒方式 : 平台提示+短信", "时间段 : 20:00-23:59  "),
                Arrays.asList(text(home, R.id.tv_road), text(home, R.id.tv_way), text(home, R.id.tv_time)));
        assertEquals("N", switchOf(list, 1));

        // Switching the home region on is awaited, because the tag changes only after the server
        // answers.
        click(home.findViewById(R.id.iv_switch));
        waitFor(() -> "Y".equals(switchOf(list, 1)));
        // Deleting the first row moves the home row into position 0. The switch it shows must come
        // from its own data, not from the reused view.
        swipeAndDelete(list, 0);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("名称 : 家(6-7)", text(list.getChildAt(0), R.id.tv_road));
        assertEquals("Y", switchOf(list, 0)); // the rebound row keeps the state it was switched to

        // A freshly started list reloads from the server, so "Y" here shows that the switch was
        // stored and not just drawn.
        ListView again = loaded(Robolectric.setupActivity(SafeListActivity.class), 1);
        assertEquals("Y", switchOf(again, 0));
        click(again.getChildAt(0).findViewById(R.id.iv_switch));
        waitFor(() -> "N".equals(switchOf(again, 0)));
        assertEquals("N", switchOf(loaded(Robolectric.setupActivity(SafeListActivity.class), 1), 0));
    }

    @Test
    public void aDeleteOrListThatFailsClosesItsDialogAndTheDeleteSaysSo() throws Exception {
        ListView list = loaded(listFromContactTab(), 2);
        down(Common.ip_delsafe);
        swipeAndDelete(list, 0);
        waitFor(() -> "请检查网络".equals(toast()));
        // The failed delete leaves both rows in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getChildCount());

        down(Common.ip_safelist);
        // The fully qualified call reaches TestSupport's loaded, which this class's own
        // loaded(Activity, int) would otherwise hide.
        TestSupport.loaded(Robolectric.setupActivity(SafeListActivity.class));
    }

    @Test
    public void aRegionGoneFromThePlatformIsNeitherSwitchedNorRemoved() throws Exception {
        SafeListActivity safeList = listFromContactTab();
        ListView list = loaded(safeList, 2);
        // The first region is deleted on the server with the stored session, so the list still
        // shows a row the platform no longer has.
        post(Common.ip_delsafe, "guid", "mon-0001",
                "sessionid", SpUtils.getPersistenceString(safeList, "user0", "sessionID"));

        click(list.getChildAt(0).findViewById(R.id.iv_switch));
        waitFor(() -> "没有此安全区域".equals(toast()));
        // The failed switch leaves the row at "Y".
        assertEquals("Y", switchOf(list, 0));
        // Clearing toasts keeps the wait below from matching the switch's identical toast.
        ShadowToast.reset();
        swipeAndDelete(list, 0);
        waitFor(() -> "没有此安全区域".equals(toast()));
        assertEquals(2, list.getChildCount());
    }
}
