/*
 * Shows and edits a boot report setting made of two choices: an on/off switch kept in status as
 * "Y" or "N", and a delivery way kept in way as Common.way_p or Common.way_ps. onCreate binds the
 * views, and initView first applies local defaults, then calls getBoot to load the stored values
 * and apply them through setBoot. Taps change status and way through changeSwitch and
 * changeToggle, and the check button sends both to the server with postBoot. Both requests read
 * the session id and device code from SpUtils under the key "user" + Common.userPos. In both,
 * errcode 0 means success, 1 opens the login dialog, and any other code shows errmsg as a toast.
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

import com.teldator.xiaokedou.Bean.BootBean;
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

public class OpenSetActivity extends Activity {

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
     * These hold the current selection that postBoot sends; only changeSwitch and changeToggle
     * assign them.
     */
    String way, status;
    LoginDialog loginDialog;
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_set);
        AppManager.getAppManager().addActivity(this);
        // Binding has to follow setContentView so the views exist. initView has to follow binding
        // because changeSwitch and changeToggle use the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loginDialog = new LoginDialog(this);
        dialogProgress = new DialogProgress(this, "请稍侯");
        // Defaults are applied before the request, so status and way are already set if getBoot
        // fails or returns values that setBoot does not recognise.
        changeSwitch(1);
        changeToggle(1);
        dialogProgress.show();
        getBoot(dialogProgress);
    }

    /**
     * Each back control closes the screen. Each pair of a row layout and its icon selects the same
     * way option, so tapping either one has the same effect.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close, R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2,
            R.id.iv_iv2, R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open://开机报到
                //让开关变成点亮，灭掉另一个。
                changeSwitch(1);
                break;
            case R.id.btn_close://开机报到
                //让开关变成点亮，灭掉另一个。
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
                dialogProgress.show();
                //提交
                postBoot(dialogProgress);
                break;
        }
    }

    /**
     * Option 1 highlights the open button and sets status to "Y". Option 2 highlights the close
     * button and sets status to "N". Any other value changes nothing.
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
     * Option 1 lights the first icon and dims the second, selecting Common.way_p. Option 2 does
     * the reverse and selects Common.way_ps.
     */
    private void changeToggle(int target) {
        switch (target) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                way = Common.way_p;
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                way = Common.way_ps;
                break;
        }
    }

    /**
     * 提交设置
     * sessionid	会话ID
     * Devcode	设备客户ID
     * type boot way
     */
    public void postBoot(final DialogProgress mdialog) {
        // The request sends whatever status and way hold at the moment of the tap, with type
        // "boot". The progress dialog shown by the caller is dismissed on both the error and the
        // response path.
        OkHttpUtils.post().url(Common.ip_setstatusway)
                .addParams("sessionid", SpUtils.getPersistenceString(this,
                        "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("status", status)
                .addParams("way", way)
                .addParams("type", "boot")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialog.dismiss();
                Log.d("OpenSetActivity", e.toString());
            }

            @Override
            public void onResponse(String response) {
                mdialog.dismiss();
                Log.d("OpenSetActivity", response);
                // errcode is compared as a string here. The response is handled the same way as in
                // getBoot: "0" shows a success toast, "1" opens the login dialog, and any other
                // code shows errmsg.
                ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                if (responedBean.getErrcode().equals("0"))
                    StaticUtils.showToast(OpenSetActivity.this, "设置成功");
                else if (responedBean.getErrcode().equals("1"))
                    loginDialog.show();
                else StaticUtils.showToast(OpenSetActivity.this, responedBean.getErrmsg());
            }
        });
    }

    /**
     * 获取设置
     * sessionid	会话ID
     * Devcode	设备客户ID
     * createdate	参考时间
     * type "boot"
     */
    public void getBoot(final DialogProgress mdialog) {
        // The request asks for the boot setting, sending an empty createdate along with the
        // session id and device code.
        OkHttpUtils.post().url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("type", "boot")
                .addParams("createdate", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialog.dismiss();
                Log.d("OpenSetActivity", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("OpenSetActivity", response);
                mdialog.dismiss();
                // Unlike postBoot, this response's errcode is compared as a number. Only code 0
                // applies the result through setBoot.
                BootBean bootBean = new Gson().fromJson(response, BootBean.class);
                if (bootBean.getErrcode() == 0)
                    setBoot(bootBean);
                else if (bootBean.getErrcode() == 1)
                    loginDialog.show();
                else StaticUtils.showToast(OpenSetActivity.this, bootBean.getErrmsg());
            }
        });
    }

    /**
     * Both values are trimmed before matching, so " Y " selects switch option 1. "platform" maps
     * to way option 1 and "platform&sms" to option 2. An unrecognised string leaves the current
     * selection as it is.
     */
    private void setBoot(BootBean boot) {
        String sway = boot.getC_BootWay();
        String sstatus = boot.getC_BootStatus();
        switch (sway.trim()) {
            case "platform":
                changeToggle(1);
                break;
            case "platform&sms":
                changeToggle(2);
                break;
        }
        switch (sstatus.trim()) {
            case "Y":
                changeSwitch(1);
                break;
            case "N":
                changeSwitch(2);
                break;
        }
    }
}
