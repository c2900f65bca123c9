/*
 * Shows and edits a device setting made of an on/off status and one of seven intervals from 5 to
 * 60, and sends it to a server. onCreate binds the views and calls getLocSecond, whose reply goes
 * through setLocSecond into the shared fields status and second and repaints the controls via
 * changeSwitch and changeToggle. Taps on the switch buttons and the interval slots update the same
 * fields and visuals, and the check button posts both through postLocSecond. Both requests read
 * the session id and device code stored under "user" + Common.userPos, and an error code of 1 in
 * either reply opens the login dialog.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.LocSecondBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LocationSetActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.text4)
    TextView mtext4;
    @Bind(R.id.btn_open)
    Button mbtnOpen;
    @Bind(R.id.btn_close)
    Button mbtnClose;
    @Bind(R.id.iv_iv1)
    ImageView mivIv1;
    @Bind(R.id.ly_ly1)
    AutoRelativeLayout mlyLy1;
    @Bind(R.id.iv_iv2)
    ImageView mivIv2;
    @Bind(R.id.ly_ly2)
    AutoRelativeLayout mlyLy2;
    @Bind(R.id.iv_iv3)
    ImageView mivIv3;
    @Bind(R.id.ly_ly3)
    AutoRelativeLayout mlyLy3;
    @Bind(R.id.iv_iv4)
    ImageView mivIv4;
    @Bind(R.id.ly_ly4)
    AutoRelativeLayout mlyLy4;
    @Bind(R.id.iv_iv5)
    ImageView mivIv5;
    @Bind(R.id.ly_ly5)
    AutoRelativeLayout mlyLy5;
    @Bind(R.id.iv_iv6)
    ImageView mivIv6;
    @Bind(R.id.ly_ly6)
    AutoRelativeLayout mlyLy6;
    @Bind(R.id.iv_iv7)
    ImageView mivIv7;
    @Bind(R.id.ly_ly7)
    AutoRelativeLayout mlyLy7;
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    /**
     * Either "Y" or "N" once set by a tap or by the loaded reply. It is null until then, which
     * blocks sending.
     */
    String status;
    /**
     * The interval as a decimal string, one of "5", "10", "20", "30", "40", "50" or "60". It is
     * sent as the way parameter and is null until chosen or loaded.
     */
    String second;

    /**
     * Shown before a send and dismissed in both callbacks of each request.
     */
    private DialogProgress dialogProgress;
    /**
     * Opened when a reply carries error code 1.
     */
    private LoginDialog loginDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_set);
        // Adds this activity to the app-wide AppManager list.
        AppManager.getAppManager().addActivity(this);

        // Both dialogs are created before getLocSecond starts, so its callbacks can use them.
        dialogProgress = new DialogProgress(LocationSetActivity.this, "正在加载中");
        loginDialog = new LoginDialog(LocationSetActivity.this);

        // Binding must follow setContentView, because every view is looked up in the layout just
        // set. It must also precede getLocSecond, whose reply repaints those views.
        ButterKnife.bind(this);
        // Loads the current setting. Until its reply arrives, both fields are null and btn_check
        // only prompts.
        getLocSecond();
    }

    /**
     * The id list matches the nineteen listeners set in bind, with text4 left out. A new clickable
     * view needs its id here and a case below.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close, R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2, R.id.iv_iv2
            , R.id.btn_check,R.id.ly_ly3, R.id.iv_iv3, R.id.ly_ly4, R.id.iv_iv4, R.id.ly_ly5, R.id.iv_iv5
            , R.id.ly_ly6, R.id.iv_iv6, R.id.ly_ly7, R.id.iv_iv7})
    public void onClick(View view) {
        // Each interval slot has two ids, its layout and its image, handled identically: slot n
        // lights image n and sets second. For example, ly_ly4 or iv_iv4 calls changeToggle(4) and
        // sets second to "30".
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open:
                // Passing 1 styles the open button as selected and sets status to "Y". btn_close
                // passes 2 for "N".
                changeSwitch(1);
                break;
            case R.id.btn_close:
                changeSwitch(2);
                break;
            case R.id.ly_ly1:
                changeToggle(1);
                second = "5";
                break;
            case R.id.iv_iv1:
                changeToggle(1);
                second = "5";
                break;
            case R.id.ly_ly2:
                changeToggle(2);
                second = "10";
                break;
            case R.id.iv_iv2:
                changeToggle(2);
                second = "10";
                break;
            // Sends status and second as they stand at the moment of the tap. If neither a tap nor
            // the load has set one of them, it only asks for it.
            case R.id.btn_check:
                if (status == null || second == null) {
                    StaticUtils.showToast(LocationSetActivity.this, "请选择开关和定位间隔");
                    break;
                }
                // The progress dialog stays up until postLocSecond's request either fails or
                // answers.
                dialogProgress.show();
                postLocSecond();
                break;
            case R.id.ly_ly3:
                changeToggle(3);
                second = "20";
                break;
            case R.id.iv_iv3:
                changeToggle(3);
                second = "20";
                break;
            case R.id.ly_ly4:
                changeToggle(4);
                second = "30";
                break;
            case R.id.iv_iv4:
                changeToggle(4);
                second = "30";
                break;
            case R.id.ly_ly5:
                changeToggle(5);
                second = "40";
                break;
            case R.id.iv_iv5:
                changeToggle(5);
                second = "40";
                break;
            case R.id.ly_ly6:
                changeToggle(6);
                second = "50";
                break;
            case R.id.iv_iv6:
                changeToggle(6);
                second = "50";
                break;
            case R.id.ly_ly7:
                changeToggle(7);
                second = "60";
                break;
            case R.id.iv_iv7:
                changeToggle(7);
                second = "60";
                break;
        }
    }

    /**
     * Restyles both switch buttons so exactly one looks selected, and records the choice in
     * status. Any value other than 1 or 2 changes nothing.
     */
    private void changeSwitch(int target) {
        switch (target) {
            case 1:
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));
                status = "Y";
                break;
            case 2:
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                status = "N";
                break;
        }
    }

    /**
     * Lights image target and darkens the other six, so only one slot looks chosen. It does not
     * touch second, which callers set themselves, and values outside 1 to 7 change nothing.
     */
    private void changeToggle(int target) {
        switch (target) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 3:
                mivIv3.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 4:
                mivIv4.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 5:
                mivIv5.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 6:
                mivIv6.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 7:
                mivIv7.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                break;
        }
    }

    /**
     * Posts the current status and second with type "timedw". Both must be non-null, which the
     * btn_check case checks before calling. The reply's errcode is compared as a string.
     */
    public void postLocSecond() {
        // The session id and device code come from SpUtils for the user slot Common.userPos.
        // status goes as the status parameter and second as way.
        OkHttpUtils
                .post().url(Common.ip_setstatusway)
                .addParams("sessionid", SpUtils.getPersistenceString(LocationSetActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(LocationSetActivity.this, "user" + Common.userPos, "c_DevCode"))
                .addParams("status", status)
                .addParams("way", second)
                .addParams("type", "timedw")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a failed request the dialog is closed and no message is shown.
                dialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes even if the reply cannot be
                // used.
                dialogProgress.dismiss();
                Log.d("LocationSetActivity",response);
                // Parses the body as ResponedBean. "0" shows a success toast, "1" opens the login
                // dialog, and any other code shows the server's errmsg.
                ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                if (responedBean.getErrcode().equals("0")) {
                    StaticUtils.showToast(LocationSetActivity.this, "设置成功");
                } else if (responedBean.getErrcode().equals("1")) {
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(LocationSetActivity.this, responedBean.getErrmsg());

                }
            }
        });
    }

    /**
     * Requests the stored setting for the same device with type "timedw" and an empty createdate.
     * Unlike in postLocSecond, the errcode here is read as an int.
     */
    public void getLocSecond() {
        OkHttpUtils
                .post().url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(LocationSetActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(LocationSetActivity.this, "user" + Common.userPos, "c_DevCode"))
                .addParams("type", "timedw")
                .addParams("createdate", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged. The controls keep their default look, and status and
                // second stay null.
                dialogProgress.dismiss();
                Log.d("LocationSetActivity",e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("LocationSetActivity",response);
                dialogProgress.dismiss();
                // Only errcode 0 applies the reply. Code 1 opens the login dialog and other codes
                // show errmsg, leaving status and second unchanged.
                LocSecondBean locSecondBean = new Gson().fromJson(response, LocSecondBean.class);
                if (locSecondBean.getErrcode() == 0) {
                    setLocSecond(locSecondBean);
                }else if (locSecondBean.getErrcode() == 1) {
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(LocationSetActivity.this, locSecondBean.getErrmsg());
                }
            }
        });
    }
    /**
     * Copies the loaded setting into the fields and the controls. A status or interval it does not
     * recognise is ignored, so that part stays unset until the user taps.
     */
    private void setLocSecond(LocSecondBean locSecondBean){
        String statusS = locSecondBean.getC_dTimedwStatus();
        int seconds = locSecondBean.getC_dTimedw();

        // A null status is turned into an empty string before the switch, since switching on a
        // null String throws. The empty string matches no case.
        switch (statusS == null ? "" : statusS){
            case "Y":
                status = "Y";
                changeSwitch(1);
                break;
            case "N":
                status = "N";
                changeSwitch(2);
                break;
        }

        // Maps the interval to its slot: 5→1, 10→2, 20→3 and so on up to 60→7. For example, 40
        // sets second to "40" and lights slot 5. Other numbers, such as 15, match nothing.
        switch (seconds){
            case 5:
                second = "5";
                changeToggle(1);
                break;
            case 10:
                second = "10";
                changeToggle(2);
                break;
            case 20:
                second = "20";
                changeToggle(3);
                break;
            case 30:
                second = "30";
                changeToggle(4);
                break;
            case 40:
                second = "40";
                changeToggle(5);
                break;
            case 50:
                second = "50";
                changeToggle(6);
                break;
            case 60:
                second = "60";
                changeToggle(7);
                break;
        }
    }
}
