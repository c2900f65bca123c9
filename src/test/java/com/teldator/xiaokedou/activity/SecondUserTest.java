/*
 * Tests authorising a second user for the current card from the main menu, against the local
 * server. The add screen checks the phone number's length locally. It then asks the server for a
 * code, rejects a wrong code and accepts the one sent to the main user's phone. The authorised
 * number then appears in the list, and it can log in and reach the main screen with the same card.
 * A failed list load must end with a network toast.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.SchoolServer;

import static com.teldator.xiaokedou.TestSupport.PHONE;
import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.down;
import static com.teldator.xiaokedou.TestSupport.loaded;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main user authorises a second user for the current card with a texted code. */
@RunWith(RobolectricTestRunner.class)
public class SecondUserTest {

    @Before
    public void setUp() {
        startServer();
    }

    private static ListView shownList(OtherBindCheActivity che) {
        // The list stays hidden until its load finishes, so visibility means the rows are ready.
        ListView list = che.findViewById(R.id.lv_seconduser);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void aSecondUserIsAddedWithTheTextedCodeThenLogsInAndSeesTheCard() throws Exception {
        MainActivity main = login();
        OtherBindCheActivity che = openMenu(main, "授权第二人用户", OtherBindCheActivity.class);
        // The seeded account starts with no second user.
        assertEquals(0, shownList(che).getCount());
        click(che.findViewById(R.id.tv_add));
        OtherBindAddActivity add = next(che, OtherBindAddActivity.class);
        // The main user's own number is filled in after a load, so the test waits for it before
        // going on.
        waitFor(() -> text(add, R.id.tv_thisphone).equals(PHONE));
        EditText phone = add.findViewById(R.id.ed_phone);
        // Ten digits fail the local check at once, so the toast is read without waiting. Toasts
        // that depend on the server are awaited below.
        phone.setText("1370000001");
        click(add.findViewById(R.id.btn_code));
        assertEquals("请输入正确的手机号码", toast());
        phone.setText("13700000010");
        click(add.findViewById(R.id.btn_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) add.findViewById(R.id.ed_pwd)).setText("654321");
        ((EditText) add.findViewById(R.id.ed_code)).setText("0000000");
        click(add.findViewById(R.id.btn_check));
        waitFor(() -> "验证码错误".equals(toast()));
        ((EditText) add.findViewById(R.id.ed_code)).setText(SchoolServer.sms(PHONE));
        click(add.findViewById(R.id.btn_check));
        waitFor(() -> "授权成功".equals(toast()));
        assertTrue(add.isFinishing());

        // Reopening the screen loads the list again, now holding the new number with its role.
        ListView list = shownList(openMenu(main, "授权第二人用户", OtherBindCheActivity.class));
        assertEquals(1, list.getCount());
        assertEquals("13700000010", text(row(list, 0), R.id.tv_phone));
        assertEquals("授权第二人用户", text(row(list, 0), R.id.tv_ident));

        // Logging in as the second user with the chosen password reaches the main screen.
        next(login("13700000010", "654321"), MainActivity.class);
        // Preferences are shared across the app, so reading through main shows the card stored by
        // the second user's login.
        assertEquals("860001000000011", SpUtils.getPersistenceString(main, "user0", "c_DevCode"));
    }

    @Test
    public void aListThatCannotLoadClosesItsDialogAndSaysToCheckTheNetwork() throws Exception {
        MainActivity main = login();
        down(Common.ip_getbindcard);
        // TestSupport's loaded waits for the load to end. The network toast then shows that the
        // failure was reported.
        loaded(openMenu(main, "授权第二人用户", OtherBindCheActivity.class));
        assertEquals("请检查网络", toast());
    }
}
