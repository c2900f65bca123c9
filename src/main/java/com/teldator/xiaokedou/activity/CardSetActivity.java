/*
 * Lets the user turn the radio-frequency card on or off and choose the transaction way, loading
 * the current settings from the server and sending edited ones back. changeSwitch and changeToggle
 * both repaint the controls and record the choice in status and way. getChangeCard replays the
 * server values through those same methods, and postChangeCard sends whatever status and way hold
 * when btn_check is tapped. Both requests show the shared progress dialog first and dismiss it in
 * either callback, and an error code of 1 brings up the login dialog.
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

import com.teldator.xiaokedou.Bean.ChanCardBean;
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
 * 射频卡 、 手机盲消费 等设置
 * 拉取射频卡支付方式的消费方式，和手机盲消费支持的消费方式
 * <p>
 * 接口返回值
 * {"C_ChangeCardStatus":"Y","C_TxWay":"platform","errcode":"0","errmsg":"$成功标识"}
 * C_ChangeCardStatus 射频卡开关  Y 开 N 关
 * C_TxWay 支持的支付方式  platform 盲刷        platform&sms   盲刷和短信
 */
public class CardSetActivity extends Activity {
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
     * Switch value sent as status, "Y" or "N"; only changeSwitch assigns it.
     */
    String status;
    /**
     * Transaction way sent as way, "platform" or "platform&sms"; only changeToggle assigns it.
     */
    String way;
    LoginDialog loginDialog;
    /**
     * One progress dialog is shared by the initial load and every submit, and each request
     * dismisses it in both its error and response callbacks.
     */
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_set);
        // bind must come before initView, whose changeSwitch and changeToggle calls use the bound
        // buttons and icons.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    /**
     * The defaults chosen here, open and "platform", stay in status and way if the load fails, so
     * they are what a later submit would send.
     */
    private void initView() {
        // The login dialog is created before any request starts, because a reply with error code 1
        // shows it.
        loginDialog = new LoginDialog(this);
        changeSwitch(1);
        changeToggle(1);
        dialogProgress = new DialogProgress(this, "请稍候");
        dialogProgress.show();
        // The request is asynchronous, so the controls show the defaults until the reply arrives
        // and replays the server values.
        getChangeCard(dialogProgress);
    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close, R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2, R.id.iv_iv2, R.id.btn_check})
    public void onClick(View view) {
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
            // Posts whatever status and way hold at this moment, so edits made with the other
            // controls reach the server only through this button.
            case R.id.btn_check:
                dialogProgress.show();
                postChangeCard(dialogProgress);
                break;
        }
    }

    /**
     * 开关换肤样式
     *
     * @param position
     */
    private void changeSwitch(int position) {
        // Besides styling the buttons, each branch records the value the server expects: 1 gives
        // status "Y" and 2 gives "N". Any other position changes neither the look nor status.
        switch (position) {
            case 1://射频卡开
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));
                status = "Y";
                break;
            case 2://射频卡关
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                status = "N";
                break;
        }
    }

    /**
     * 修改切换框，第一个为灰色第二个为发光的背景，  反之亦然
     *
     * @param position
     */
    private void changeToggle(int position) {
        // Position 1 records way "platform" and 2 records "platform&sms", lighting that option's
        // icon and dimming the other so only one appears chosen.
        switch (position) {
            case 1://盲刷
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                way = "platform";
                break;
            case 2://短信
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                way = "platform&sms";
                break;
        }
    }

    /***
     * 射频卡相关的设置        提交获取的射频卡设置信息
     * way:	交易方式
     * status:	 开关状态
     * devcode:	设备编号
     * type:	的固定值     此次接口的值为changecard
     * {"errcode":"0","errmsg":"$成功标识"}
     *
     * @param mdialog
     */

    public void postChangeCard(final DialogProgress mdialog) {
        // The session id and device code are read through SpUtils under the name "user" plus
        // Common.userPos, for example "user0" when userPos is 0, so the request uses that
        // account's stored values.
        OkHttpUtils.post()
                .url(Common.ip_setstatusway)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("status", status)
                .addParams("way", way)
                .addParams("type", "changecard")
                .build()
                .execute(new StringCallback() {
                    // A failed submit only dismisses the dialog and logs. No message is shown, and
                    // the controls keep the user's edits.
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialog.dismiss();
                        Log.d("CardSetActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("CardSetActivity", response);
                        mdialog.dismiss();
                        // Here errcode is read as a string: "0" shows a success toast, "1" opens
                        // the login dialog, and any other code shows the server's errmsg.
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(CardSetActivity.this, "设置成功");
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(CardSetActivity.this, responedBean.getErrmsg());
                        }
                    }
                });

    }

    /***
     * 补卡查询        查询补卡信息
     *
     * @param mdialog
     */
    public void getChangeCard(final DialogProgress mdialog) {
        OkHttpUtils.post()
                .url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
                .addParams("type", "changecard")
                .addParams("createdate", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike the submit, a failed load tells the user to check the network,
                        // and the controls keep the defaults from initView.
                        mdialog.dismiss();
                        Log.d("CardSetActivity", e.toString());
                        StaticUtils.showToast(CardSetActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("CardSetActivity", response);
                        mdialog.dismiss();
                        // Here errcode is compared as a number. On 0, the way is matched after
                        // trimming: "platform" selects option 1, and any other value, such as
                        // "platform&sms", selects option 2. Likewise only "Y" opens the switch,
                        // and "N" or anything else closes it. Going through changeToggle and
                        // changeSwitch also copies these values into way and status for the next
                        // submit.
                        ChanCardBean chanCardBean = new Gson().fromJson(response, ChanCardBean.class);
                        if (chanCardBean.getErrcode() == 0) {
                            if (chanCardBean.getC_TxWay().trim().equals("platform")) {
                                changeToggle(1);
                            } else {
                                changeToggle(2);
                            }

                            if (chanCardBean.getC_ChangeCardStatus().trim().equals("Y")) {
                                changeSwitch(1);
                            } else {
                                changeSwitch(2);
                            }

                        } else if (chanCardBean.getErrcode() == 1) {
                            // Error 1 shows the login dialog; any other nonzero code shows the
                            // server's errmsg as a toast and leaves the controls unchanged.
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(CardSetActivity.this, chanCardBean.getErrmsg());
                        }
                    }
                });
    }
}
