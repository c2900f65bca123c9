/*
 * Collects another person's phone, a password and a verification code, and sends them in two
 * steps: asking for the code, then confirming. onCreate wires the buttons and starts an OkHttp
 * fetch of the member record, which fills mthisphone. onClick checks the fields and calls post,
 * which reads the views on the main thread and runs execute on a new thread. execute posts JSON
 * through HttpURLConnection and always sends a message to handler, which closes the progress
 * dialog and acts on the errcode according to the message's what. Until the member fetch succeeds,
 * mthisphone stays "" and is posted that way.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldator.xiaokedou.Bean.AuthorizedBean;
import com.teldator.xiaokedou.Bean.PersonBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.JudgeUtil;
import com.teldator.xiaokedou.Util.MD5Util;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import okhttp3.Call;

/**
 * 添加授权第二人用户: the other person's phone, a password for them and the verification code the
 * platform texts to this account's phone, for the current card. Both steps post an AuthorizedBean
 * as JSON; the platform knows this account by its phone, read from the member record and shown.
 */
public class OtherBindAddActivity extends Activity implements View.OnClickListener {
    /**
     * Message what codes that let handleMessage tell the answer to a code request from the answer
     * to a confirmation.
     */
    private static final int SEND = 1;
    private static final int CONFIRM = 2;
    private EditText med_phone;
    private EditText med_pwd;
    private EditText med_code;
    /**
     * Set only by getThisPhone on errcode 0; post copies whatever it holds at the moment of the
     * click.
     */
    private String mthisphone = "";
    private DialogProgress dialogProgress;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_bind_add);
        AppManager.getAppManager().addActivity(this);
        med_phone = (EditText) findViewById(R.id.ed_phone);
        med_pwd = (EditText) findViewById(R.id.ed_pwd);
        med_code = (EditText) findViewById(R.id.ed_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ly_back).setOnClickListener(this);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.btn_check).setOnClickListener(this);
        dialogProgress = new DialogProgress(this, "请稍候");
        loginDialog = new LoginDialog(this);
        getThisPhone();
    }

    /**
     * Reads the sessionID of the fixed "user0" slot, not Common.userPos. Errcode 0 fills
     * mthisphone and shows it, errcode 1 opens the login dialog, and any other code or a network
     * error leaves the phone empty.
     */
    private void getThisPhone() {
        OkHttpUtils.get()
                .url(Common.ip_getmember + SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("OtherBindAddActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        PersonBean personBean = new Gson().fromJson(response, PersonBean.class);
                        if (personBean.getErrcode() == 0) {
                            mthisphone = personBean.getPhone();
                            ((TextView) findViewById(R.id.tv_thisphone)).setText(mthisphone);
                        } else if (personBean.getErrcode() == 1) {
                            loginDialog.show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.ly_back:
                finish();
                break;
            case R.id.btn_code:
                // Asking for a code needs only a valid other phone, because the code is what this
                // request obtains; the password and code boxes are not checked yet.
                if (JudgeUtil.isPhone(med_phone.getText().toString().trim())) {
                    post(Common.ip_sendauthorized, SEND);
                } else {
                    StaticUtils.showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.btn_check:
                // Checked in this order, so only the first failing check shows its toast: a valid
                // phone, then a non-blank password and code.
                if (!JudgeUtil.isPhone(med_phone.getText().toString().trim())) {
                    StaticUtils.showToast(this, "请输入正确的手机号码");
                } else if (med_pwd.getText().toString().trim().equals("") || med_code.getText().toString().trim().equals("")) {
                    StaticUtils.showToast(this, "请输入密码和验证码");
                } else {
                    post(Common.ip_yzautthorized, CONFIRM);
                }
                break;
        }
    }

    /**
     * Views are read here on the main thread, because execute runs on a worker thread. Both steps
     * build the same full bean, so a SEND also carries the password and code boxes as they stand,
     * blank or not.
     */
    private void post(final String url, final int what) {
        final AuthorizedBean bean = new AuthorizedBean();
        bean.setThisphone(mthisphone);
        bean.setAuttphone(med_phone.getText().toString().trim());
        // The trimmed password is passed through MD5Util.MD5, and only that result is set on the
        // bean.
        bean.setPwd(MD5Util.MD5(med_pwd.getText().toString().trim()));
        bean.setVercode(med_code.getText().toString().trim());
        // A one-element list holding the c_DevCode of the current user slot.
        bean.setDevcode(Collections.singletonList(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode")));
        // Shown here and dismissed only in handleMessage, which execute reaches on every path.
        dialogProgress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(url, bean, what);
            }
        }).start();
    }

    /**
     * Posts the bean as JSON, as SafeRegSetActivity posts its region; the answer (null when the
     * call failed) goes to the handler on the main thread.
     */
    public void execute(String url, AuthorizedBean post, int what) {
        // Obtained before the try so that an IOException or a non-200 status still sends this
        // message, with obj left null.
        Message message = handler.obtainMessage(what);
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // Gson JSON encoded as UTF-8 bytes, matching the Content-Type header set above.
            wr.write(new Gson().toJson(post).getBytes("UTF-8"));
            wr.close();
            // Only a 200 status reads the body; any other status leaves obj null, which the
            // handler drops without a toast.
            if (urlConnection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine strips line breaks, so the lines are joined without separators; that is
                // harmless for JSON.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                message.obj = sb.toString();
            }
        } catch (IOException e) {
            Log.d("OtherBindAddActivity", e.toString());
        } finally {
            // Disconnects in finally, so the connection is released whether the write or the read
            // failed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // The handler was built by the no-argument Handler constructor while the activity was
        // created on the main thread, so handleMessage and its UI work run there.
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the null check, so the dialog closes on every outcome.
            dialogProgress.dismiss();
            if (msg.obj == null) {
                return;
            }
            ResponedBean responedBean = new Gson().fromJson(msg.obj.toString(), ResponedBean.class);
            // Errcode is compared as a string here. "0" after SEND only toasts and keeps the
            // screen open; "0" after CONFIRM toasts and finishes. "1" opens login, and anything
            // else shows the server's errmsg.
            if (responedBean.getErrcode().equals("0")) {
                if (msg.what == SEND) {
                    StaticUtils.showToast(OtherBindAddActivity.this, "验证码已发送");
                } else {
                    StaticUtils.showToast(OtherBindAddActivity.this, "授权成功");
                    finish();
                }
            } else if (responedBean.getErrcode().equals("1")) {
                loginDialog.show();
            } else {
                StaticUtils.showToast(OtherBindAddActivity.this, responedBean.getErrmsg());
            }
        }
    };
}
