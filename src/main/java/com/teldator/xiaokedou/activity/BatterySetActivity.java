/*
 * Shows and changes the low-battery notification setting for the device code saved under the
 * current user slot. The setting has an on/off switch and a delivery choice between platform only
 * and platform plus SMS. On start the activity shows a progress dialog, draws the defaults (on,
 * platform), then asks the server for the saved setting; the reply redraws both controls through
 * setBattery. The switch buttons and choice rows only update the status and way fields and their
 * look, and nothing is sent until the confirm button posts both values. Both requests read the
 * session id and device code for slot Common.userPos, and both show the login dialog on errcode 1.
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

import com.teldator.xiaokedou.Bean.BatteryBean;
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

/**
 * 低电通知
 */
public class BatterySetActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.text4)
    TextView text4;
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
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    /**
     * status holds "Y" or "N", and way holds Common.way_p or Common.way_ps. Only changeSwitch and
     * changeToggle assign them, and postBattery sends them as they are.
     */
    LoginDialog loginDialog;
    String status;
    String way;
    /**
     * A single progress dialog is shared by the initial fetch and the confirm post; each request's
     * callbacks dismiss it.
     */
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_notify);
        AppManager.getAppManager().addActivity(this);
        // Views must be bound before initView, which writes to them through changeSwitch and
        // changeToggle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Shown before the fetch starts, so the user sees a wait state until getBattery's callback
        // dismisses it.
        dialogProgress = new DialogProgress(this, "请稍侯");
        dialogProgress.show();
        loginDialog = new LoginDialog(this);
        // Sets local defaults first, so the form is complete even if the fetch fails or returns
        // values that match no case; a successful reply overrides them.
        changeSwitch(1);//开启/关闭切换
        changeToggle(1);
        getBattery(dialogProgress);

    }

    /**
     * Nine clickable views feed this handler. The image and the row of each delivery choice lead
     * to the same changeToggle call.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close,
            R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2, R.id.iv_iv2, R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back://返回
                finish();
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_open://设置开启
                changeSwitch(1);
                break;
            case R.id.btn_close://设置关闭
                changeSwitch(2);
                break;
            case R.id.ly_ly1://接收方式选择(1,平台)
                changeToggle(1);
                break;
            case R.id.iv_iv1:
                changeToggle(1);
                break;
            case R.id.ly_ly2://(2,平台+短信)
                changeToggle(2);
                break;
            case R.id.iv_iv2:
                changeToggle(2);
                break;
            case R.id.btn_check://确认开关

                // Sends the current status and way. Taps on the switch or the choice rows before
                // this point have no effect on the server.
                dialogProgress.show();
                postBattery(dialogProgress);
                break;
            default:
                break;
        }
    }

    /**
     * Target 1 lights mivIv1 and sets way to Common.way_p. Target 2 lights mivIv2 and sets
     * Common.way_ps. Any other value leaves both images and way unchanged.
     */
    private void changeToggle(int target) {
        switch (target) {
            case 1://平台
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                way = Common.way_p;
                break;
            case 2://平台+短信
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                way = Common.way_ps;
                break;
            default:
                break;
        }
    }

    /**
     * Restyles both halves of the switch so the chosen one is green with white text and the other
     * is gray with black text, then records status "Y" for 1 or "N" for 2. Any other value changes
     * nothing.
     */
    private void changeSwitch(int target) {
        switch (target) {
            case 1://设置开启
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));
                status = "Y";
                break;
            case 2://设置关闭
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                status = "N";
                break;
            default:
                break;
        }
    }

    /**
     * Posts sessionid, devcode, status, way and type to Common.ip_setstatusway and returns
     * immediately; mdialog is closed in whichever callback runs.
     */
    public void postBattery(final DialogProgress mdialog) {
        OkHttpUtils
                .post()
                .url(Common.ip_setstatusway)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("status", status)
                .addParams("way", way)
                .addParams("type", "lowele")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the dialog closes and the error is only logged; the
                        // controls keep their current state.
                        mdialog.dismiss();
                        Log.d(BatterySetActivity.class.getSimpleName(), e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        mdialog.dismiss();
                        Log.d(BatterySetActivity.class.getSimpleName(), response);
                        // ResponedBean's errcode is compared as a string here, while getBattery
                        // compares BatteryBean's errcode as a number.
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(BatterySetActivity.this, "设置成功");
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(BatterySetActivity.this, responedBean.getErrmsg());
                        }

                    }
                });
    }

    /**
     * Requests the saved setting from Common.ip_getcard with an empty createdate. On errcode 0 the
     * reply is handed to setBattery to redraw the controls.
     */
    public void getBattery(final DialogProgress mdialog) {
        OkHttpUtils
                .post()
                .url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("type", "lowele")
                .addParams("createdate", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialog.dismiss();
                        Log.d(BatterySetActivity.class.getSimpleName(), e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(BatterySetActivity.class.getSimpleName(), response);
                        mdialog.dismiss();
                        BatteryBean batteryBean = new Gson().fromJson(response, BatteryBean.class);
                        // errcode 0 applies the saved values, 1 opens the login dialog, and
                        // anything else shows the server message.
                        if (batteryBean.getErrcode() == 0) {
                            setBattery(batteryBean);

                        } else if (batteryBean.getErrcode() == 1) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(BatterySetActivity.this, batteryBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Maps the server's strings back onto the controls, trimming surrounding spaces first. For
     * example, way " platform&sms " trims to "platform&sms", so changeToggle(2) lights the second
     * image and way becomes Common.way_ps, while status "N" calls changeSwitch(2). A value that
     * matches no case leaves that control as it is.
     */
    private void setBattery(BatteryBean battery) {
        String batteryway = battery.getC_LowEleWay();
        String batterystatus = battery.getC_LowEleStatus();
        switch (batteryway.trim()) {
            case "platform":
                changeToggle(1);
                break;
            case "platform&sms":
                changeToggle(2);
                break;
            default:
                break;
        }
        switch (batterystatus.trim()) {
            case "Y":
                changeSwitch(1);
                break;
            case "N":
                changeSwitch(2);
                break;
            default:
                break;
        }
    }
}
