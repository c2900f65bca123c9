package com.teldator.xiaokedou.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home and school on the map: the stored pair, two taps with their addresses, saving, and the address search. */
@RunWith(RobolectricTestRunner.class)
public class HoAndScActivityTest {
    private static final LatLng HOME = new LatLng(22.540503, 113.934528);
    private static final LatLng SCHOOL = new LatLng(22.533013, 113.930476);
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
    }

    /** Opens 家和学校 from the menu; the geocoder names whatever the screen looks up home and school. */
    private HoAndScActivity open(String home, String school) {
        main.getMenu().showMenu();
        ListView menu = main.findViewById(R.id.lv_menu);
        int entry = 0;
        while (!"家和学校".equals(menu.getItemAtPosition(entry))) {
            entry++;
        }
        menu.performItemClick(null, entry, entry);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HoAndScActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HoAndScActivity> controller = Robolectric.buildActivity(HoAndScActivity.class, intent).create();
        answer(controller.get(), "mSearchHome", place(home, 0, 0));
        answer(controller.get(), "mSearchSchool", place(school, 0, 0));
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static Address place(String line, double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** What the geocoder behind one of the screen's GeoCoders answers from now on. */
    private static void answer(HoAndScActivity screen, String coder, Address... found) {
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, coder), "mGeocoder");
        shadowOf(geocoder).setFromLocation(new ArrayList<>(Arrays.asList(found)));
    }

    private static void tap(HoAndScActivity screen, float x, float y) {
        View map = screen.findViewById(R.id.id_bmapView);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object map(HoAndScActivity screen) {
        return ((MapView) screen.findViewById(R.id.id_bmapView)).getMap();
    }

    private static List<Overlay> overlays(HoAndScActivity screen) {
        return ReflectionHelpers.getField(map(screen), "mOverlays");
    }

    private static String text(HoAndScActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    @Test
    public void theStoredPlacesShowWithTheirAddressesAndLockTheMap() {
        HoAndScActivity screen = open("南山区家", "南山区学校");
        waitFor(() -> text(screen, R.id.ed_home).equals("南山区家") && text(screen, R.id.ed_school).equals("南山区学校"));
        List<Overlay> overlays = overlays(screen);
        assertEquals(3, overlays.size());
        assertAt(HOME, ((Marker) overlays.get(0)).getPosition());
        assertAt(SCHOOL, ((Marker) overlays.get(1)).getPosition());
        assertAt(new LatLng((HOME.latitude + SCHOOL.latitude) / 2, (HOME.longitude + SCHOOL.longitude) / 2),
                ReflectionHelpers.getField(map(screen), "mCenter"));

        tap(screen, 100, 100);
        assertEquals("请先点击删除，再点击地图选择位置", toast());
        assertEquals(3, overlays.size());
    }

    @Test
    public void twoTapsPlaceHomeAndSchoolWhichSaveAndShowAgain() {
        HoAndScActivity screen = open("旧家", "旧学校");
        waitFor(() -> text(screen, R.id.ed_home).equals("旧家") && text(screen, R.id.ed_school).equals("旧学校"));
        click(screen.findViewById(R.id.iv_delete));
        assertEquals(0, overlays(screen).size());
        click(screen.findViewById(R.id.iv_check));
        assertEquals("请选择家里和学校的位置", toast());

        answer(screen, "mSearchHome", place("新家", 0, 0));
        answer(screen, "mSearchSchool", place("新学校", 0, 0));
        tap(screen, 60, 80);
        tap(screen, 200, 150);
        waitFor(() -> text(screen, R.id.ed_home).equals("新家") && text(screen, R.id.ed_school).equals("新学校"));
        LatLng home = ((Marker) overlays(screen).get(0)).getPosition();
        LatLng school = ((Marker) overlays(screen).get(1)).getPosition();
        assertNotEquals(HOME.latitude, home.latitude, 1e-6);
        assertNotEquals(home.latitude, school.latitude, 1e-6);
        click(screen.findViewById(R.id.iv_check));
        waitFor(() -> "保存成功".equals(toast()));

        HoAndScActivity again = open("新家", "新学校");
        waitFor(() -> overlays(again).size() == 3);
        assertAt(home, ((Marker) overlays(again).get(0)).getPosition());
        assertAt(school, ((Marker) overlays(again).get(1)).getPosition());
    }

    @Test
    public void theSearchMovesTheMapToTheAddressOrSaysNothingWasFound() {
        HoAndScActivity screen = open("南山区家", "南山区学校");
        waitFor(() -> overlays(screen).size() == 3);
        ((EditText) screen.findViewById(R.id.ed_home)).setText("深圳湾公园");
        answer(screen, "mSearch", place("深圳湾公园", 22.5235, 113.9527));
        click(screen.findViewById(R.id.iv_seahome));
        waitFor(() -> ((LatLng) ReflectionHelpers.getField(map(screen), "mCenter")).latitude == 22.5235);
        assertAt(new LatLng(22.5235, 113.9527), ReflectionHelpers.getField(map(screen), "mCenter"));

        answer(screen, "mSearch");
        click(screen.findViewById(R.id.iv_seaschool));
        waitFor(() -> "抱歉，未能找到结果".equals(toast()));
    }
}
