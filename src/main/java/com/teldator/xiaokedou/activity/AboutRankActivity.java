/*
 * Lets a signed-in user grade the app on a four-step scale and send that grade to the server.
 * Tapping one of the four rating rows calls changeBg, which marks only that row's tick image,
 * shows the grade character in mtvRank and stores a matching code in rank. The submit button then
 * shows a progress dialog, and postRank sends rank together with the saved session id. The
 * server's errcode decides the outcome: 0 shows a success toast, 1 opens the login dialog, and
 * anything else shows the server's message.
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

public class AboutRankActivity extends Activity {
    /**
     * Fields annotated with Bind are filled by ButterKnife.bind in onCreate and stay null before
     * that call.
     */
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_rank)
    TextView mtvRank;
    @Bind(R.id.iv_right1)
    ImageView mivRight1;
    @Bind(R.id.ly_rankwell)
    AutoRelativeLayout mlyRankwell;
    @Bind(R.id.iv_right2)
    ImageView mivRight2;
    @Bind(R.id.ly_rankgood)
    AutoRelativeLayout mlyRankgood;
    @Bind(R.id.iv_right3)
    ImageView mivRight3;
    @Bind(R.id.ly_rankmiddle)
    AutoRelativeLayout mlyRankmiddle;
    @Bind(R.id.iv_right4)
    ImageView mivRight4;
    @Bind(R.id.ly_rankbad)
    AutoRelativeLayout mlyRankbad;
    @Bind(R.id.btn_submit)
    Button mbtnSubmit;
    /**
     * Created once in onCreate and reused for every submission; the network callbacks in postRank
     * dismiss it.
     */
    private DialogProgress dialogProgress;
    private LoginDialog loginDialog;
    /**
     * Grade code sent as the score parameter; only onCreate and changeBg assign it.
     */
    private String rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_rank);
        // Must follow setContentView, because the binder looks up required views in the inflated
        // layout and attaches the click handlers here.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        dialogProgress = new DialogProgress(this, "正在加载中");
        loginDialog = new LoginDialog(this);
        // Starts with the same code that changeBg(1) assigns, so submitting before any row is
        // tapped sends the first row's grade.
        rank = "you";
    }

    /**
     * One handler serves all seven bound clickable views; any other id falls to default and is
     * ignored.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_submit, R.id.ly_rankwell,
            R.id.ly_rankgood, R.id.ly_rankmiddle, R.id.ly_rankbad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back://返回
                finish();
                break;
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.btn_submit://提交评分
                // The dialog is shown before the request starts, and both callbacks in postRank
                // dismiss it whatever the outcome.
                dialogProgress.show();
                postRank();
                break;
            case R.id.ly_rankwell://优
                changeBg(1);
                break;
            case R.id.ly_rankgood://良
                changeBg(2);
                break;
            case R.id.ly_rankmiddle://中
                changeBg(3);
                break;
            case R.id.ly_rankbad://差
                changeBg(4);
                break;
            default:
                break;
        }
    }

    /**
     * Positions 1 to 4 map to the well, good, middle and bad rows. Each case sets all four tick
     * images, so exactly one shows icon_theright. For example, changeBg(3) marks mivRight3, shows
     * 中 and sets rank to "zhong". Any other position changes nothing.
     */
    public void changeBg(int position) {
        switch (position) {
            case 1:
                mivRight1.setBackgroundResource(R.drawable.icon_theright);
                mivRight2.setBackgroundResource(R.drawable.icon_notright);
                mivRight3.setBackgroundResource(R.drawable.icon_notright);
                mivRight4.setBackgroundResource(R.drawable.icon_notright);
                mtvRank.setText("优");
                rank = "you";

                break;
            case 2:
                mivRight1.setBackgroundResource(R.drawable.icon_notright);
                mivRight2.setBackgroundResource(R.drawable.icon_theright);
                mivRight3.setBackgroundResource(R.drawable.icon_notright);
                mivRight4.setBackgroundResource(R.drawable.icon_notright);
                mtvRank.setText("良");
                rank = "liang";
                break;
            case 3:
                mivRight1.setBackgroundResource(R.drawable.icon_notright);
                mivRight2.setBackgroundResource(R.drawable.icon_notright);
                mivRight3.setBackgroundResource(R.drawable.icon_theright);
                mivRight4.setBackgroundResource(R.drawable.icon_notright);
                mtvRank.setText("中");
                rank = "zhong";
                break;
            case 4:
                mivRight1.setBackgroundResource(R.drawable.icon_notright);
                mivRight2.setBackgroundResource(R.drawable.icon_notright);
                mivRight3.setBackgroundResource(R.drawable.icon_notright);
                mivRight4.setBackgroundResource(R.drawable.icon_theright);
                mtvRank.setText("差");
                rank = "cha";
                break;
            default:
                break;
        }
    }


    //评分
    public void postRank() {
        // Posts the form fields sessionid and score to Common.ip_setscore asynchronously; the
        // method returns at once and the outcome arrives in the callback.
        OkHttpUtils
                .post()
                .url(Common.ip_setscore)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .addParams("score", rank)
                .build()
                .execute(new StringCallback() {
                    // A network failure only closes the dialog: no message is shown and rank is
                    // kept, so the user can press submit again.
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.d(AboutRankActivity.class.getSimpleName(), response);
                        dialogProgress.dismiss();
                        // The body is parsed as ResponedBean JSON, and its errcode is compared as
                        // a string.
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(AboutRankActivity.this, "设置成功");
                        } else if (responedBean.getErrcode().equals("1")) {
                            // errcode "1" opens the login dialog rather than a toast.
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(AboutRankActivity.this, responedBean.getErrmsg());
                        }

                    }
                });
    }

}
