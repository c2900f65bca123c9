/*
 * Tests the home tab against the test server, with the phone placed at 22.54, 113.93. The main
 * screen is built step by step from the intent login starts, so the geocoder answer can be set on
 * the fragment between start and resume. Network answers arrive later, which is why most checks
 * wait with waitFor instead of asserting at once.
 */
package com.teldator.xiaokedou.Fragment;

import android.location.Address;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.teldator.xiaokedou.TestSupport.PASSWORD;
import static com.teldator.xiaokedou.TestSupport.PHONE;
import static com.teldator.xiaokedou.TestSupport.background;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.geocode;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.phoneAt;
import static com.teldator.xiaokedou.TestSupport.push;
import static com.teldator.xiaokedou.TestSupport.records;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.started;
import static com.teldator.xiaokedou.TestSupport.switchChild;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The home tab, with the phone in 深圳市: today, the child, her place and punches, the weather, switching children. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private View home;
    private HomePageFragment fragment;

    /** The tab's one reverse geocode gets its answer before the main screen starts. */
    @Before
    public void setUp() throws Exception {
        startServer();
        phoneAt(22.54, 113.93);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                started(login(PHONE, PASSWORD), MainActivity.class)).create().start();
        fragment = (HomePageFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        Address city = new Address(Locale.CHINA);
        city.setLocality("深圳市");
        geocode(fragment, "mSearch", city);
        main.postCreate(null).resume().visible();
        home = fragment.getView();
    }

    @After
    public void tearDown() {
        // Common.userPos is static, so the child chosen by a switch would otherwise carry into
        // later tests in the same process.
        Common.userPos = 0;
    }

    @Test
    public void showsTodayTheChildHerPlaceHerPunchesAndTheWeather() {
        // The date line is formatted in the Chinese locale: year, month and day without leading
        // zeros, then the weekday written out.
        assertEquals(new SimpleDateFormat("y-M-d EEEE", Locale.CHINA).format(new Date()), text(home, R.id.tv_time));
        assertEquals("王小明", text(home, R.id.tv_name));
        waitFor(() -> text(home, R.id.tv_wea_tem).equals("19℃~26℃"));
        assertEquals("深圳市", text(home, R.id.tv_wea_location));
        assertEquals("晴", text(home, R.id.tv_wea_status));
        // The 晴 status is also shown as the a_qing picture behind the weather icon.
        assertEquals(R.drawable.a_qing, background(home.findViewById(R.id.iv_weather)));
        waitFor(() -> text(home, R.id.tv_loc).equals("现在正在广东省深圳市南山区南头街道"));
        waitFor(() -> text(home, R.id.tv_gosch).equals("07:52   上学"));
        assertEquals("18:40   放学", text(home, R.id.tv_leasch));

        ((TextView) home.findViewById(R.id.tv_gosch)).setText("");
        click(home.findViewById(R.id.ly_clorec));
        waitFor(() -> text(home, R.id.tv_gosch).equals("07:52   上学"));

        // Only this morning's arrival punched: the school's leaving rules have no time.
        records("attendance").asList().removeIf(p -> p.getAsJsonObject().has("daysago") && p.getAsJsonObject().get("lv").getAsInt() > 1);
        click(home.findViewById(R.id.ly_clorec));
        waitFor(() -> text(home, R.id.tv_leasch).equals("无记录   放学"));

        // With the day's punch request made to fail, the click must still end with its dialog
        // closed.
        down(Common.ip_getdayclock);
        click(home.findViewById(R.id.ly_clorec));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The tab's view is made again (as when a screen over it leaves the back stack); the phone's place then finds no address. */
    @Test
    public void aViewMadeAgainTakesPushesAndAPlaceWithoutAddressAsksNoWeather() {
        waitFor(() -> text(home, R.id.tv_wea_tem).equals("19℃~26℃") && text(home, R.id.tv_gosch).equals("07:52   上学")
                && text(home, R.id.tv_loc).equals("现在正在广东省深圳市南山区南头街道"));
        FragmentManager tabs = fragment.getFragmentManager();
        // commitNow detaches and attaches at once, so the fragment's view is destroyed and built
        // again before the next line.
        tabs.beginTransaction().detach(fragment).commitNow();
        tabs.beginTransaction().attach(fragment).commitNow();
        View again = fragment.getView();
        waitFor(() -> text(again, R.id.tv_gosch).equals("07:52   上学") && text(again, R.id.tv_loc).equals("现在正在广东省深圳市南山区南头街道"));
        // In a pushed position line, the third and fourth fields are longitude and latitude and
        // the fifth is the address shown after 现在正在. The eighth is the battery, shown as "  80%".
        push("d,S20160301,113.95,22.56,广东省深圳市南山区科技园,GPS,2025-03-10 13:00:00,80%,");
        assertEquals("现在正在广东省深圳市南山区科技园", text(again, R.id.tv_loc));
        assertEquals("  80%", text(again, R.id.tv_battery));
    }

    /** 王小红's only punch today is a leaving one: her school's arrival rule has no time. */
    @Test
    public void switchingChildShowsHerNamePlaceAndHerOwnTimes() {
        // Both of 王小明's answers are in before the switch, so none of them lands after 王小红's.
        waitFor(() -> text(home, R.id.tv_gosch).equals("07:52   上学"));
        waitFor(() -> text(home, R.id.tv_loc).equals("现在正在广东省深圳市南山区南头街道"));
        // Switches to the second child, at index 1. The tab must show her name at once and then
        // her own punch times and position.
        switchChild((MainActivity) fragment.getActivity(), 1);
        assertEquals("王小红", text(home, R.id.tv_name));
        waitFor(() -> text(home, R.id.tv_leasch).equals("16:30   放学"));
        // She has no arrival punch, so its time is replaced by 无记录.
        assertEquals("无记录   上学", text(home, R.id.tv_gosch));
        waitFor(() -> text(home, R.id.tv_loc).equals("现在正在广东省深圳市福田区深南大道"));
    }
}
