/*
 * Shows one stored student's details and lets the user change that student's nickname. onCreate
 * inflates the layout, registers the activity with AppManager, binds the views and calls initView,
 * which fills the fields from the persisted store named "user" plus the intent's position. Tapping
 * save shows a progress dialog and calls postNick. Its callback dismisses the dialog and, when the
 * server answers errcode "0", writes the new nickname back into the same store.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StuCardEdActivity extends Activity {

    /**
     * Index of the stored user record, read from the "position" extra in initView; every read and
     * write here uses the store name "user"+pos.
     */
    int pos;
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_save)
    TextView mtvSave;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.ed_nick)
    EditText medNick;
    @Bind(R.id.tv_school)
    TextView mtvSchool;
    @Bind(R.id.tv_class)
    TextView mtvClass;
    @Bind(R.id.tv_stucode)
    TextView mtvStucode;
    @Bind(R.id.tv_devcode)
    TextView mtvDevcode;
    @Bind(R.id.tv_namemes)
    TextView mtvNamemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_card_ed);
        AppManager.getAppManager().addActivity(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Without a "position" extra, pos is 0 and the record in "user0" is shown.
        pos = getIntent().getIntExtra("position", 0);
        mtvNamemes.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_StuName") + "终端信息");
        mtvName.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_StuName"));
        medNick.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_Nick"));
        // Grade name and team name are joined with no separator; for example, "3" and "2" show as
        // "32".
        mtvClass.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_GradeName") + SpUtils.getPersistenceString(this, "user" + pos, "c_TeamName"));
        mtvStucode.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_StuCode"));
        mtvDevcode.setText(SpUtils.getPersistenceString(this, "user" + pos, "c_DevCode"));

    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            // The dialog is handed to postNick so the asynchronous callback can dismiss it on
            // either outcome.
            case R.id.tv_save:
                DialogProgress dialogProgress = new DialogProgress(this, "请稍候");
                dialogProgress.show();
                // Leading and trailing spaces are trimmed, and an empty result is still sent as
                // the new nickname.
                postNick(medNick.getText().toString().trim(), dialogProgress);
                break;
        }
    }

    public void postNick(final String nick, final DialogProgress mdialogProgress) {
        // Only sessionid, studentguid and c_Nick carry values; the other form fields are sent as
        // empty strings.
        OkHttpUtils
                .post()
                .url(Common.ip_eduser)
                .addParams("c_Photo", "")
                .addParams("c_StuName", "")
                .addParams("c_Sex", "")
                .addParams("c_IMEI", "")
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + pos, "sessionID"))
                .addParams("teamguid", "")
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" + pos, "c_Guid"))
                .addParams("c_Nick", nick)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();
                        StaticUtils.showToast(StuCardEdActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // The stored c_Nick changes only on success; any other errcode shows the
                        // server's errmsg and leaves the stored nickname as it was.
                        if (responedBean.getErrcode().equals("0")) {
                            SpUtils.savePersistence(StuCardEdActivity.this, "user" + pos, "c_Nick", nick);
                        } else {
                            StaticUtils.showToast(StuCardEdActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }

}
