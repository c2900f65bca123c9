/*
 * Covers the three-step guide that a new account with a bound card goes through after login:
 * parent details, child details, then family numbers. setUp creates that account and expects login
 * to land on GuideParActivity. Later steps are started on their own with
 * Robolectric.setupActivity, so each step's input checks and stored results are tested apart from
 * the others. Finishing the last step sets ispassthreeguide, and the next login then goes straight
 * to MainActivity.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.SchoolServer;

import static com.teldator.xiaokedou.TestSupport.PASSWORD;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.crop;
import static com.teldator.xiaokedou.TestSupport.dialogInput;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.loaded;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.newAccount;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.pickPhoto;
import static com.teldator.xiaokedou.TestSupport.sheetItem;
import static com.teldator.xiaokedou.TestSupport.shootAcrossRecreation;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide of an account that has a card and has not done it: parent, child, family numbers. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * The guide's first step, which login opens for the new account in setUp.
     */
    private GuideParActivity par;

    @Before
    public void setUp() throws Exception {
        startServer();
        // The account number and device code are shared with the login calls below, which must use
        // the same number.
        newAccount("13700000006", "860001000000011");
        par = next(login("13700000006", PASSWORD), GuideParActivity.class);
    }

    @Test
    public void theParentSetsNameAndSexThenGoesOn() throws Exception {
        click(par.findViewById(R.id.ly_name));
        dialogInput("李明");
        waitFor(() -> text(par, R.id.tv_name).equals("李明"));
        click(par.findViewById(R.id.ly_sex));
        sheetItem("女");
        waitFor(() -> text(par, R.id.tv_sex).equals("女"));
        click(par.findViewById(R.id.btn_check));
        next(par, GuideChiActivity.class);
        // Moving on to the child step must also finish the parent step, so back cannot return to
        // it.
        assertTrue(par.isFinishing());
    }

    @Test
    public void theChildGetsPhotoNameNicknameSexAndSimThenGoesOn() throws Exception {
        GuideChiActivity chi = Robolectric.setupActivity(GuideChiActivity.class);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The same content Uri that was picked is passed to crop; the upload shows as an
        // "/upload/" path in the stored c_Photo.
        pickPhoto(chi, R.id.ly_face, photo);
        crop(chi, photo);
        assertTrue(SpUtils.getPersistenceString(chi, "user0", "c_Photo").contains("/upload/"));

        click(chi.findViewById(R.id.ly_name));
        dialogInput("王小明");
        click(chi.findViewById(R.id.ly_nickname));
        dialogInput("小明");
        click(chi.findViewById(R.id.ly_sex));
        sheetItem("男");
        click(chi.findViewById(R.id.ly_sim));
        dialogInput("13900139009");
        waitFor(() -> text(chi, R.id.tv_simcode).equals("13900139009") && text(chi, R.id.tv_sex).equals("男")
                && text(chi, R.id.tv_nick).equals("小明") && text(chi, R.id.tv_name).equals("王小明"));
        // 男 is stored as "boy".
        assertEquals("boy", SpUtils.getPersistenceString(chi, "user0", "c_Sex"));
        click(chi.findViewById(R.id.btn_check));
        next(chi, GuideNumActivity.class);
    }

    @Test
    public void theFamilyNumbersFinishTheGuide() throws Exception {
        GuideNumActivity num = Robolectric.setupActivity(GuideNumActivity.class);
        ((EditText) num.findViewById(R.id.ed3)).setText("妈妈");
        ((EditText) num.findViewById(R.id.ed4)).setText("13800138001");
        click(num.findViewById(R.id.btn_check));
        next(num, MainActivity.class);
        assertEquals("设置成功", toast());
        assertTrue(SpUtils.getPersistenceBoolean(num, "user0", "ispassthreeguide"));
        // A second login of the same account must skip the guide, since the flag was set.
        next(login("13700000006", PASSWORD), MainActivity.class);
    }

    @Test
    public void eachStepRefusesWhatIsMissingOrMalformed() throws Exception {
        // The parent step without a name is refused with the set-name toast.
        click(par.findViewById(R.id.btn_check));
        assertEquals("请设置姓名", toast());
        GuideChiActivity chi = Robolectric.setupActivity(GuideChiActivity.class);
        click(chi.findViewById(R.id.ly_sim));
        // Five digits are refused as a SIM number, and the child step without a name is refused as
        // well.
        dialogInput("12345");
        assertEquals("请输入正确的sim卡号", toast());
        click(chi.findViewById(R.id.btn_check));
        assertEquals("请设置姓名", toast());
        GuideNumActivity num = Robolectric.setupActivity(GuideNumActivity.class);
        ((EditText) num.findViewById(R.id.ed1)).setText("爸爸");
        // A name with no number counts as no family number at all.
        click(num.findViewById(R.id.btn_check));
        assertEquals("至少设置一个亲情号码", toast());
        ((EditText) num.findViewById(R.id.ed2)).setText("13800138000");
        ((EditText) num.findViewById(R.id.ed6)).setText("1380013");
        click(num.findViewById(R.id.btn_check));
        assertEquals("请输入正确的手机号码", toast());
        for (Activity step : new Activity[]{par, chi, num}) {
            assertFalse(step.isFinishing());
            // No refused step may finish or start another screen.
            assertEquals(null, shadowOf(step).getNextStartedActivity());
        }
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploadedAfterTheChildStepIsRecreated() throws Exception {
        ActivityController<GuideChiActivity> screen = Robolectric.buildActivity(GuideChiActivity.class).setup();
        crop(screen.get(), shootAcrossRecreation(screen, R.id.ly_face));
    }

    /** The last request failing, the session ended, the save failing: each closes the spinner and says why. */
    @Test
    public void aFailedFamilyNumberSaveClosesItsDialogAndSaysWhy() throws Exception {
        GuideNumActivity num = Robolectric.setupActivity(GuideNumActivity.class);
        ((EditText) num.findViewById(R.id.ed3)).setText("妈妈");
        ((EditText) num.findViewById(R.id.ed4)).setText("13800138001");
        // Taking Common.ip_setinitial down makes the first request of the save fail.
        down(Common.ip_setinitial);
        click(num.findViewById(R.id.btn_check));
        loaded(num);
        // The dialog that is latest once the failed save has settled is kept as the spinner, so
        // the session-ended case can check that it closed.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertEquals("请检查网络", toast());
        // After SchoolServer.reset() the session is gone, and confirm is expected to bring up
        // LoginDialog with the spinner closed.
        SchoolServer.reset();
        click(num.findViewById(R.id.btn_check));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertFalse(spinner.isShowing());
        ShadowToast.reset();
        // With the family-number request down, the save fails with the network toast and the step
        // stays open.
        down(Common.ip_setfamily);
        click(num.findViewById(R.id.btn_check));
        loaded(num);
        assertEquals("请检查网络", toast());
        assertFalse(num.isFinishing());
    }
}
