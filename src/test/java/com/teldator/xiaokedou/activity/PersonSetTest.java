/*
 * Checks the parent's profile opened from the main menu. The tests edit the photo and each field
 * and confirm them on a freshly opened profile, change the password and prove it through login,
 * and list a QR code for each card. A photo can come from the gallery or from the camera across a
 * recreation, and each photo goes through crop. setUp waits until the profile has loaded, so every
 * test starts from the server's values; down makes one endpoint fail so that error paths can be
 * reached.
 */
package com.teldator.xiaokedou.activity;

import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.teldator.xiaokedou.TestSupport.PASSWORD;
import static com.teldator.xiaokedou.TestSupport.PHONE;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.crop;
import static com.teldator.xiaokedou.TestSupport.dialogInput;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.pickPhoto;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.sheetItem;
import static com.teldator.xiaokedou.TestSupport.shootAcrossRecreation;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The parent's profile from the main menu: photo and fields, the password, the cards' QR codes. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetTest {
    private MainActivity main;
    private PersonSetActivity person;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
        person = openMenu(main, "个人资料", PersonSetActivity.class);
        // The fields fill after an asynchronous request, so setUp waits for the name before any
        // test reads or edits them.
        waitFor(() -> text(person, R.id.tv_name).equals("王建国"));
    }

    @Test
    public void theProfileTakesAGalleryPhotoAndEachField() throws Exception {
        assertEquals("男", text(person, R.id.tv_sex));
        assertEquals("0755-26001234", text(person, R.id.tv_number));
        assertEquals(PHONE, text(person, R.id.tv_phone));
        // The same content URI is given to pickPhoto as the gallery result and to crop as the
        // image to crop.
        Uri photo = Uri.parse("content://media/external/images/media/8");
        pickPhoto(person, R.id.ly_face, photo);
        crop(person, photo);

        click(person.findViewById(R.id.ly_name));
        dialogInput("王建华");
        click(person.findViewById(R.id.ly_sex));
        sheetItem("女");
        click(person.findViewById(R.id.ly_number));
        dialogInput("0755-26009999");
        click(person.findViewById(R.id.ly_email));
        // "wjh" has no @, so it is refused with a toast and the test enters a valid address next.
        dialogInput("wjh");
        assertEquals("请输入正确的邮箱地址", toast());
        dialogInput("wjh@mail.example");
        click(person.findViewById(R.id.ly_phone));
        dialogInput("13800138009");
        // The phone change lands asynchronously, so the test waits for it before reopening.
        waitFor(() -> text(person, R.id.tv_phone).equals("13800138009"));

        // A second profile screen loads again from the server, so matching values prove each edit
        // was saved and not only displayed.
        PersonSetActivity again = openMenu(main, "个人资料", PersonSetActivity.class);
        waitFor(() -> text(again, R.id.tv_name).equals("王建华"));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("0755-26009999", text(again, R.id.tv_number));
        assertEquals("wjh@mail.example", text(again, R.id.tv_email));
        assertEquals("13800138009", text(again, R.id.tv_phone));
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        click(person.findViewById(R.id.ly_findpass));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.ed_oldpwd);
        // The old-password field is kept so the same dialog can be retried after the refusal.
        old.setText("000000");
        ((EditText) dialog.findViewById(R.id.ed_newpwd)).setText("654321");
        dialog.findViewById(R.id.btn_check).performClick();
        waitFor(() -> "原密码错误".equals(toast()));
        old.setText(PASSWORD);
        dialog.findViewById(R.id.btn_check).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        // Only a successful change closes the dialog.
        assertFalse(dialog.isShowing());

        // The old password is now refused, and only the new one reaches the main screen.
        login(PHONE, PASSWORD);
        waitFor(() -> "请检查账号或密码".equals(toast()));
        next(login(PHONE, "654321"), MainActivity.class);
    }

    @Test
    public void eachCardShowsItsQrCode() throws Exception {
        click(person.findViewById(R.id.ly_qrcode));
        QrCodeActivity qr = next(person, QrCodeActivity.class);
        ListView list = qr.findViewById(R.id.lv_qrcode);
        // Each item is a map holding a name and an imgurl. The second card's imgurl ends with its
        // own device code.
        waitFor(() -> list.getCount() == 2);
        Map<?, ?> second = (Map<?, ?>) list.getItemAtPosition(1);
        assertEquals("王小红", second.get("name"));
        assertTrue(second.get("imgurl").toString().endsWith("/qrcode.png?devcode=860001000000022"));
        assertEquals("王小明", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploadedAfterTheScreenIsRecreated() throws Exception {
        ActivityController<PersonSetActivity> screen = Robolectric.buildActivity(PersonSetActivity.class).setup();
        // Here the screen is built directly rather than from the menu. The camera result returned
        // across the recreation goes on to crop.
        crop(screen.get(), shootAcrossRecreation(screen, R.id.ly_face));
    }

    @Test
    public void theQrCodesGoOnPastARefusedCardAndAFailedOneSaysToCheckTheNetwork() throws Exception {
        // Replacing the first card's stored device code with one the server refuses leaves only
        // the second card listed, so a refusal does not stop the rest.
        SpUtils.savePersistence(person, "user0", "c_DevCode", "860001000000099");
        click(person.findViewById(R.id.ly_qrcode));
        ListView list = next(person, QrCodeActivity.class).findViewById(R.id.lv_qrcode);
        waitFor(() -> list.getCount() == 1);
        assertEquals("王小红", ((Map<?, ?>) list.getItemAtPosition(0)).get("name"));
        // With the QR endpoint down, the list screen still opens and toasts a network message.
        down(Common.ip_getqrcode);
        click(person.findViewById(R.id.ly_qrcode));
        next(person, QrCodeActivity.class);
        waitFor(() -> "请检查网络".equals(toast()));
    }
}
