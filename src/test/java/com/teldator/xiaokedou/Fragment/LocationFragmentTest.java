/*
 * Tests the location tab, the second fragment of the logged-in main screen, by reading the Baidu
 * map's own fields through reflection: mOverlays for the child marker, mCenter for the map centre
 * and mMyLocationData for the phone. The child's position first comes from the server and is then
 * moved by a pushed line; the refresh button brings back the server's answer.
 */
package com.teldator.xiaokedou.Fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.phoneAt;
import static com.teldator.xiaokedou.TestSupport.push;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The location tab: the child's last position and the phone's, the refresh button, position pushes. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void showsTheChildAndThePhoneFollowsPushesAndRefreshes() throws Exception {
        MainActivity main = login();
        // The phone's place is set before the tab opens, so the scan the tab runs later reports
        // 22.54.
        phoneAt(22.54, 113.93);
        click(main.findViewById(R.id.tv_tab_loc));
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        BaiduMap map = ((TextureMapView) tab.findViewById(R.id.id_bmapView)).getMap();
        waitFor(() -> text(tab, R.id.tv_loc).equals("当前位置:广东省深圳市南山区南头街道"));
        assertEquals("定位方式:基站", text(tab, R.id.tv_locway));
        assertEquals("定位时间:2025-03-10 12:20:40", text(tab, R.id.tv_loctime));
        assertChildAt(map, 22.533013, 113.930476);
        // Advancing the main looper's clock by six seconds lets the tab's timed scan run without a
        // real wait. The phone's latitude must then match exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the tab's next scan
        waitFor(() -> getField(map, "mMyLocationData") != null);
        assertEquals(22.54, (double) getField(getField(map, "mMyLocationData"), "mLatitude"), 0);

        // The push's fourth field, 22.56, is the latitude and its third, 113.95, the longitude, as
        // the marker check below shows. The push also marks the device online.
        push("d,S20160301,113.95,22.56,广东省深圳市南山区科技园,GPS,2025-03-10 13:00:00,80%,");
        assertEquals("当前位置:广东省深圳市南山区科技园", text(tab, R.id.tv_loc));
        assertEquals("定位时间:2025-03-10 13:00:00", text(tab, R.id.tv_loctime));
        assertEquals("设备在线中", text(tab, R.id.tv_devstate));
        assertChildAt(map, 22.56, 113.95);

        // Refresh asks the server again, so the marker goes back to the server's position.
        click(tab.findViewById(R.id.btn_location));
        waitFor(() -> text(tab, R.id.tv_loc).equals("当前位置:广东省深圳市南山区南头街道"));
        assertChildAt(map, 22.533013, 113.930476);
    }

    /** The tab's view is made again (as when a screen over it leaves the back stack). */
    @Test
    public void aViewMadeAgainStillFollowsPushes() throws Exception {
        MainActivity main = login();
        click(main.findViewById(R.id.tv_tab_loc));
        Fragment location = main.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> text(location.getView(), R.id.tv_loc).equals("当前位置:广东省深圳市南山区南头街道"));
        // Detach and attach with commitNow destroy and rebuild the tab's view at once. The test
        // waits for the new view to be filled before pushing.
        main.getSupportFragmentManager().beginTransaction().detach(location).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(location).commitNow();
        View tab = location.getView();
        waitFor(() -> text(tab, R.id.tv_loc).equals("当前位置:广东省深圳市南山区南头街道"));
        push("d,S20160301,113.95,22.56,广东省深圳市南山区科技园,GPS,2025-03-10 13:00:00,80%,");
        assertEquals("当前位置:广东省深圳市南山区科技园", text(tab, R.id.tv_loc));
    }

    /** One child marker, and the map centred on it. */
    private static void assertChildAt(BaiduMap map, double lat, double lon) {
        // Exactly one overlay must exist, so an old child marker left on the map after a move
        // fails the check.
        List<Marker> overlays = getField(map, "mOverlays");
        assertEquals(1, overlays.size());
        LatLng[] points = {overlays.get(0).getPosition(), getField(map, "mCenter")};
        for (LatLng point : points) {
            // A delta of 0 demands exact equality: the coordinates must reach both the marker and
            // the centre unchanged.
            assertEquals(lat, point.latitude, 0);
            assertEquals(lon, point.longitude, 0);
        }
    }
}
