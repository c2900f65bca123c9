/*
 * Checks the dialog the app shows once the platform no longer knows the stored session. After a
 * login, a second startServer resets the platform, so the next check from GuideNumActivity ends in
 * a LoginDialog. Its cancel button closes the dialog and leaves the screen open. Its confirm
 * button starts LoginActivity and finishes both that screen and MainActivity, while user0's stored
 * session id and guide flag remain in preferences.
 */
package com.teldator.xiaokedou.View;

import android.widget.EditText;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.activity.GuideNumActivity;
import com.teldator.xiaokedou.activity.LoginActivity;
import com.teldator.xiaokedou.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void aLostSessionOffersToLogInAgain() throws Exception {
        MainActivity main = login();
        startServer(); // the platform forgets its sessions
        GuideNumActivity num = Robolectric.setupActivity(GuideNumActivity.class);
        ((EditText) num.findViewById(R.id.ed1)).setText("爸爸");
        ((EditText) num.findViewById(R.id.ed2)).setText("13800138000");
        click(num.findViewById(R.id.btn_check));
        // The check is answered on the platform's thread, so the test polls until the dialog
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_uncheck));
        assertFalse(dialog.isShowing());
        assertFalse(num.isFinishing());

        click(dialog.findViewById(R.id.btn_check));
        next(num, LoginActivity.class);
        assertTrue(num.isFinishing());
        assertTrue(main.isFinishing());
        // The stale session value is still stored after confirming, so the logout does not clear
        // it.
        assertEquals("11", SpUtils.getPersistenceString(num, "user0", "sessionID"));
        assertTrue(SpUtils.getPersistenceBoolean(num, "user0", "ispassthreeguide"));
        // A second full login must still succeed after the forced logout.
        login();
    }
}
