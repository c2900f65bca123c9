/*
 * Shows the scored view of one homework assignment. Header texts come from the launching Intent's
 * extras, and each serialized detail entry becomes one row map for SchWorkTitleAdapter. The
 * adapter's state is 0 only when the Intent's "state" extra is 0, and 1 in every other case,
 * including when the extra is absent (-1). Once the list is bound, the earned and total points are
 * summed from the adapter's answer, student-answer and fraction lists and written into one
 * TextView.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.SchoolWorkBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.SchWorkTitleAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchWorkScoreActivity extends Activity{
    private double score;
    String alpha;
    private double allscore;
    private TextView mtv_title;
    private TextView mtv_teacher;
    private TextView mtv_class;
    private TextView mtv_time;
    private TextView mtv_guidetitle;
    private TextView mtv_score;
    private String subject;
    private SchWorkTitleAdapter schWorkTitleAdapter;
    private MyListView mlv_mes;
    private String themename;
    private String teacher;
    private String mclass;
    private String selectdate;
    private ArrayList<Map<String,Object>> mList;
    ArrayList<SchoolWorkBean.ItemBean.DetailsBean> detailsBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_work_score);
        AppManager.getAppManager().addActivity(this);
        // The "detail" extra must be present: the loop in initView calls size() on it unguarded,
        // and getSerializableExtra returns null for a missing key.
        detailsBeans=(ArrayList<SchoolWorkBean.ItemBean.DetailsBean>) getIntent().getSerializableExtra("detail");
        selectdate=getIntent().getStringExtra("selectdate");
        mclass=getIntent().getStringExtra("class");
        teacher=getIntent().getStringExtra("teacher");
        themename=getIntent().getStringExtra("themename");
        subject=getIntent().getStringExtra("subject");
        alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        initView();
    }

    private void initView() {
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtv_title=(TextView)findViewById(R.id.tv_title);
        mtv_teacher=(TextView)findViewById(R.id.tv_teacher);
        mtv_class=(TextView)findViewById(R.id.tv_class);
        mtv_time=(TextView)findViewById(R.id.tv_time);
        mtv_guidetitle=(TextView)findViewById(R.id.tv_guidetitle);
        mtv_score=(TextView)findViewById(R.id.tv_score);
        mtv_guidetitle.setText(subject+"作业");
        mtv_title.setText(themename);
        mtv_teacher.setText("发布者:"+teacher);
        mtv_class.setText("对象:"+mclass);
        mtv_time.setText("时间要求:"+selectdate);
        mList=new ArrayList<>();
        for (int i=0;i<detailsBeans.size();i++){
            // One map per detail entry, in the order of the list. Every row gets the same
            // "subjectid", read from the Intent rather than from the detail entry.
            Map<String,Object> map=new HashMap<>();
            map.put("title",detailsBeans.get(i).getC_Subject());
            map.put("item",detailsBeans.get(i).getC_Content());
            map.put("itemid",detailsBeans.get(i).getC_Guid());
            map.put("subjectid",getIntent().getStringExtra("subjectid"));
            map.put("answer",detailsBeans.get(i).getC_RealAnswer());
            map.put("fraction",detailsBeans.get(i).getC_Fraction());
            map.put("stu_answer",detailsBeans.get(i).getC_Answer());
            mList.add(map);
        }
        mlv_mes=(MyListView)findViewById(R.id.lv_mes);
        // Both branches build the adapter the same way and differ only in the state passed to
        // setState.
        if (getIntent().getIntExtra("state",-1)==0){
            schWorkTitleAdapter=new SchWorkTitleAdapter(mList,SchWorkScoreActivity.this);
            schWorkTitleAdapter.setState(0);
        }else {
            schWorkTitleAdapter=new SchWorkTitleAdapter(mList,SchWorkScoreActivity.this);
            schWorkTitleAdapter.setState(1);
        }
        mlv_mes.setAdapter(schWorkTitleAdapter);
        // Items are matched by index, and an item scores its whole fraction only when its answer
        // string equals the student's answer. This loop needs getStuAnswers and getFractions to be
        // at least as long as getAnswers. Example: fractions "5" and "5", with only the first
        // answer matching, gives score 5.
        for (int i=0;i<schWorkTitleAdapter.getAnswers().size();i++){
            if (schWorkTitleAdapter.getAnswers().get(i).equals(schWorkTitleAdapter.getStuAnswers().get(i))){
                Log.d("分数",""+schWorkTitleAdapter.getFractions().get(i));
               // A non-numeric fraction throws NumberFormatException.
               score= score+Double.parseDouble(schWorkTitleAdapter.getFractions().get(i));
            }

        }
        // allscore adds every fraction whether or not the answer matched, so the example above
        // gives a total of 10. Both sums start from the fields' default of 0, and onCreate calls
        // initView only once, so they are accumulated once.
        for(int i=0;i<schWorkTitleAdapter.getFractions().size();i++){
            allscore= allscore+Double.parseDouble(schWorkTitleAdapter.getFractions().get(i));
        }
        // Whole sums show without a decimal point: 10 as "10", 7.5 as "7.5".
        mtv_score.setText("总分:"+new DecimalFormat("0.##").format(allscore)+"\n"+"得分:"+new DecimalFormat("0.##").format(score));
    }
}
