/*
 * Covers the card settings screens, opened either from the contact tab's grid or from the main
 * menu. Each test reads a screen's loaded values, changes them, and saves through the confirm
 * button, which waits for the success toast. It then reopens the screen and expects the new values
 * to have come back from the server. setUp starts the server, logs in and switches to the contact
 * tab before every test, so grid taps in the tests land on that tab's grid. The shows helper
 * checks switch-and-choice screens by the drawables the switch and the choice icons carry.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.widget.EditText;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.View.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.SchoolServer;

import static com.teldator.xiaokedou.TestSupport.background;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.loaded;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The card's settings, each opened from the contact tab's grid or the main menu, loaded, saved and loaded again. */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsTest {
    /**
     * The logged-in main screen from setUp; every grid tap and menu opening goes through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
        // Selecting the contact tab here is what makes gv_communication the grid that clickGrid
        // taps.
        click(main.findViewById(R.id.tv_tab_com));
    }

    /** Taps the contact grid's cell and answers the screen once its load has answered. */
    private <T extends Activity> T grid(int position, Class<T> type) {
        return loaded(next(clickGrid(position), type));
    }

    private MainActivity clickGrid(int position) {
        // Only the tap is made here; callers hand main to next to catch the screen it started.
        clickItem(main.findViewById(R.id.gv_communication), position);
        return main;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The switch shows on, and only the choice row number lit is lit among the count rows. */
    private static void shows(Activity screen, boolean on, int lit, int count) {
        assertEquals(on ? R.drawable.green_left_btn_shape : R.drawable.gray_left_btn_shape, background(screen.findViewById(R.id.btn_open)));
        int[] icons = {R.id.iv_iv1, R.id.iv_iv2, R.id.iv_iv3, R.id.iv_iv4, R.id.iv_iv5, R.id.iv_iv6, R.id.iv_iv7};
        for (int i = 0; i < count; i++) {
            assertEquals(i + 1 == lit ? R.drawable.com_icon_light : R.drawable.com_icon_dark, background(screen.findViewById(icons[i])));
        }
    }

    private static void save(Activity screen) {
        // Clicking confirm alone does not wait; waitFor holds the test until the success toast
        // shows, so the reopen below reads the saved values.
        click(screen.findViewById(R.id.btn_check));
        waitFor(() -> "设置成功".equals(toast()));
    }

    @Test
    public void familyNumbersRefuseABadPhoneAndSaveAThirdPair() {
        NumberSetActivity numbers = grid(0, NumberSetActivity.class);
        assertEquals("爸爸", text(numbers, R.id.ed1));
        assertEquals("13800138001", text(numbers, R.id.ed4));
        type(numbers, R.id.ed5, "爷爷");
        // This number has only ten digits, so confirm must refuse it with the bad-phone toast and
        // send nothing.
        type(numbers, R.id.ed6, "1390013900");
        click(numbers.findViewById(R.id.btn_check));
        assertEquals("请输入正确的手机号码", toast());

        // Eleven digits are accepted, so the third name and number pair is saved.
        type(numbers, R.id.ed6, "13900139000");
        save(numbers);
        NumberSetActivity again = grid(0, NumberSetActivity.class);
        assertEquals("爷爷", text(again, R.id.ed5));
        assertEquals("13900139000", text(again, R.id.ed6));
        // The pair that was not edited comes back unchanged, so saving one pair keeps the others.
        assertEquals("妈妈", text(again, R.id.ed3));
    }

    @Test
    public void whiteListSavesAllFifteenSlots() {
        WhiteNumSetActivity white = grid(1, WhiteNumSetActivity.class);
        assertEquals("班主任", text(white, R.id.ed1));
        assertEquals("13600136000", text(white, R.id.ed4));
        // ed29 and ed30 are the last name and number fields, the fifteenth slot.
        type(white, R.id.ed29, "舅舅");
        type(white, R.id.ed30, "13500135000");
        save(white);
        WhiteNumSetActivity again = grid(1, WhiteNumSetActivity.class);
        assertEquals("舅舅", text(again, R.id.ed29));
        assertEquals("13500135000", text(again, R.id.ed30));
        assertEquals("奶奶", text(again, R.id.ed3));
    }

    @Test
    public void lowBatteryShowsAndSavesItsSwitchAndWay() {
        BatterySetActivity battery = grid(2, BatterySetActivity.class);
        // Loaded state: switch off and the second way lit; the test turns the switch on and picks
        // the first way.
        shows(battery, false, 2, 2);
        click(battery.findViewById(R.id.btn_open));
        click(battery.findViewById(R.id.ly_ly1));
        save(battery);
        shows(grid(2, BatterySetActivity.class), true, 1, 2);
    }

    @Test
    public void timedLocationShowsAndSavesItsSwitchAndInterval() {
        // This screen is not opened through grid; the wait below is for the stored interval, the
        // fourth icon, to light up.
        LocationSetActivity timed = next(clickGrid(4), LocationSetActivity.class);
        waitFor(() -> background(timed.findViewById(R.id.iv_iv4)) == R.drawable.com_icon_light);
        shows(timed, true, 4, 7);
        // Turning the switch off and choosing the seventh interval must both survive the save and
        // reopen.
        click(timed.findViewById(R.id.btn_close));
        click(timed.findViewById(R.id.iv_iv7));
        save(timed);
        LocationSetActivity again = next(clickGrid(4), LocationSetActivity.class);
        waitFor(() -> background(again.findViewById(R.id.iv_iv7)) == R.drawable.com_icon_light);
        shows(again, false, 7, 7);
    }

    /** Its stored setting not loaded, the confirm asks for a switch and an interval instead of sending. */
    @Test
    public void timedLocationNotLoadedAsksForItsChoice() {
        // With Common.ip_getcard passed to down, the stored setting never arrives, so no choice is
        // made when confirm is pressed.
        down(Common.ip_getcard);
        LocationSetActivity timed = next(clickGrid(4), LocationSetActivity.class);
        click(timed.findViewById(R.id.btn_check));
        assertEquals("请选择开关和定位间隔", toast());
    }

    /** Boot, shutdown and card change differ from the low-battery screen only in their type and reply keys. */
    @Test
    public void bootShutdownAndCardChangeEachKeepTheirOwnSetting() {
        Object[][] screens = {{"开机通知", OpenSetActivity.class}, {"关机通知", CloseSetActivity.class},
                {"射频卡设置", CardSetActivity.class}};
        for (Object[] entry : screens) {
            // asSubclass turns each table entry into a Class of Activity for openMenu and throws
            // ClassCastException for any entry that is not an activity.
            Class<? extends Activity> type = ((Class<?>) entry[1]).asSubclass(Activity.class);
            Activity screen = loaded(openMenu(main, (String) entry[0], type));
            shows(screen, false, 2, 2);
            click(screen.findViewById(R.id.btn_open));
            // Each screen starts off with its second choice lit and is saved on with its first;
            // reopening it inside the same loop pass checks that screen's own setting.
            click(screen.findViewById(R.id.iv_iv1));
            save(screen);
            shows(loaded(openMenu(main, (String) entry[0], type)), true, 1, 2);
        }
    }

    @Test
    public void sosShowsAndSavesItsSwitchWayAndNumbers() {
        SosSetActivity sos = loaded(openMenu(main, "SOS设置", SosSetActivity.class));
        assertEquals("13800138000", text(sos, R.id.ed_ednumber1));
        assertEquals("13800138001", text(sos, R.id.ed_ednumber2));
        // SOS has four choice rows; the fourth is lit on load with the switch on.
        shows(sos, true, 4, 4);
        type(sos, R.id.ed_ednumber3, "13900139000");
        click(sos.findViewById(R.id.btn_close));
        // ly_ly3 picks the third way, which shows as lit row 3 after the reopen.
        click(sos.findViewById(R.id.ly_ly3));
        save(sos);
        SosSetActivity again = loaded(openMenu(main, "SOS设置", SosSetActivity.class));
        assertEquals("13900139000", text(again, R.id.ed_ednumber3));
        shows(again, false, 3, 4);
    }

    /** The blind-swipe screen only restyles its switch and options: nothing is loaded or sent. */
    @Test
    public void blindSwipeOnlyRestylesAndItsConfirmSendsNothing() {
        BlindSetActivity blind = openMenu(main, "手机盲消费", BlindSetActivity.class);
        click(blind.findViewById(R.id.btn_close));
        click(blind.findViewById(R.id.iv_iv2));
        // The screen is opened without loaded, and the switch and icon styles are checked straight
        // after each click.
        shows(blind, false, 2, 2);
        click(blind.findViewById(R.id.btn_open));
        click(blind.findViewById(R.id.ly_ly1));
        shows(blind, true, 1, 2);
        // Clearing earlier toasts lets assertNull prove that the confirm itself raised none.
        ShadowToast.reset();
        click(blind.findViewById(R.id.btn_check));
        assertNull(toast());
        assertFalse(blind.isFinishing());
    }

    @Test
    public void aSettingOpenedAfterTheSessionEndedAsksToLogInAgain() {
        // After SchoolServer.reset(), opening a setting is expected to bring up a showing
        // LoginDialog rather than load its values.
        SchoolServer.reset();
        next(clickGrid(2), BatterySetActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCardChangeSettingThatCannotLoadSaysToCheckTheNetwork() {
        // With the card load taken down, loaded still returns once the request has failed, and the
        // network toast is what remains.
        down(Common.ip_getcard);
        loaded(openMenu(main, "射频卡设置", CardSetActivity.class));
        assertEquals("请检查网络", toast());
    }
}
