/*
 * The name and sex rows each open a chooser, and the chosen value goes to the server through
 * postMes. The matching text view is filled only after the server accepts the value. The next
 * button therefore only has to check that both text views are non-empty to know both values were
 * saved. postMes reads the session from the "user0" preferences file, and replies follow the
 * errcode rule: "0" accepted, "1" shows the login dialog, anything else shows the server's
 * message.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.ActionSheetDialog;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * First guide step: the parent's own name and sex, each posted to ip_editmember as the profile
 * screen does, then on to the child's step.
 */
public class GuideParActivity extends Activity implements View.OnClickListener {
    /**
     * Filled only on a successful reply, so its text also marks the name as saved.
     */
    private TextView mtv_name;
    private TextView mtv_sex;
    private DialogProgress dialogProgress;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_par);
        AppManager.getAppManager().addActivity(this);
        dialogProgress = new DialogProgress(this, "请稍候");
        loginDialog = new LoginDialog(this);
        mtv_name = (TextView) findViewById(R.id.tv_name);
        mtv_sex = (TextView) findViewById(R.id.tv_sex);
        findViewById(R.id.ly_name).setOnClickListener(this);
        findViewById(R.id.ly_sex).setOnClickListener(this);
        findViewById(R.id.btn_check).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity itself is the listener for the three clickable views, which are told apart
        // by id.
        switch (view.getId()) {
            case R.id.ly_name:
                changeName();
                break;
            case R.id.ly_sex:
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The server gets "boy" or "girl"; postMes maps these back
                                        // to the label the text view shows.
                                        postMes("sex", "boy");
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        postMes("sex", "girl");
                                    }
                                })
                        .show();
                break;
            case R.id.btn_check:
                // Empty text means the value was never saved, so the step refuses to go on.
                if (mtv_name.getText().toString().trim().equals("")) {
                    StaticUtils.showToast(this, "请设置姓名");
                } else if (mtv_sex.getText().toString().trim().equals("")) {
                    StaticUtils.showToast(this, "请设置性别");
                } else {
                    // finish() takes this step off the back stack, so pressing back on the child's
                    // step does not return here.
                    startActivity(new Intent(this, GuideChiActivity.class));
                    finish();
                }
                break;
        }
    }

    private void changeName() {
        Display display = getWindowManager().getDefaultDisplay();
        // Inflated with no parent because the dialog supplies the window.
        View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText ed = (EditText) view.findViewById(R.id.ed);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The box is sized to 85% of the screen width: on a 1080 px wide screen it is 918 px wide,
        // and its height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        ((Button) view.findViewById(R.id.btn_neg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_pos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or all-space entry shows a toast and leaves the dialog open for another
                // try.
                if (ed.getText().toString().trim().equals("")) {
                    StaticUtils.showToast(GuideParActivity.this, "请输入内容");
                } else {
                    dialog.dismiss();
                    // The trimmed text is what gets sent and, on success, what the name view
                    // shows.
                    postMes("name", ed.getText().toString().trim());
                }
            }
        });
        dialog.show();
    }

    /** Posts all five member fields, only key carrying a value, and shows it once accepted. */
    private void postMes(final String key, final String mes) {
        // Shown before the request and dismissed in both callbacks.
        dialogProgress.show();
        // Example: postMes("sex", "girl") sends name as "", sex as "girl" and the other three
        // fields empty.
        OkHttpUtils.post()
                .url(Common.ip_editmember)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .addParams("name", key.equals("name") ? mes : "")
                .addParams("sex", key.equals("sex") ? mes : "")
                .addParams("landline", "")
                .addParams("email", "")
                .addParams("phone", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogProgress.dismiss();
                        Log.d("GuideParActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("GuideParActivity", response);
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // Any key other than "name" is treated as the sex.
                            if (key.equals("name")) {
                                mtv_name.setText(mes);
                            } else {
                                // "boy" shows as 男, and any other value as 女.
                                mtv_sex.setText(mes.equals("boy") ? "男" : "女");
                            }
                        } else if (responedBean.getErrcode().equals("1")) {
                            // The text view stays unchanged, so the next button keeps refusing
                            // until the value is saved.
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(GuideParActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }
}
