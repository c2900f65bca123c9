/*
 * Runs the phone-number login screen and routes the user once the server answers. The login button
 * first checks the network and the phone-number format, then shows a progress dialog and posts the
 * trimmed user name and the MD5 hash of the password to Common.ip_login. The JSON reply is parsed
 * into a LoginBean. On success the account data is persisted through SpUtils and the user is sent
 * on to the main screen, the guide screen, or the binding screen. The activity registers itself
 * under the key "login" so that LoginWebActivity can close it after a registration succeeds.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.Interface.DisallowChineseInput;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.ActivityManagerApplication;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.JudgeUtil;
import com.teldator.xiaokedou.Util.MD5Util;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.camera.CaptureActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends Activity {
    private Button mbtn_login;
    private EditText med_user;
    private EditText med_pass;
    private TextView mtv_forgetpass;
    private TextView mtv_register;
    /**
     * Created in initView, shown just before the request and dismissed in both callbacks;
     * onDestroy sets it to null, so each callback checks for null first.
     */
    private DialogProgress dialogProgress;
    private TextView mtv_operate;//查看“操作说明”


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The key "login" is what LoginWebActivity.showInfoFromJs passes to
        // ActivityManagerApplication.destoryActivity after a successful registration, so this
        // screen does not remain in the back stack behind the binding screen.
        ActivityManagerApplication.addDestoryActivity(this, "login");
        initView();

    }

    private void initView() {
        dialogProgress = new DialogProgress(this, "请稍候");
        mtv_operate = (TextView) findViewById(R.id.tv_operate);
        mtv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, AboutOperaActivity.class);
                startActivity(intent);

            }
        });

        mbtn_login = (Button) findViewById(R.id.btn_login);
        med_user = (EditText) findViewById(R.id.ed_user);
        med_pass = (EditText) findViewById(R.id.ed_pass);
        med_pass.addTextChangedListener(new DisallowChineseInput());
        mbtn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: network first, then the phone format of the trimmed
                // user text. Only when both pass is the dialog shown and postLogin called;
                // otherwise only a toast appears and no request is sent.
                if (JudgeUtil.checkNetworkAvailable(LoginActivity.this)) {
                    if (JudgeUtil.isPhone(med_user.getText().toString().trim())) {
                        dialogProgress.show();
                        postLogin();
                    } else {
                        StaticUtils.showToast(LoginActivity.this, "请输入正确的手机号码");
                    }
                } else {
                    StaticUtils.showToast(LoginActivity.this, "请检查网络");
                }

            }
        });
        mtv_forgetpass = (TextView) findViewById(R.id.tv_forgetpass);
        mtv_register = (TextView) findViewById(R.id.tv_register);
        mtv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, LoginWebActivity.class);
                // LoginWebActivity treats type 1 as password recovery and any other value, such as
                // this 2, as registration. It also falls back to 1 when the extra is missing.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        mtv_forgetpass = (TextView) findViewById(R.id.tv_forgetpass);
        mtv_forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, LoginWebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });


    }

    public void postLogin() {
        // The request is asynchronous, and the result arrives only through the StringCallback
        // below. Both fields are trimmed, so leading or trailing spaces in the password are
        // dropped before hashing.
        OkHttpUtils
                .post()
                .url(Common.ip_login)
                .addParams("userName", med_user.getText().toString().trim())
                .addParams("passWord", MD5Util.MD5(med_pass.getText().toString().trim()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // This guard covers a reply that arrives after onDestroy has cleared the
                        // dialog field.
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                        StaticUtils.showToast(LoginActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("LoginActivity", response);
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                        // The whole raw response string is parsed. The result codes below are
                        // compared as strings, for example "0", and not as numbers.
                        Gson gson = new Gson();
                        LoginBean userBean = gson.fromJson(response, LoginBean.class);
                        // Any errcode other than "0" is treated as a wrong account or password,
                        // and nothing is stored.
                        if (userBean.getErrcode().equals("0")) {
                            // A count of "0" is the normal login path. Any other count skips
                            // persistence and opens CaptureActivity with the session id and
                            // isfirstbind "1".
                            if (userBean.getCount().equals("0")) {
                                // The full JSON is kept under group "user0", key "usermes", in
                                // addition to the per-field values that saveUser writes next.
                                SpUtils.savePersistence(LoginActivity.this, "user0", "usermes", response);
                                saveUser(userBean);

                            // An initial of "1" marks the guide as passed, selects user position 0
                            // and opens MainActivity. Any other value marks it not passed and
                            // opens GuideParActivity. Each branch calls finish() so that Back does
                            // not return to this login screen.
                            if(userBean.getInitial().equals("1")){
                                SpUtils.savePersistence(LoginActivity.this,"user0","ispassthreeguide",true);
                                Common.userPos=0;
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                SpUtils.savePersistence(LoginActivity.this,"user0","ispassthreeguide",false);
                                Intent intent = new Intent(LoginActivity.this, GuideParActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            } else {
                                Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
                                intent.putExtra("sessionid", userBean.getSessionID());
                                intent.putExtra("isfirstbind", "1");
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            StaticUtils.showToast(LoginActivity.this, "请检查账号或密码");
                        }
                    }
                });

    }

    /**
     * 存储登录返回的用户数据
     *
     * @param userBean
     */
    private void saveUser(LoginBean userBean) {
        // Each entry of message gets its own preference group named "user" plus its index, so two
        // entries write "user0" and "user1". The same top-level sessionID is copied into every
        // group. An empty list writes nothing.
        for (int j = 0; j < userBean.getMessage().size(); j++) {
            SpUtils.savePersistence(this, "user" + j, "sessionID", userBean.getSessionID());
            SpUtils.savePersistence(this, "user" + j, "ID", userBean.getMessage().get(j).getID());
            SpUtils.savePersistence(this, "user" + j, "c_MemberCode", userBean.getMessage().get(j).getC_MemberCode());
            SpUtils.savePersistence(this, "user" + j, "c_Guid", userBean.getMessage().get(j).getC_Guid());
            SpUtils.savePersistence(this, "user" + j, "c_Photo", userBean.getMessage().get(j).getC_Photo());
            SpUtils.savePersistence(this, "user" + j, "c_StuName", userBean.getMessage().get(j)
                    .getC_StuName());
            SpUtils.savePersistence(this, "user" + j, "c_Nick", userBean.getMessage().get(j).getC_Nick());
            SpUtils.savePersistence(this, "user" + j, "c_Sex", userBean.getMessage().get(j).getC_Sex());
            SpUtils.savePersistence(this, "user" + j, "c_StuCode", userBean.getMessage().get(j)
                    .getC_StuCode());
            SpUtils.savePersistence(this, "user" + j, "c_IMEI", userBean.getMessage().get(j).getC_IMEI());
            SpUtils.savePersistence(this, "user" + j, "c_MemTeamGuid", userBean.getMessage().get(j).getC_MemTeamGuid());
            SpUtils.savePersistence(this, "user" + j, "c_TeamName", userBean.getMessage().get(j).getC_TeamName());
            SpUtils.savePersistence(this, "user" + j, "c_GradeName", userBean.getMessage().get(j).getC_GradeName());
            SpUtils.savePersistence(this, "user" + j, "c_DevCode", userBean.getMessage().get(j).getC_DevCode());
            SpUtils.savePersistence(this, "user" + j, "schoolguid", userBean.getMessage().get(j).getSchoolguid());
            SpUtils.savePersistence(this, "user" + j, "c_SchoolName", userBean.getMessage().get(j)
                    .getC_SchoolName());
            SpUtils.savePersistence(this, "user" + j, "code", userBean.getMessage().get(j).getCode());
            SpUtils.savePersistence(this, "user" + j, "c_GradeGuid", userBean.getMessage().get(j).getC_GradeGuid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogProgress = null;

    }

}
