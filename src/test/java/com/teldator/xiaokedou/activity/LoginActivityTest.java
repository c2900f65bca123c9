/*
 * Checks where a login sends each kind of account and what a refused login leaves behind. The main
 * screen is for an account with cards and the guide done, the guide for one without it, card
 * binding for one without a card, and nowhere on bad input. Results are read back from SpUtils
 * persistence under the user0 and user1 keys, from the next started activity, from toasts and from
 * whether the login screen finishes. newAccount creates an account with a phone and an optional
 * card code before logging in. Two further tests cover the password filter and the help link.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.camera.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.teldator.xiaokedou.TestSupport.PASSWORD;
import static com.teldator.xiaokedou.TestSupport.launch;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.newAccount;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void anAccountWithCardsAndTheGuideDoneGoesToTheMainScreen() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        // The default account has passed the guide and holds two cards. Each card is stored under
        // its own key (user0, user1), and both keys get the same session id.
        assertTrue(SpUtils.getPersistenceBoolean(app, "user0", "ispassthreeguide"));
        assertEquals("860001000000011", SpUtils.getPersistenceString(app, "user0", "c_DevCode"));
        assertEquals("王小红", SpUtils.getPersistenceString(app, "user1", "c_StuName"));
        assertEquals(SpUtils.getPersistenceString(app, "user0", "sessionID"), SpUtils.getPersistenceString(app, "user1", "sessionID"));
    }

    @Test
    public void anAccountWithoutTheGuideGoesToTheGuide() throws Exception {
        // This account has a card but has not done the guide, so login goes to the guide and
        // closes itself. The flag stays false while c_Guid is still stored.
        newAccount("13700000001", "860001000000022");
        Activity login = login("13700000001", PASSWORD);
        next(login, GuideParActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(SpUtils.getPersistenceBoolean(login, "user0", "ispassthreeguide"));
        assertEquals("stu-0002", SpUtils.getPersistenceString(login, "user0", "c_Guid"));
    }

    @Test
    public void anAccountWithoutACardGoesToBindOne() throws Exception {
        // A null card code makes an account with no card. Login then opens the capture screen with
        // isfirstbind "1" and a non-empty session id.
        newAccount("13700000002", null);
        CaptureActivity capture = next(login("13700000002", PASSWORD), CaptureActivity.class);
        Intent intent = capture.getIntent();
        assertEquals("1", intent.getStringExtra("isfirstbind"));
        assertFalse(intent.getStringExtra("sessionid").isEmpty());
    }

    @Test
    public void aBadPhoneAWrongPasswordOrNoNetworkOnlyToast() throws Exception {
        // A 10-digit phone is refused at once with a toast.
        Activity login = login("1380013800", PASSWORD);
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) login.findViewById(R.id.ed_user)).setText("13800138000");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong-password answer comes back asynchronously, so the test waits for its toast.
        waitFor(() -> "请检查账号或密码".equals(toast()));
        // With no active network the next click toasts at once.
        shadowOf((ConnectivityManager) login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请检查网络", toast());
        // After all three refusals no screen has been started and the login screen is still open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void thePasswordFieldDropsChineseCharacters() throws Exception {
        Activity login = launch();
        EditText password = login.findViewById(R.id.ed_pass);
        // The field's filter drops both Chinese characters, so "12中3文456" is stored as "123456".
        password.setText("12中3文456");
        assertEquals("123456", password.getText().toString());
    }

    @Test
    public void theOperationHelpOpensFromTheLoginScreen() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.tv_operate).performClick();
        next(login, AboutOperaActivity.class);
        // The help screen opens on top of the login screen, which stays open.
        assertFalse(login.isFinishing());
    }
}
