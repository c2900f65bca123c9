/*
 * Shows one student's result for a pair of exams. onCreate fills the name from stored preferences
 * and the number, school and class labels from intent extras, then requests scores for the exam
 * ids passed as "old" and "new". The JSON reply is parsed with Gson into a ScoreBean. On errcode
 * 0, each subject becomes a map row in mscoredata, which the list adapter reads, and the total and
 * rank-change labels are set. A loading dialog shown in onCreate is dismissed on either network
 * outcome.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.ScoreBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.ScoreAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScoreMesActivity extends Activity{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout lyBack;

    private MyListView mlv_score;
    private MyListView mlv_sum;
    @Bind(R.id.tv_sumscore)
    TextView mtvSumscore;
    @Bind(R.id.tv_sumrank)
    TextView mtvSumrank;
    @Bind(R.id.tv_rescore)
    TextView mtvRescore;
    @Bind(R.id.tv_rerank)
    TextView mtvRerank;
    /**
     * Rows read by scoreAdapter, each a map with "subject", "score" and "rank". The adapter is
     * given this same list, so rows are appended in place and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<Map<String,Object>> mscoredata;
    private ArrayList<Map<String,Object>> msumdata;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.tv_number)
    TextView mtvNumber;
    @Bind(R.id.tv_school)
    TextView mtvSchool;
    @Bind(R.id.tv_grade)
    TextView mtvGrade;
    DialogProgress dialogProgress;

    private ScoreAdapter scoreAdapter,sumAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_mes);
        AppManager.getAppManager().addActivity(this);
        dialogProgress = new DialogProgress(this,"加载中");
        dialogProgress.show();
        // Must run before any @Bind field is touched below; the generated binder fills those
        // fields from the layout set just above.
        ButterKnife.bind(this);
        // Comes before getScore because the response callback appends to mscoredata and notifies
        // scoreAdapter, and both are created here.
        initView();
        // The preference key is "user" plus Common.userPos, so the name comes from the currently
        // selected user's entry.
        mtvName.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_StuName"));
        mtvNumber.setText(getIntent().getStringExtra("stucode"));
        mtvSchool.setText(getIntent().getStringExtra("school"));
        // Team and exam name share one label, split by a newline; by string concatenation, a
        // missing extra shows as the text "null".
        mtvGrade.setText(getIntent().getStringExtra("team") + "\n" + getIntent().getStringExtra("achievename"));
        getScore();
    }
    private void initView(){
        mlv_score=(MyListView)findViewById(R.id.lv_score);
        mscoredata=new ArrayList<Map<String, Object>>();
        scoreAdapter =new ScoreAdapter(mscoredata,this,1);
        mlv_score.setAdapter(scoreAdapter);
    }

    /***
     * 获取考试成绩
     */
    public void getScore(){
        // The three extras are concatenated straight into the query string, so a missing extra is
        // sent as the text "null".
        String url = Common.ip_getscore + "?onethemeid=" + getIntent().getStringExtra("old")
                + "&twothemeid=" + getIntent().getStringExtra("new")
                + "&stucode=" + getIntent().getStringExtra("stucode");
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only the dialog closes; the list and labels keep whatever the
                        // layout gave them.
                        Log.d("ScoreMesActivity", e.toString());
                        if (dialogProgress!=null)
                            dialogProgress.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScoreMesActivity",response);
                        if(dialogProgress!=null)
                            dialogProgress.dismiss();
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // does not parse as a ScoreBean.
                        ScoreBean scoreBean= new Gson().fromJson(response,ScoreBean.class);
                        // A non-zero errcode leaves every row and label unchanged.
                        if (scoreBean.getErrcode() == 0){
                            for(int i=0;i<scoreBean.getAchievememts().size();i++){
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("subject",scoreBean.getAchievememts().get(i).getSubject());
                                map.put("score",scoreBean.getAchievememts().get(i).getFarction());
                                map.put("rank",scoreBean.getAchievememts().get(i).getRanking());
                                mscoredata.add(map);
                            }
                            mtvSumscore.setText(scoreBean.getSumfarction());
                            // Appending "" passes the rank as text; a bare int given to setText
                            // would be read as a string resource id.
                            mtvSumrank.setText(scoreBean.getTeamranking()+"");
                            mtvRescore.setText(scoreBean.getUpsumfarction());
                            // The sign in the rank-change string picks the background: one color
                            // for "+", another for "-". With neither sign, the layout's background
                            // stays.
                            if (scoreBean.getRanking().contains("+"))
                                mtvRerank.setBackgroundColor(Color.parseColor("#009148"));
                            else if (scoreBean.getRanking().contains("-"))
                                mtvRerank.setBackgroundColor(Color.parseColor("#ff0016"));
                            mtvRerank.setText(scoreBean.getRanking());
                            scoreAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.ly_back, R.id.iv_back})
    public void onClick(View view) {
        // Both back ids arrive here through the generated binder and both just finish the
        // activity.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
