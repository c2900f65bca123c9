/*
 * Checks the logged-in main screen. Its three tabs are fragments that the bar shows and hides
 * without replacing them, and its left drawer opens from the home tab and holds the logout back to
 * the login screen.
 */
package com.teldator.xiaokedou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.teldator.xiaokedou.Fragment.CommunicationFragment;
import com.teldator.xiaokedou.Fragment.HomePageFragment;
import com.teldator.xiaokedou.Fragment.LocationFragment;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen: its three tabs, shown and hidden, and its left menu with the logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void theTabBarShowsOneTabAndKeepsTheOthers() throws Exception {
        MainActivity main = login();
        // The fragment list is copied so the final comparison can prove that no switch added,
        // removed or reordered a fragment.
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        assertTrue(tabs.get(0) instanceof HomePageFragment && tabs.get(1) instanceof LocationFragment
                && tabs.get(2) instanceof CommunicationFragment);
        // The bar ends with home again, so i % 3 maps index 3 back to fragment 0. At i = 3 only
        // tabs.get(0) must be visible, which also checks that returning to a tab shows it again.
        int[] bar = {R.id.tv_tab_home, R.id.tv_tab_loc, R.id.tv_tab_com, R.id.tv_tab_home};
        for (int i = 0; i < bar.length; i++) {
            click(main.findViewById(bar[i]));
            for (int j = 0; j < tabs.size(); j++) {
                assertEquals(j == i % 3, tabs.get(j).isVisible());
            }
        }
        assertEquals(tabs, main.getSupportFragmentManager().getFragments());
    }

    @Test
    public void theMenuOpensFromTheHomeTabAndLogsOut() throws Exception {
        MainActivity main = login();
        String session = SpUtils.getPersistenceString(main, "user0", "sessionID");
        click(main.findViewById(R.id.ly_lefticon));
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));

        // Logout starts the login screen and finishes the main one. It replaces the stored session
        // id with "11", and the server's answer for the old session then contains errcode "1".
        openMenu(main, "退出登录", LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("11", SpUtils.getPersistenceString(main, "user0", "sessionID"));
        assertTrue(post(Common.ip_loginout, "sessionid", session).contains("\"errcode\":\"1\""));
    }
}
