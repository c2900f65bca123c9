/*
 * Covers the home-and-school screen on the map. A helper opens it from the menu and replaces its
 * geocoder searches before they run, so the addresses shown are those the test chose. Tests check
 * the stored pair's markers and midpoint centre, clearing and placing both points with two taps,
 * the save and reload, and the address search with and without a result. Map state is read by
 * reflection from the map's mOverlays and mCenter fields.
 */
package com.teldator.xiaokedou.activity;

import android.widget.EditText;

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

import java.util.List;

import static com.teldator.xiaokedou.TestSupport.address;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.geocode;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.started;
import static com.teldator.xiaokedou.TestSupport.tap;
import static com.teldator.xiaokedou.TestSupport.tapMenu;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Home and school on the map: the stored pair, two taps with their addresses, saving, and the address search. */
@RunWith(RobolectricTestRunner.class)
public class HoAndScActivityTest {
    /**
     * The stored home and school coordinates that each test expects the screen to load first.
     */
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
        tapMenu(main, "家和学校");
        // The activity is built from the intent main started, and only create runs before the
        // geocoders are swapped, so start, resume and later lookups use the test's ones.
        ActivityController<HoAndScActivity> controller = Robolectric.buildActivity(HoAndScActivity.class,
                started(main, HoAndScActivity.class)).create();
        // The coordinates passed here are 0, 0; the screen places markers from the stored
        // coordinates and only reads the address names from these results.
        geocode(controller.get(), "mSearchHome", address(home, 0, 0));
        geocode(controller.get(), "mSearchSchool", address(school, 0, 0));
        // postCreate(null) runs with no saved state, as for a fresh open.
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static Object map(HoAndScActivity screen) {
        return ((MapView) screen.findViewById(R.id.id_bmapView)).getMap();
    }

    private static List<Overlay> overlays(HoAndScActivity screen) {
        // Overlays are read from the map's private list by reflection, in the order the screen
        // added them.
        return ReflectionHelpers.getField(map(screen), "mOverlays");
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // The 1e-9 tolerance leaves room only for floating-point error.
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    @Test
    public void theStoredPlacesShowWithTheirAddressesAndLockTheMap() {
        HoAndScActivity screen = open("南山区家", "南山区学校");
        waitFor(() -> text(screen, R.id.ed_home).equals("南山区家") && text(screen, R.id.ed_school).equals("南山区学校"));
        List<Overlay> overlays = overlays(screen);
        // Three overlays: home and school markers in that order, and a third that is not checked.
        assertEquals(3, overlays.size());
        assertAt(HOME, ((Marker) overlays.get(0)).getPosition());
        assertAt(SCHOOL, ((Marker) overlays.get(1)).getPosition());
        // The map is centred on the midpoint of the two places, the mean of each coordinate.
        assertAt(new LatLng((HOME.latitude + SCHOOL.latitude) / 2, (HOME.longitude + SCHOOL.longitude) / 2),
                ReflectionHelpers.getField(map(screen), "mCenter"));

        tap(screen.findViewById(R.id.id_bmapView), 100, 100);
        // While places are shown, a tap on the map is refused with a toast and adds no overlay.
        assertEquals("请先点击删除，再点击地图选择位置", toast());
        assertEquals(3, overlays.size());
    }

    @Test
    public void twoTapsPlaceHomeAndSchoolWhichSaveAndShowAgain() {
        HoAndScActivity screen = open("旧家", "旧学校");
        waitFor(() -> text(screen, R.id.ed_home).equals("旧家") && text(screen, R.id.ed_school).equals("旧学校"));
        click(screen.findViewById(R.id.iv_delete));
        // The delete icon clears every overlay, after which confirm must ask for both places.
        assertEquals(0, overlays(screen).size());
        click(screen.findViewById(R.id.iv_check));
        assertEquals("请选择家里和学校的位置", toast());

        // New geocoder results are set before the taps so each tapped point is named by its own
        // result.
        geocode(screen, "mSearchHome", address("新家", 0, 0));
        geocode(screen, "mSearchSchool", address("新学校", 0, 0));
        // The first tap places home and the second school; different pixels give different
        // coordinates.
        tap(screen.findViewById(R.id.id_bmapView), 60, 80);
        tap(screen.findViewById(R.id.id_bmapView), 200, 150);
        waitFor(() -> text(screen, R.id.ed_home).equals("新家") && text(screen, R.id.ed_school).equals("新学校"));
        LatLng home = ((Marker) overlays(screen).get(0)).getPosition();
        LatLng school = ((Marker) overlays(screen).get(1)).getPosition();
        // The tapped home must differ from the stored one, so the reload below proves the new pair
        // was saved.
        assertNotEquals(HOME.latitude, home.latitude, 1e-6);
        assertNotEquals(home.latitude, school.latitude, 1e-6);
        click(screen.findViewById(R.id.iv_check));
        waitFor(() -> "保存成功".equals(toast()));

        HoAndScActivity again = open("新家", "新学校");
        // The reopened screen has to load all three overlays before the tapped positions are
        // compared.
        waitFor(() -> overlays(again).size() == 3);
        assertAt(home, ((Marker) overlays(again).get(0)).getPosition());
        assertAt(school, ((Marker) overlays(again).get(1)).getPosition());
    }

    @Test
    public void theSearchMovesTheMapToTheAddressOrSaysNothingWasFound() {
        HoAndScActivity screen = open("南山区家", "南山区学校");
        waitFor(() -> overlays(screen).size() == 3);
        ((EditText) screen.findViewById(R.id.ed_home)).setText("深圳湾公园");
        // The search result puts the map centre at its own coordinates, which the wait and assert
        // check.
        geocode(screen, "mSearch", address("深圳湾公园", 22.5235, 113.9527));
        click(screen.findViewById(R.id.iv_seahome));
        waitFor(() -> ((LatLng) ReflectionHelpers.getField(map(screen), "mCenter")).latitude == 22.5235);
        assertAt(new LatLng(22.5235, 113.9527), ReflectionHelpers.getField(map(screen), "mCenter"));

        // With no address given, the search is expected to find nothing and show the not-found
        // toast.
        geocode(screen, "mSearch");
        click(screen.findViewById(R.id.iv_seaschool));
        waitFor(() -> "抱歉，未能找到结果".equals(toast()));
    }
}
