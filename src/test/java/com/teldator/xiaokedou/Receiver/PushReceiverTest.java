/*
 * Logs the seed account in, then sends push-service messages through TestSupport.push and checks
 * how the home tab's location, battery and message-count views respond. setUp starts the platform
 * replacement, zeroes StaticUtils.mesnum, logs in and waits for the first location, so each test
 * begins on a loaded home tab with a count of 0. A position push for another child code changes
 * nothing, while one for the shown child updates location and battery. Power and sos pushes each
 * raise the count, but only the sos push starts PoliceActivity.
 */
package com.teldator.xiaokedou.Receiver;

import android.content.Intent;
import android.view.View;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.activity.MainActivity;
import com.teldator.xiaokedou.activity.PoliceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.push;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.started;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The push service's messages reach the receiver, which posts them to the home tab as events. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private MainActivity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        startServer();
        // Zeroed before login because the assertions below expect tv_mes to read 0 and then count
        // up from there.
        StaticUtils.mesnum = 0;
        main = login();
        // Fragment 0 of the main activity is taken as the home tab, and its view holds tv_loc,
        // tv_battery and tv_mes.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> text(home, R.id.tv_loc).equals("现在正在广东省深圳市南山区南头街道"));
    }

    @Test
    public void positionPushesOfTheChildAndLowBatteryReachTheHomeTab() {
        // S20180105 is not the child shown on the home tab, so this fix must leave the seeded
        // location as it was.
        push("d,S20180105,114.08,22.54,广东省深圳市福田区,GPS,2025-03-10 13:00:00,60%,");
        assertEquals("现在正在广东省深圳市南山区南头街道", text(home, R.id.tv_loc));
        push("d,S20160301,113.95,22.56,广东省深圳市南山区科技园,GPS,2025-03-10 13:00:00,80%,");
        assertEquals("现在正在广东省深圳市南山区科技园", text(home, R.id.tv_loc));
        // The battery field of the message, 80%, is shown with two leading spaces.
        assertEquals("  80%", text(home, R.id.tv_battery));
        assertEquals("0", text(home, R.id.tv_mes));

        // A power message counts as an event, moving tv_mes from 0 to 1, yet unlike sos it starts
        // no activity.
        push("power,S20160301,113.95,22.56,广东省深圳市南山区科技园,GPS,2025-03-10 13:05:00,15%,电量低于20%");
        assertEquals("1", text(home, R.id.tv_mes));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anAlarmPushIsCountedAndOpensThePopup() {
        String sos = "sos,S20160301,113.934528,22.540503,广东省深圳市南山区南山大道,GPS,2025-03-10 09:30:05,80%,紧急求救";
        push(sos);
        assertEquals("1", text(home, R.id.tv_mes));
        Intent popup = started(main, PoliceActivity.class);
        // The popup receives the whole comma-separated message, unparsed, under the extra "mess".
        assertEquals(sos, popup.getStringExtra("mess"));
    }
}
