/*
 * Sends the typed comment in one POST, together with the current user's session id and the
 * dynamic's guid. A progress dialog is shown from the tap until either callback dismisses it. The
 * reply's errcode decides the outcome: "0" closes the screen, "1" shows the login dialog, and any
 * other code shows the server's message.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Writes a comment on one school dynamic (extra "guid"). Once it is taken the screen closes, and
 * the dynamic's screen reloads its comments on resume.
 */
public class CommendActivity extends Activity {
    private EditText med_commend;
    private String guid;
    DialogProgress dialogProgress;
    LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend);
        AppManager.getAppManager().addActivity(this);
        // Read once here and sent with every submission from this screen.
        guid = getIntent().getStringExtra("guid");
        dialogProgress = new DialogProgress(this, "正在提交");
        loginDialog = new LoginDialog(this);
        med_commend = (EditText) findViewById(R.id.ed_commend);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(back);
        findViewById(R.id.ly_back).setOnClickListener(back);
        findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not checked here; an empty or all-space comment is sent as an empty
                // string, and the server's errcode decides.
                dialogProgress.show();
                postCommend();
            }
        });
    }

    public void postCommend() {
        // The session id comes from the preferences file named "user" plus Common.userPos, so the
        // comment is posted as whichever user that index selects.
        OkHttpUtils.post().url(Common.ip_commemtdynamic)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("dynamicguid", guid)
                .addParams("content", med_commend.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only the dialog closes; the typed text stays, so
                        // the user can tap again.
                        Log.d("CommendActivity", e.toString());
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(CommendActivity.this, "评论成功");
                            finish();
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(CommendActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }
}
