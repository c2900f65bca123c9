/*
 * Runs a guide screen where the user enters up to four family contacts, each a name and a phone,
 * and submits them to the server. A tap on the check button runs validate and then isPhone. If
 * both pass, the shared progress dialog opens and postFamiNumber posts the eight fields. Success
 * there chains into postInitial, which on success records the guide as passed, opens MainActivity
 * and finishes this screen. Requests read the session stored for Common.userPos, and errcode 1
 * opens the login dialog. getFamiNumber fills the same eight fields from the server.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.teldator.xiaokedou.Bean.FamNumBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.JudgeUtil;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GuideNumActivity extends Activity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it; med1, med3, med5 and med7 hold
     * contact names and med2, med4, med6 and med8 the matching phones, as postFamiNumber sends
     * them.
     */
    @Bind(R.id.iv1)
    ImageView miv1;
    @Bind(R.id.tv1)
    TextView mtv1;
    @Bind(R.id.iv2)
    ImageView miv2;
    @Bind(R.id.tv2)
    TextView mtv2;
    @Bind(R.id.iv3)
    ImageView miv3;
    @Bind(R.id.text1)
    TextView mtext1;
    @Bind(R.id.ed1)
    EditText med1;
    @Bind(R.id.text2)
    TextView mtext2;
    @Bind(R.id.ed2)
    EditText med2;
    @Bind(R.id.text3)
    TextView mtext3;
    @Bind(R.id.ed3)
    EditText med3;
    @Bind(R.id.text4)
    TextView mtext4;
    @Bind(R.id.ed4)
    EditText med4;
    @Bind(R.id.text5)
    TextView mtext5;
    @Bind(R.id.ed5)
    EditText med5;
    @Bind(R.id.text6)
    TextView mtext6;
    @Bind(R.id.ed6)
    EditText med6;
    @Bind(R.id.text7)
    TextView mtext7;
    @Bind(R.id.ed7)
    EditText med7;
    @Bind(R.id.text8)
    TextView mtext8;
    @Bind(R.id.ed8)
    EditText med8;
    @Bind(R.id.btn_check)
    Button mbtnCheck;


    /**
     * Both dialogs are built once in onCreate and shared by the request callbacks, so the progress
     * dialog shown in onClick is the one postFamiNumber and postInitial dismiss.
     */
    LoginDialog loginDialog;
    DialogProgress dialogProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because bind looks up every @Bind
        // id among the activity's views and throws if one is missing.
        setContentView(R.layout.activity_guide_num);
        AppManager.getAppManager().addActivity(this);
        loginDialog = new LoginDialog(this);
        dialogProgress=new DialogProgress(this,"请稍候");
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv1, R.id.tv1, R.id.iv2, R.id.tv2, R.id.iv3, R.id.text1, R.id.ed1, R.id.text2, R.id.ed2, R.id.text3, R.id.ed3, R.id.text4, R.id.ed4, R.id.text5, R.id.ed5, R.id.text6, R.id.ed6, R.id.text7, R.id.ed7, R.id.text8, R.id.ed8, R.id.btn_check})
    public void onClick(View view) {
        // Only btn_check has a case; clicks on the other 21 bound ids leave the switch with no
        // effect.
        switch (view.getId()) {

            case R.id.btn_check:
                // && short-circuits, so isPhone runs only after validate passes, at most one toast
                // shows per tap, and the request starts only when both pass.
                if (validate()&&isPhone()) {
                    dialogProgress.show();
                    postFamiNumber();
                }
                break;
        }
    }
    /**
     * Checks the four phone fields in slot order and stops at the first non-blank one that
     * JudgeUtil.isPhone rejects, showing one toast and returning false. A blank phone passes here,
     * leaving completeness to validate, and names are not checked. Example: med2 blank, med4
     * filled and rejected, so the toast shows and med6 and med8 are never read.
     */
    public boolean isPhone() {
        boolean isphone = false;
        // 已填写的号码必须是有效的手机号码
        if (!med2.getText().toString().trim().equals("")
                && !JudgeUtil.isPhone(med2.getText().toString().trim())) {
            StaticUtils.showToast(this, "请输入正确的手机号码");
        } else if (!med4.getText().toString().trim().equals("")
                && !JudgeUtil.isPhone(med4.getText().toString().trim())) {
            StaticUtils.showToast(this, "请输入正确的手机号码");
        } else if (!med6.getText().toString().trim().equals("")
                && !JudgeUtil.isPhone(med6.getText().toString().trim())) {
            StaticUtils.showToast(this, "请输入正确的手机号码");
        } else if (!med8.getText().toString().trim().equals("")
                && !JudgeUtil.isPhone(med8.getText().toString().trim())) {
            StaticUtils.showToast(this, "请输入正确的手机号码");
        } else {
            isphone = true;
        }
        return isphone;
    }


    /**
     * A slot counts as set only when both its name and phone are non-blank after trimming, and the
     * check fails only when no slot is set. Example: slot one has a name with a blank phone and
     * slot two a phone with a blank name, so every bracket is true, the toast shows and false
     * returns. A half-filled slot next to one full slot passes and is still sent.
     */
    public boolean validate() {
        boolean valid = true;
       if((med1.getText().toString().trim().equals("")||med2.getText().toString().trim().equals(""))&&(med3.getText().toString().trim().equals("")||med4.getText().toString().trim().equals(""))&&
                    (med5.getText().toString().trim().equals("")||med6.getText().toString().trim().equals(""))&&(med7.getText().toString().trim().equals("")||med8.getText().toString().trim().equals(""))){
            StaticUtils.showToast(this, "至少设置一个亲情号码");
            return false;

        }
        return valid;
    }
    /**
     * Sends all four slots, with blank ones as empty strings, plus the session and device code
     * stored for user Common.userPos. On errcode "0" the flow moves on to postInitial and the
     * progress dialog stays up. Otherwise it closes: on "1" the login dialog opens.
     */
    public void postFamiNumber(){
        // Stored values are read under "user" + Common.userPos, e.g. "user0" when userPos is 0;
        // the request runs asynchronously, so this method returns at once and the callbacks run
        // later.
        OkHttpUtils.post().url(Common.ip_setfamily)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user"+Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user"+Common.userPos, "c_DevCode"))
                .addParams("onename",med1.getText().toString().trim())
                .addParams("onephone",med2.getText().toString().trim())
                .addParams("twoname",med3.getText().toString().trim())
                .addParams("twophone",med4.getText().toString().trim())
                .addParams("threename",med5.getText().toString().trim())
                .addParams("threephone",med6.getText().toString().trim())
                .addParams("fourname",med7.getText().toString().trim())
                .addParams("fourphone",med8.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure ends the chain: the dialog closes, a network toast shows and
                // postInitial is not called.
                Log.d("NumberSetActivity", e.toString());
                dialogProgress.dismiss();
                StaticUtils.showToast(GuideNumActivity.this, "请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Log.d("NumberSetActivity", response);
                ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                if (responedBean.getErrcode().equals("0")) {
                    // No dismiss here, since postInitial's callbacks close the dialog, which stays
                    // up across both requests.
                    postInitial();
                } else if (responedBean.getErrcode().equals("1")) {
                    dialogProgress.dismiss();
                    loginDialog.show();
                } else {
                    dialogProgress.dismiss();
                    // Any other errcode shows the server's errmsg.
                    StaticUtils.showToast(GuideNumActivity.this, responedBean.getErrmsg());
                }
            }

        });

    }

    /**
     * Fetches stored family contacts into the eight fields. The caller supplies the dialog and it
     * is closed in both callbacks; a network error only logs.
     */
    public void getFamiNumber(final DialogProgress mdialog){
        OkHttpUtils.post().url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user"+Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(this, "user"+Common.userPos, "c_DevCode"))
                .addParams("type","family")
                .addParams("createdate","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialog.dismiss();
                Log.d("NumberSetActivity", e.toString());

            }

            @Override
            public void onResponse(String response) {
                Log.d("NumberSetActivity", response);
                // Dismissed before parsing, so the dialog closes even if the response cannot be
                // parsed.
                mdialog.dismiss();

                FamNumBean famNumBean = new Gson().fromJson(response, FamNumBean.class);
                // errcode is an int here, unlike the String compared in postFamiNumber.
                if (famNumBean.getErrcode() == 0) {
                    // Entry i fills slot i + 1, name to the odd field and phone to the even one,
                    // trimmed. Entries past index 3 match no case and are skipped; with two
                    // entries, med1 to med4 are filled and med5 to med8 keep what they held.
                    for (int i=0;i<famNumBean.getData().size();i++){
                    switch (i){
                        case 0:
                            med1.setText(famNumBean.getData().get(i).getC_Name().trim());
                            med2.setText(famNumBean.getData().get(i).getC_Phone().trim());
                            break;
                        case 1:
                            med3.setText(famNumBean.getData().get(i).getC_Name().trim());
                            med4.setText(famNumBean.getData().get(i).getC_Phone().trim());
                            break;
                        case 2:
                            med5.setText(famNumBean.getData().get(i).getC_Name().trim());
                            med6.setText(famNumBean.getData().get(i).getC_Phone().trim());
                            break;
                        case 3:
                            med7.setText(famNumBean.getData().get(i).getC_Name().trim());
                            med8.setText(famNumBean.getData().get(i).getC_Phone().trim());
                            break;
                   }}
                } else if (famNumBean.getErrcode() == 1) {
                   loginDialog.show();
                } else {
                    StaticUtils.showToast(GuideNumActivity.this, famNumBean.getErrmsg());
                }
            }

        });

    }
    /**
     * Last request of the guide. The progress dialog opened by onClick is dismissed here once any
     * response or error arrives.
     */
    public void postInitial(){

        OkHttpUtils.post().url(Common.ip_setinitial)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user"+Common.userPos, "sessionID"))
                .addParams("username","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("response", e.toString());
                dialogProgress.dismiss();
                StaticUtils.showToast(GuideNumActivity.this, "请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Log.d("response", response);
                dialogProgress.dismiss();
                ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                // On "0" the guide is marked passed under "user0", MainActivity starts and finish
                // closes this screen; any other errcode leaves the user here with no message.
                if (responedBean.getErrcode().equals("0")) {
                    StaticUtils.showToast(GuideNumActivity.this, "设置成功");
                    SpUtils.savePersistence(GuideNumActivity.this, "user0","ispassthreeguide",true);
                    Intent intent=new Intent(GuideNumActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

        });

    }
}
