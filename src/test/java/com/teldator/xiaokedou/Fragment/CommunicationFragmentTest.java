/*
 * Drives the contact tab of a logged-in main screen under Robolectric. Clicking tv_tab_com shows
 * it as the third fragment, whose grid and call buttons are then checked through the intents the
 * activity starts.
 */
package com.teldator.xiaokedou.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.activity.BatterySetActivity;
import com.teldator.xiaokedou.activity.LocationSetActivity;
import com.teldator.xiaokedou.activity.MainActivity;
import com.teldator.xiaokedou.activity.NumberSetActivity;
import com.teldator.xiaokedou.activity.SafeListActivity;
import com.teldator.xiaokedou.activity.WhiteNumSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.started;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The contact tab: its grid to the card-settings and safety screens, and calling the card. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationFragmentTest {
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
        click(main.findViewById(R.id.tv_tab_com));
        tab = main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    @Test
    public void theGridOpensTheFiveSettingsScreens() {
        GridView grid = tab.findViewById(R.id.gv_communication);
        String[] labels = {"亲情号码", "白名单", "低电量提醒", "安全区域", "定位提醒"};
        Class<?>[] screens = {NumberSetActivity.class, WhiteNumSetActivity.class, BatterySetActivity.class,
                SafeListActivity.class, LocationSetActivity.class};
        // The grid must hold exactly the five labelled cells, in this order, matching screens
        // index by index.
        assertEquals(labels.length, grid.getCount());
        for (int i = 0; i < labels.length; i++) {
            // Each cell is built fresh from the adapter and clicked with its index as both
            // position and id, the way the grid reports a tap.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], text(cell, R.id.tv_text));
            grid.performItemClick(cell, i, i);
            started(main, screens[i]);
        }
    }

    @Test
    public void listenAndDialCallTheCardOrAskForItsNumber() {
        for (int button : new int[]{R.id.iv_listen, R.id.iv_dial}) {
            click(tab.findViewById(button));
            // getNextStartedActivity removes the intent it returns, so each button's call is
            // checked on its own, and the final assertNull proves the last click started nothing.
            Intent call = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:13900139001", call.getDataString());
        }
        // With user0's stored c_IMEI value emptied, dial shows the toast instead of starting a
        // call.
        SpUtils.savePersistence(main, "user0", "c_IMEI", "");
        click(tab.findViewById(R.id.iv_dial));
        assertEquals("请打开卡主信息界面设置手机号码", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
