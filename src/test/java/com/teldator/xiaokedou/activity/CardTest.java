/*
 * Covers the child's card details, the list of bound cards, and the account's users and cards.
 * Each change is checked on screen and then, after a fresh login(), in the values SpUtils keeps
 * under "user0" and "user1". Photo tests drive the image source sheet and the camera intent by
 * hand, then pass the result to crop. Unbinding goes through a row's close icon and a confirmation
 * dialog whose cancel button leaves the list unchanged.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.clickItem;
import static com.teldator.xiaokedou.TestSupport.crop;
import static com.teldator.xiaokedou.TestSupport.dialogInput;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.sheetItem;
import static com.teldator.xiaokedou.TestSupport.shootAcrossRecreation;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The child's card details, the bound cards with one card's nickname, and the users and cards of the account. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * The main screen from login(), from which every menu entry is opened.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = login();
    }

    private static int count(Activity activity, int list) {
        // Counts adapter entries rather than child views, so rows that are not laid out still
        // count.
        return ((ListView) activity.findViewById(list)).getAdapter().getCount();
    }

    /** Taps a row's unbind icon, then the confirmation's button (确定 or 取消). */
    private static void unbind(Activity activity, int list, int position, int button) {
        row(activity.findViewById(list), position).findViewById(R.id.iv_close).performClick();
        // Idling the main looper lets the confirmation dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void theCardTakesACameraPhotoNameNicknameSexAndSim() throws Exception {
        UserCardMesActivity card = openMenu(main, "学生卡资料", UserCardMesActivity.class);
        assertEquals("明明", text(card, R.id.tv_nick));
        assertEquals("三年级二班", text(card, R.id.tv_class));
        assertEquals("南山实验学校", text(card, R.id.tv_school));
        click(card.findViewById(R.id.ly_face));
        // External storage is not mounted yet, so taking a photo is refused with the storage toast
        // instead of starting the camera.
        sheetItem("拍一张");
        assertEquals("未找到存储卡，无法存储照片！", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(card.findViewById(R.id.ly_face));
        sheetItem("拍一张");
        ShadowActivity shadow = shadowOf(card);
        Intent camera = shadow.getNextStartedActivity();
        // The started intent must be an image capture; its EXTRA_OUTPUT Uri is where the photo is
        // expected, so crop is given that Uri.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries no data Intent, so the screen has to rely on the output Uri it chose
        // itself.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        crop(card, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        click(card.findViewById(R.id.ly_name));
        dialogInput("王晓明");
        click(card.findViewById(R.id.ly_nickname));
        dialogInput("晓晓");
        click(card.findViewById(R.id.ly_sex));
        sheetItem("女");
        click(card.findViewById(R.id.ly_sim));
        // Seven digits are refused with the SIM toast, and the second dialogInput then enters a
        // valid eleven-digit number.
        dialogInput("1390013");
        assertEquals("请输入正确的sim卡号", toast());
        dialogInput("13900139011");
        waitFor(() -> text(card, R.id.tv_simcode).equals("13900139011") && text(card, R.id.tv_sex).equals("女")
                && text(card, R.id.tv_nick).equals("晓晓") && text(card, R.id.tv_name).equals("王晓明"));

        // Logging in again reloads the account, so the checks below read what the server returned
        // rather than what the screen wrote locally.
        login();
        // The sex picked as 女 is kept as "girl"; the other fields are kept as typed.
        String[][] kept = {{"c_StuName", "王晓明"}, {"c_Nick", "晓晓"}, {"c_Sex", "girl"}, {"c_IMEI", "13900139011"}};
        for (String[] field : kept) {
            assertEquals(field[1], SpUtils.getPersistenceString(card, "user0", field[0]));
        }
        assertTrue(SpUtils.getPersistenceString(card, "user0", "c_Photo").contains("/upload/"));
    }

    @Test
    public void aBoundCardKeepsItsOwnNicknameAndAfterAnUnbindARowOpensItsOwnCard() throws Exception {
        StuCardBindActivity bind = openMenu(main, "已绑定学生卡", StuCardBindActivity.class);
        assertEquals(2, count(bind, R.id.lv_bindedstu));
        View second = row(bind.findViewById(R.id.lv_bindedstu), 1);
        assertEquals("860001000000022", text(second, R.id.tv_devcode));
        // Row 1 is the second card (devcode ending 022); its edit screen must show that card's
        // name and nickname.
        clickItem(bind.findViewById(R.id.lv_bindedstu), 1);
        StuCardEdActivity ed = next(bind, StuCardEdActivity.class);
        assertEquals("王小红终端信息", text(ed, R.id.tv_namemes));
        assertEquals("红红", text(ed, R.id.ed_nick));
        ((EditText) ed.findViewById(R.id.ed_nick)).setText("小红");
        click(ed.findViewById(R.id.tv_save));
        waitFor(() -> SpUtils.getPersistenceString(ed, "user1", "c_Nick").equals("小红"));
        // Saving the second card's nickname under "user1" must leave the first card's "user0"
        // nickname untouched.
        assertEquals("明明", SpUtils.getPersistenceString(ed, "user0", "c_Nick"));

        // Unbinding row 0 removes the first card, so the remaining row must now open the second
        // card's screen, not the removed one.
        unbind(bind, R.id.lv_bindedstu, 0, R.id.btn_check);
        waitFor(() -> count(bind, R.id.lv_bindedstu) == 1);
        assertEquals("王小红", text(row(bind.findViewById(R.id.lv_bindedstu), 0), R.id.tv_nick));
        clickItem(bind.findViewById(R.id.lv_bindedstu), 0);
        StuCardEdActivity remaining = next(bind, StuCardEdActivity.class);
        assertEquals("王小红终端信息", text(remaining, R.id.tv_namemes));
        ((EditText) remaining.findViewById(R.id.ed_nick)).setText("红儿");
        click(remaining.findViewById(R.id.tv_save));
        // The wait reads through ed, an earlier activity, which works because the value is read
        // from stored preferences rather than from a screen.
        waitFor(() -> SpUtils.getPersistenceString(ed, "user1", "c_Nick").equals("红儿"));
        login();
        // After the unbind and a new login, the remaining card has become "user0" and keeps the
        // nickname just saved.
        assertEquals("860001000000022", SpUtils.getPersistenceString(bind, "user0", "c_DevCode"));
        assertEquals("红儿", SpUtils.getPersistenceString(bind, "user0", "c_Nick"));
    }

    @Test
    public void usersAndCardsListEveryoneAndACardIsUnboundOnlyOnConfirmation() throws Exception {
        UserCheckBindActivity users = openMenu(main, "用户与学生卡", UserCheckBindActivity.class);
        // The content is only checked once sl_mes becomes visible, which marks the user and card
        // data as arrived.
        waitFor(() -> users.findViewById(R.id.sl_mes).getVisibility() == View.VISIBLE);
        View mainUser = row(users.findViewById(R.id.lv_mainuser), 0);
        assertEquals("13800138000", text(mainUser, R.id.tv_phone));
        assertEquals("主用户", text(mainUser, R.id.tv_ident));
        assertEquals("13800138001", text(row(users.findViewById(R.id.lv_otheruser), 1), R.id.tv_phone));
        assertEquals("白名单用户", text(row(users.findViewById(R.id.lv_white), 1), R.id.tv_ident));
        assertEquals(2, count(users, R.id.lv_stuser));

        // Cancelling the dialog for row 1 must keep both cards; the idle lets any reaction run
        // before the count is checked.
        unbind(users, R.id.lv_stuser, 1, R.id.btn_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(users, R.id.lv_stuser));
        unbind(users, R.id.lv_stuser, 1, R.id.btn_check);
        waitFor(() -> count(users, R.id.lv_stuser) == 1);
        assertEquals("860001000000011", text(row(users.findViewById(R.id.lv_stuser), 0), R.id.tv_devcode));
        login();
        assertEquals("王小明", SpUtils.getPersistenceString(users, "user0", "c_StuName"));
        // The stored login data lists only one card once the unbind has been confirmed.
        assertEquals(1, new Gson().fromJson(SpUtils.getPersistenceString(users, "user0", "usermes"), LoginBean.class).getMessage().size());
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploadedAfterTheCardScreenIsRecreated() throws Exception {
        ActivityController<UserCardMesActivity> screen = Robolectric.buildActivity(UserCardMesActivity.class).setup();
        // shootAcrossRecreation takes the photo across a recreation of the screen, and the Uri it
        // returns is then cropped and uploaded.
        crop(screen.get(), shootAcrossRecreation(screen, R.id.ly_face));
    }
}
