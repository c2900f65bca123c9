/*
 * A screen for a device's shutdown setting, with an on/off switch and a choice between two ways.
 * onCreate inflates and binds the views, then initView sets the defaults (on, first way) and
 * fetches the saved setting from Common.ip_getcard; a successful reply overwrites the defaults
 * through setShutDown. The status and way fields hold the current selection. changeSwitch and
 * changeToggle update them, and postshutdown reads them when the check button is tapped. Both
 * requests send the session id and device code stored under "user" + Common.userPos, and an
 * errcode of 1 opens the login dialog.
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

import com.teldator.xiaokedou.Bean.CloseBean;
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

public class CloseSetActivity extends Activity {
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
     * One progress dialog is shared by both requests: it is shown before each call and dismissed
     * in every callback path.
     */
    DialogProgress dialogProgress;
    LoginDialog loginDialog;

    /**
     * Holds "Y" or "N" and is set only in changeSwitch; it is posted as the status parameter.
     */
    String status;//状态
    /**
     * Holds Common.way_p or Common.way_ps and is set only in changeToggle; it is posted as the way
     * parameter.
     */
    String way;//方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_set);
        // Binding must follow setContentView so the ids can be found, and it must come before
        // initView, which uses the bound buttons and icons.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        loginDialog = new LoginDialog(this);
        dialogProgress = new DialogProgress(this, "请稍侯");
        // The defaults are applied before the fetch, so status and way are never null. If the
        // fetch fails, or the user taps check before the reply arrives, the posted values are "Y"
        // and way_p.
        changeSwitch(1);
        changeToggle(1);

        dialogProgress.show();
        // The request is asynchronous, so initView returns while the dialog is still showing; the
        // callbacks dismiss it.
        getShutDown(dialogProgress);//获取操作信息
    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close, R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2, R.id.iv_iv2, R.id.btn_check})
    public void onClick(View view) {
        // The back row and the back icon both close the screen. Each option row and its icon
        // select the same option, so either one can be tapped.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open:
                changeSwitch(1);
                break;
            case R.id.btn_close:
                changeSwitch(2);
                break;
            case R.id.ly_ly1:
                changeToggle(1);
                break;
            case R.id.iv_iv1:
                changeToggle(1);
                break;
            case R.id.ly_ly2:
                changeToggle(2);
                break;
            case R.id.iv_iv2:
                changeToggle(2);
                break;
            case R.id.btn_check:
                // The current status and way are posted as they stand; nothing waits for
                // getShutDown to have finished first.
                dialogProgress.show();
                postshutdown(dialogProgress);//设置断电信息
                break;
        }
    }

    /**
     * 1 highlights the left (open) button and sets "Y", and 2 highlights the right (close) button
     * and sets "N". For example, changeSwitch(2) greens btn_close, turns its text white and stores
     * "N". Any other value changes nothing.
     */
    private void changeSwitch(int target) {
        switch (target) {
            case 1:
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));
                status="Y";
                break;
            case 2:
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                status="N";
                break;
        }
    }

    /**
     * 1 lights the first icon, dims the second and picks way_p; 2 does the reverse and picks
     * way_ps. Any other value changes nothing.
     */
    private void changeToggle(int target) {
        switch (target) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                way= Common.way_p;
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                way= Common.way_ps;
                break;
        }
    }
    /**
     * 断电设置
     */
    public void postshutdown(final DialogProgress mdialog) {
        // Saves the setting as type "shutdown" to ip_setstatusway. The session id and device code
        // are read fresh from SpUtils on each call, so they follow the user selected by
        // Common.userPos.
        OkHttpUtils
                .post()
                .url(Common.ip_setstatusway)
                .addParams("sessionid", SpUtils.getPersistenceString(CloseSetActivity.this, "user" + Common.userPos, "sessionID"))//会话ID
                .addParams("devcode", SpUtils.getPersistenceString(CloseSetActivity.this, "user" + Common.userPos, "c_DevCode"))// 设备序列号
                .addParams("status", status)//状态
                .addParams("way", way)//方式
                .addParams("type", "shutdown")//类型
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the dialog is dismissed and a toast asks the user
                        // to check the network.
                        mdialog.dismiss();
                        Log.d("CloseSetActivity", e.toString());
                        StaticUtils.showToast(CloseSetActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        mdialog.dismiss();
                        // Here errcode is compared as a string, while the fetch reply's errcode is
                        // compared as a number. "0" means success, "1" means the session needs a
                        // new login, and anything else shows the server's message.
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(CloseSetActivity.this, "设置成功");
                        } else if (responedBean.getErrcode().equals("1")) {
                            CloseSetActivity.this.loginDialog.show();
                        } else {
                            StaticUtils.showToast(CloseSetActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }


    /**
     * 获取断电信息
     */
    public void getShutDown(final DialogProgress mdialog) {
        // Reads the saved shutdown setting; createdate is sent as an empty value.
        OkHttpUtils
                .post()
                .url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(CloseSetActivity.this, "user" + Common.userPos, "sessionID"))//会话ID
                .addParams("devcode", SpUtils.getPersistenceString(CloseSetActivity.this, "user" + Common.userPos, "c_DevCode"))// 设备序列号
                .addParams("type", "shutdown")//类型
                .addParams("createdate", "")//录入时间
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the error is only logged, and the screen keeps the defaults
                        // set in initView.
                        mdialog.dismiss();
                        Log.d("CloseSetActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("CloseSetActivity",response);
                        mdialog.dismiss();
                        CloseBean closeBean = new Gson().fromJson(response, CloseBean.class);
                        // 0 means the record was found and its values are applied to the controls.
                        if (closeBean.getErrcode() == 0) {//0查找成功
                            setShutDown(closeBean);
                        } else if (closeBean.getErrcode() == 1) {
                            CloseSetActivity.this.loginDialog.show();
                        }  else {
                            StaticUtils.showToast(CloseSetActivity.this, closeBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Maps the server's strings back onto the controls: "platform" selects the first way and
     * "platform&sms" the second, "Y" turns the switch on and "N" off. Both values are trimmed, so
     * " Y " still matches, and both must be non-null for trim to run. Unrecognised values leave
     * the current selection as it is.
     */
    private void setShutDown(CloseBean close) {
        String sway = close.getC_ShutdownWay();
        String sstatus = close.getC_ShutdownStatus();
        // changeToggle and changeSwitch also update the way and status fields, so a later check
        // press posts the values loaded from the server unless the user changes them.
        switch (sway.trim()){
            case "platform":
                changeToggle(1);
                break;
            case "platform&sms":
                changeToggle(2);
                break;
        }
        switch (sstatus.trim()){
            case "Y":
                changeSwitch(1);
                break;
            case "N":
                changeSwitch(2);
                break;
        }
    }
}
