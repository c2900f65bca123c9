/*
 * Tests the about screen reached through the main menu after a fresh login. The first test walks
 * its entries. The terms and manual entries each start their activity, feedback is refused when
 * empty and accepted with text, and a rating tap sets the shown grade before it is submitted. The
 * second test drives the update check by changing the installed versionCode. At 2 the app says it
 * is current, and at 1 it shows a dialog of release notes whose positive button queues exactly one
 * download.
 */
package com.teldator.xiaokedou.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.EditText;

import com.teldator.xiaokedou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen from the main menu: terms, help, feedback, rating and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        startServer();
        about = openMenu(login(), "关于我们", AboutActivity.class);
    }

    @Test
    public void termsHelpFeedbackAndRating() throws Exception {
        click(about.findViewById(R.id.ly_service));
        next(about, AboutServiceActivity.class);
        click(about.findViewById(R.id.ly_lineoperate));
        next(about, AboutOperaActivity.class);

        click(about.findViewById(R.id.ly_fedback));
        AboutFeedBackActivity feedback = next(about, AboutFeedBackActivity.class);
        click(feedback.findViewById(R.id.btn_submit));
        // With ed_ques still empty, submitting is rejected with this toast.
        waitFor(() -> "请输入反馈内容".equals(toast()));
        ((EditText) feedback.findViewById(R.id.ed_ques)).setText("定位很准");
        click(feedback.findViewById(R.id.btn_submit));
        waitFor(() -> "提交成功".equals(toast()));

        click(about.findViewById(R.id.ly_score));
        AboutRankActivity rank = next(about, AboutRankActivity.class);
        click(rank.findViewById(R.id.ly_rankgood));
        // The grade label changes on the tap itself, before the rating is submitted.
        assertEquals("良", text(rank, R.id.tv_rank));
        click(rank.findViewById(R.id.btn_submit));
        waitFor(() -> "设置成功".equals(toast()));
    }

    @Test
    public void anUpToDateAppSaysSoANewerEditionIsOfferedAndDownloaded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installed versionCode is changed in place through the shadow package manager; 2
        // leads to the up-to-date toast below and 1 leads to the offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click(about.findViewById(R.id.ly_update));
        waitFor(() -> "已经是最新版本".equals(toast()));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        click(about.findViewById(R.id.ly_update));
        // The offer dialog appears only after the platform answers, so the test polls for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1. 新增授权第二人用户"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The expected URI is the xiaokedou.apk system property plus /apk/app.apk, so this
        // assertion depends on that property being set for the run.
        assertEquals(System.getProperty("xiaokedou.apk") + "/apk/app.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
