/*
 * Lets the user type feedback and post it to the server. onCreate binds the views and creates a
 * progress dialog and a login dialog once. Tapping submit shows the progress dialog and calls
 * postFeedBack, which sends the session id and the trimmed text in one POST. Each callback closes
 * the progress dialog, and the response callback then acts on the server's errcode.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class AboutFeedBackActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.ed_ques)
    EditText medQues;
    @Bind(R.id.btn_submit)
    Button mbtnSubmit;

    private LoginDialog loginDialog;
    private DialogProgress dialogProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_feed_back);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        // Created once and reused for every submit; its text reads "loading".
        dialogProgress = new DialogProgress(this, "正在加载中");
        loginDialog = new LoginDialog(this);

    }

    @OnClick({R.id.ly_back, R.id.iv_back,R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            // The dialog is shown before the request starts, so it stays up for the whole request
            // until one of the callbacks dismisses it.
            case R.id.btn_submit:
                dialogProgress.show();
                postFeedBack();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the form fields sessionid, fetched through SpUtils under user0 and sessionID, and
     * content, the box's text with surrounding whitespace trimmed, so an entry of only spaces is
     * sent as an empty string.
     */
    public void postFeedBack(){
        OkHttpUtils.post()
                .url(Common.ip_setfeedback)
                .addParams("sessionid",SpUtils.getPersistenceString(this,"user0","sessionID"))
                .addParams("content",medQues.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogProgress.dismiss();
                        StaticUtils.showToast(AboutFeedBackActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("AboutFeedBackActivity",response);
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")){
                            StaticUtils.showToast(AboutFeedBackActivity.this,"提交成功");
                        }else if (responedBean.getErrcode().equals("1")){
                            loginDialog.show();
                        }else {
                            StaticUtils.showToast(AboutFeedBackActivity.this,responedBean.getErrmsg());
                        }
                    }
                });
    }
}
