/*
 * Shows and edits a device's SOS settings: an on/off status, one of four alert ways and three
 * phone numbers. On create it applies defaults (on, "platform"), then loads the stored settings
 * with getSos, whose reply setSos applies through changeSwitch and changeToggle, the same helpers
 * that taps use. The fields status and way hold the current choice, and the check button sends
 * them with the trimmed numbers through postSos. Both requests identify the user by session id and
 * device code read from the "user" + Common.userPos preference slot. An errcode of 1 from either
 * opens the login dialog.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.SosBean;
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

public class SosSetActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.text1)
    TextView mtext1;
    @Bind(R.id.ed_ednumber1)
    EditText medEdnumber1;
    @Bind(R.id.text2)
    TextView mtext2;
    @Bind(R.id.ed_ednumber2)
    EditText medEdnumber2;
    @Bind(R.id.text3)
    TextView mtext3;
    @Bind(R.id.ed_ednumber3)
    EditText medEdnumber3;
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
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    /**
     * way holds one of four strings set only by changeToggle, and status holds "Y" or "N" set only
     * by changeSwitch. postSos sends both exactly as stored.
     */
    String way;
    String status;
    /**
     * One progress dialog serves both the load and the save request; each of their callbacks
     * dismisses it on error and on response.
     */
    DialogProgress dialogProgress;
    LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_setting);
        AppManager.getAppManager().addActivity(this);
        // Binding must follow setContentView, because the views are looked up in the content view,
        // and precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loginDialog = new LoginDialog(this);
        dialogProgress = new DialogProgress(this,"请稍候");
        // Defaults are applied before the request, so status and way already hold values if the
        // user saves before the reply arrives or if loading fails.
        changeSwitch(1);
        changeToggle(1);
        // The dialog is shown here and dismissed inside getSos's callbacks, not by this method.
        dialogProgress.show();
        getSos(dialogProgress);
    }

    @OnClick({R.id.ly_back, R.id.ly_ly1, R.id.ly_ly2, R.id.ly_ly3, R.id.ly_ly4, R.id.btn_check,
            R.id.btn_open, R.id.btn_close, R.id.iv_back,R.id.iv_iv1,R.id.iv_iv2,
            R.id.iv_iv3,R.id.iv_iv4})
    public void onClick(View view) {
        // Each option has two ids, the icon and its row, and both map to the same index. For
        // example, ly_ly3 and iv_iv3 both call changeToggle(3).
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
            // Saving sends whatever status, way and numbers are current; postSos's callbacks
            // dismiss the dialog shown here.
            case R.id.btn_check:
                dialogProgress.show();
                postSos(dialogProgress);
                break;
            case R.id.ly_ly3:
                changeToggle(3);
                break;
            case R.id.iv_iv3:
                changeToggle(3);
                break;
            case R.id.ly_ly4:
                changeToggle(4);
                break;
            case R.id.iv_iv4:
                changeToggle(4);
                break;
        }
    }

    /**
     * Case 1 gives open the green left shape and white text, gives close gray and black, and sets
     * status "Y"; case 2 mirrors this and sets "N". Any other value changes nothing.
     */
    private void changeSwitch(int i) {
        switch (i) {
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
     * Lights icon i, darkens the other three and maps i to way: 1 to "platform", 2 to
     * "platform&sms", 3 to "platform&phone", 4 to "platform&sms&phone". Values outside 1 to 4
     * leave icons and way unchanged.
     */
    private void changeToggle(int i) {
        switch (i) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                way="platform";
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                way="platform&sms";
                break;
            case 3:
                mivIv3.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                way="platform&phone";
                break;
            case 4:
                mivIv4.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                way="platform&sms&phone";
                break;
        }
    }

    //sos设置
    public void postSos(final DialogProgress mdialog){
        // Sends form parameters. Session and device code come from the current user's slot; with
        // Common.userPos 0 they are read from "user0". The numbers are trimmed, so " 123 " is sent
        // as "123", and an empty field is sent as an empty string.
        OkHttpUtils.post()
                .url(Common.ip_setsos)
                .addParams("sessionid",SpUtils.getPersistenceString(this,
                        "user"+Common.userPos, "sessionID"))
                .addParams("devcode",SpUtils.getPersistenceString(this,
                        "user"+Common.userPos, "c_DevCode"))
                .addParams("status",status)
                .addParams("way",way)
                .addParams("phoneone",medEdnumber1.getText().toString().trim())
                .addParams("phonetwo",medEdnumber2.getText().toString().trim())
                .addParams("phonethree",medEdnumber3.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged and the dialog dismissed; the user sees
                        // no message and the settings stay on screen.
                        Log.d("SosSetActivity",e.toString());
                        mdialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mdialog.dismiss();
                        Log.d("SosSetActivity",response);
                        ResponedBean responedBean=new Gson().
                                fromJson(response,ResponedBean.class);
                        // Here errcode is compared as a string: "0" shows a success toast, "1"
                        // opens the login dialog, and any other code shows the server's errmsg.
                        if (responedBean.getErrcode().equals("0")){
                            StaticUtils.showToast(SosSetActivity.this,"设置成功");
                        }else if (responedBean.getErrcode().equals("1")){
                            loginDialog.show();
                        }else {
                            StaticUtils.showToast(SosSetActivity.this,responedBean.getErrmsg());
                        }
                    }
                });
    }

    //获取sos数据
    public void getSos(final DialogProgress mdialog){
        // Loads the settings with type "sos" and an empty createdate, using the same session and
        // device code slot as postSos.
        OkHttpUtils.post()
                .url(Common.ip_getcard)
                .addParams("sessionid",SpUtils.getPersistenceString(this,
                        "user"+ Common.userPos, "sessionID"))
                .addParams("devcode",SpUtils.getPersistenceString(this,
                        "user"+Common.userPos, "c_DevCode"))
                .addParams("type","sos")
                .addParams("createdate","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialog.dismiss();
                        Log.d("SosSetActivity",e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("SosSetActivity",response);
                        mdialog.dismiss();
                        SosBean sosBean=new Gson()
                                .fromJson(response,SosBean.class);
                        // SosBean's errcode is compared as a number, unlike ResponedBean's string
                        // comparison in postSos; the meanings of 0, 1 and others are the same.
                        if (sosBean.getErrcode()==0){
                           // Settings are applied only on success; otherwise the defaults from
                           // initView stay selected.
                           setSos(sosBean);
                        }
                        else if (sosBean.getErrcode()==1){
                            loginDialog.show();
                        }
                        else {
                            StaticUtils.showToast(SosSetActivity.this,sosBean.getErrmsg());
                        }
                    }
                });
    }


    /**
     * Fills the three number fields, then maps the stored strings back to indices, reversing
     * changeToggle and changeSwitch.
     */
    public void setSos(SosBean sosBean){
        String c_SOSway=sosBean.getC_SOSWay();
        String c_SOSstatus=sosBean.getC_SOSstatus();
        medEdnumber1.setText(sosBean.getC_SOSone());
        medEdnumber2.setText(sosBean.getC_SOStwo());
        medEdnumber3.setText(sosBean.getC_SOSthree());

        // Values are trimmed first, so "platform " still selects option 1. An unrecognised way
        // leaves the previous selection and way unchanged.
        switch (c_SOSway.trim()){
            case "platform":
                changeToggle(1);
                break;
            case "platform&sms":
                changeToggle(2);
                break;
            case "platform&phone":
                changeToggle(3);
                break;
            case "platform&sms&phone":
                changeToggle(4);
                break;
        }

        // Only "Y" and "N" are recognised; any other status keeps the current switch state and
        // status value.
        switch (c_SOSstatus.trim()){
            case "Y":
                changeSwitch(1);
                break;
            case "N":
                changeSwitch(2);
                break;
        }
    }
}
