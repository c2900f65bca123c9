/*
 * Drives the leave screen under Robolectric after logging in and opening it from the main menu.
 * The first test checks that an empty submit is refused. It then fills each field through the
 * popups, the text fields and the time dialog, picks a photo and submits. Finally it checks the
 * report screen's history and the record the server keeps for the student. The second test
 * rebuilds the screen from the same intent to check that a camera photo survives a recreation.
 * setUp assigns the shared field before each test.
 */
package com.teldator.xiaokedou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.teldator.xiaokedou.TestSupport.click;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.openMenu;
import static com.teldator.xiaokedou.TestSupport.photoFile;
import static com.teldator.xiaokedou.TestSupport.pickPhoto;
import static com.teldator.xiaokedou.TestSupport.popupItem;
import static com.teldator.xiaokedou.TestSupport.post;
import static com.teldator.xiaokedou.TestSupport.row;
import static com.teldator.xiaokedou.TestSupport.shootAcrossRecreation;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.text;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A leave request from the main menu: every field required, a photo, then the leave history. */
@RunWith(RobolectricTestRunner.class)
public class LeaveActivityTest {
    private LeaveActivity leave;

    @Before
    public void setUp() throws Exception {
        // The server is started before login because login, the menu and the screens all post
        // requests to it, and both tests start from that logged-in state.
        startServer();
        leave = openMenu(login(), "请假", LeaveActivity.class);
    }

    /** Sets the latest TimePickerView (a date picker, a time picker, 确定) to a day's hour and confirms. */
    private static void pick(int day, int hour) {
        // Walks three levels down from the dialog's content view to the container that holds the
        // date picker, the time picker and the confirm button at children 0, 1 and 2. Any change
        // in the dialog's nesting breaks these casts and indices.
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((DatePicker) content.getChildAt(0)).updateDate(2025, 2, day);
        ((TimePicker) content.getChildAt(1)).setCurrentHour(hour);
        ((TimePicker) content.getChildAt(1)).setCurrentMinute(0);
        // DatePicker months count from zero, so month 2 is March and minute 0 is forced. pick(12,
        // 8) therefore ends in the field as 2025-03-12 08:00, as asserted below.
        click(content.getChildAt(2));
    }

    @Test
    public void aFilledRequestWithAPhotoIsSentThenShownInTheHistory() throws Exception {
        // Nothing is filled yet, so the submit only toasts. The rest of the test fills every field
        // before the second submit.
        click(leave.findViewById(R.id.btn_submit));
        assertEquals("请填写所有信息", toast());
        click(leave.findViewById(R.id.ed_name));
        // Choosing the first student in the name popup fills the number and class fields by
        // itself; the two asserts check those values.
        popupItem(R.id.lv_name, 0);
        assertEquals("S20160301", text(leave, R.id.ed_number));
        assertEquals("三年级二班", text(leave, R.id.ed_class));
        ((EditText) leave.findViewById(R.id.ed_custody)).setText("王建国");
        ((EditText) leave.findViewById(R.id.ed_custodyphone)).setText("13800138000");
        click(leave.findViewById(R.id.ed_reasontype));
        // The second reason type is the one the history later shows as 事假.
        popupItem(R.id.lv_name, 1);
        ((EditText) leave.findViewById(R.id.ed_reasonmes)).setText("回老家参加婚礼。");
        click(leave.findViewById(R.id.ed_timebegin));
        pick(12, 8);
        click(leave.findViewById(R.id.ed_timeend));
        pick(13, 18);
        assertEquals("2025-03-12 08:00", text(leave, R.id.ed_timebegin));
        assertEquals("2025-03-13 18:00", text(leave, R.id.ed_timeend));

        // Once the photo is taken in, the preview image becomes visible; this is the only check
        // before the upload.
        pickPhoto(leave, R.id.btn_choose, photoFile());
        assertEquals(View.VISIBLE, leave.findViewById(R.id.iv_leave).getVisibility());

        click(leave.findViewById(R.id.btn_submit));
        LeaveReportActivity report = next(leave, LeaveReportActivity.class);
        assertEquals("已成功提交，在审核中", toast());
        ListView history = report.findViewById(R.id.lv_leave);
        // The history loads asynchronously, so the test waits for two entries; the new request
        // sits at index 1 with state 审核中.
        waitFor(() -> history.getCount() == 2);
        assertEquals("事假", text(row(history, 1), R.id.tv_reasontype));
        assertEquals("审核中", text(row(history, 1), R.id.tv_state));
        // The stored record's pic must be an http URL with an /upload/ path followed by another
        // field. This shows the photo was uploaded, not only shown on the screen.
        assertTrue(post(Common.ip_getleave, "teamid", "team-010302", "stucode", "S20160301")
                .matches(".*\"pic\":\"http[^\"]*/upload/[^\"]*,\".*"));
    }

    @Test
    public void aCameraPhotoIsShownWhenTheScreenWasRecreatedWhileTheCameraWasInFront() throws Exception {
        // A separate controller is built from the logged-in screen's intent so that this instance
        // can be recreated while the camera is in front.
        ActivityController<LeaveActivity> controller = Robolectric.buildActivity(LeaveActivity.class, leave.getIntent()).setup();
        shootAcrossRecreation(controller, R.id.btn_choose);
        // controller.get() is used because recreation replaces the activity instance the
        // controller holds.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.iv_leave).getVisibility());
    }
}
