/*
 * Checks the register and forgot-password web pages opened from the login screen's links. submit
 * plays the page's part: it posts phone and password to the URL the WebView last loaded, turns the
 * answer into page JSON with pageJson, and passes that to the bridge registered as
 * "AndroidWebView". The tests then check the toast, the next screen, and which screens finish. The
 * last test calls the WebViewClient directly to see how it routes outside links and the app's own
 * pages.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.camera.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.teldator.xiaokedou.TestSupport.PHONE;
import static com.teldator.xiaokedou.TestSupport.launch;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.pageJson;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under Robolectric a WebView runs no script: the test posts the page's form and hands its answer to the bridge. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    /** Opens the page from the login screen link, submits the form as the page would and hands on its answer. */
    private LoginWebActivity submit(Activity login, int link, String phone, String password) throws Exception {
        login.findViewById(link).performClick();
        LoginWebActivity web = next(login, LoginWebActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.wv_web));
        // Posting to the last loaded URL reaches the same server handler the form would.
        String json = pageJson(post(page.getLastLoadedUrl(), "phone", phone, "password", password));
        ((LoginWebActivity.AndroidWebView) page.getJavascriptInterface("AndroidWebView")).showInfoFromJs(json);
        return web;
    }

    @Test
    public void registeringGoesOnToBindACardAndClosesTheLoginScreen() throws Exception {
        Activity login = launch();
        // A phone not yet registered succeeds: the capture screen opens as a first bind, and both
        // the web screen and the login screen finish.
        LoginWebActivity web = submit(login, R.id.tv_register, "13700000003", "abc123");
        assertEquals(Common.ip1 + Common.ip_register, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals("注册成功", toast());
        CaptureActivity capture = next(web, CaptureActivity.class);
        assertEquals("1", capture.getIntent().getStringExtra("isfirstbind"));
        assertTrue(web.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void findingThePasswordSetsANewOne() throws Exception {
        // PHONE is the existing account. After its password is reset to 654321 through the page, a
        // login with the new password reaches the main screen.
        LoginWebActivity web = submit(launch(), R.id.tv_forgetpass, PHONE, "654321");
        assertEquals(Common.ip1 + Common.ip_findpass, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals("修改成功", toast());
        assertTrue(web.isFinishing());
        next(login(PHONE, "654321"), MainActivity.class);
    }

    @Test
    public void aRefusedFormToastsWhyAndStays() throws Exception {
        Activity login = launch();
        // Registering a phone that already exists is refused with the server's reason. Neither
        // screen finishes and no screen starts.
        LoginWebActivity web = submit(login, R.id.tv_register, PHONE, "abc123");
        assertEquals("该手机号已注册", toast());
        assertFalse(web.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void anOutsideLinkOpensInTheBrowserAndAnOwnPageStaysInThePage() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.tv_register).performClick();
        LoginWebActivity web = next(login, LoginWebActivity.class);
        WebView view = web.findViewById(R.id.wv_web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Both kinds of URL return true. The outside one leaves the page on the register URL and
        // starts an ACTION_VIEW intent for the browser, while the app's own find-password URL is
        // loaded into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://outside.example/page"));
        assertEquals(Common.ip1 + Common.ip_register, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/page", browser.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, Common.ip1 + Common.ip_findpass));
        assertEquals(Common.ip1 + Common.ip_findpass, shadowOf(view).getLastLoadedUrl());
    }
}
