/*
 * Tests the alarm popup that opens when an alarm push arrives after login. The pushed
 * comma-separated line drives what the popup shows: its last field becomes the message and its
 * date field becomes the time. Its first two numbers place the map marker. The test then checks
 * that the check button goes on to the messages and finishes the popup. A second popup, rebuilt
 * from the same intent, checks that the close button alone also finishes it.
 */
package com.teldator.xiaokedou.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.push;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The alarm popup an alarm push opens: its message, time and place, then the messages or closed. */
@RunWith(RobolectricTestRunner.class)
public class PoliceActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void showsTheAlarmThenGoesOnToTheMessagesOrCloses() throws Exception {
        MainActivity main = login();
        // The line gives longitude before latitude, as the marker checks below show. The message
        // field has a leading space that does not reach tv_mes.
        push("monitor,S20160301,113.930476,22.533013,广东省深圳市南山区南头街道,GPS,2025-03-10 16:40:21,70%, 离开安全区域");
        PoliceActivity police = next(main, PoliceActivity.class);
        assertEquals("离开安全区域", text(police, R.id.tv_mes));
        assertEquals("2025-03-10 16:40:21", text(police, R.id.tv_time));
        BaiduMap map = ((TextureMapView) police.findViewById(R.id.id_bmapView)).getMap();
        // BaiduMap keeps its overlays in a private list, so the marker is read by reflection
        // rather than through a public getter.
        List<Marker> overlays = getField(map, "mOverlays");
        // The delta of 0 demands the exact pushed coordinates, so any rounding on the way to the
        // marker fails here.
        assertEquals(22.533013, overlays.get(0).getPosition().latitude, 0);
        assertEquals(113.930476, overlays.get(0).getPosition().longitude, 0);

        click(police.findViewById(R.id.btn_check));
        next(police, MessageActivity.class);
        assertTrue(police.isFinishing());
        // The first popup is already finishing, so a fresh one is built from the same intent to
        // test the close button on its own.
        police = Robolectric.buildActivity(PoliceActivity.class, police.getIntent()).setup().get();
        click(police.findViewById(R.id.btn_close));
        assertTrue(police.isFinishing());
    }
}
