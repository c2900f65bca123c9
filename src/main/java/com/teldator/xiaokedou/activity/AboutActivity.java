/*
 * Shows the about screen and sends taps on its rows to other screens. onCreate inflates the
 * layout, registers the activity with AppManager and binds the annotated fields and onClick
 * through ButterKnife. onClick then chooses the action from the tapped view's id.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Update.UpdateChecker;
import com.teldator.xiaokedou.Util.AppManager;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, whose required-view lookups fail on views that are
        // not yet inflated.
        setContentView(R.layout.activity_about);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);

    }


    /**
     * Both back ids close the screen. ly_service, ly_lineoperate, ly_fedback and ly_score each
     * start their own activity, and ly_update passes this activity to
     * UpdateChecker.checkForDialog. ly_versionmes falls to the default branch and does nothing.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.ly_versionmes, R.id.ly_service, R.id.ly_lineoperate, R.id.ly_fedback, R.id.ly_score,R.id.ly_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_service:
                Intent intent2 = new Intent(this,AboutServiceActivity.class);
                startActivity(intent2);
                break;
            case R.id.ly_lineoperate:
                Intent intent3 = new Intent(this,AboutOperaActivity.class);
                startActivity(intent3);
                break;
            case R.id.ly_fedback:
                Intent intent4 = new Intent(this,AboutFeedBackActivity.class);
                startActivity(intent4);
                break;
            case R.id.ly_score:
                Intent intent5 = new Intent(this,AboutRankActivity.class);
                startActivity(intent5);
                break;
            case R.id.ly_update:
                UpdateChecker.checkForDialog(this);
                break;
            default:
                break;
        }
    }

    /**
     * These fields are bound by the same bind call as the two at the top of the class; where a
     * field is declared does not change when it is set.
     */
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_version)
    TextView mtvVersion;
    @Bind(R.id.ly_versionmes)
    AutoRelativeLayout mlyVersionmes;
    @Bind(R.id.ly_service)
    AutoRelativeLayout mlyService;
    @Bind(R.id.ly_lineoperate)
    AutoRelativeLayout mlyLineoperate;
    @Bind(R.id.ly_fedback)
    AutoRelativeLayout mlyFedback;
    @Bind(R.id.ly_score)
    AutoRelativeLayout mlyScore;
    @Bind(R.id.ly_update)
    AutoRelativeLayout mlyupdate;

}
