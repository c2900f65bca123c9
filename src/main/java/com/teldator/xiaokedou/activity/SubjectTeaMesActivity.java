/*
 * Shows a student's profile together with the teaching record of one course. onCreate sets the
 * layout, registers with AppManager and binds the views. initView then fills name, code, grade
 * plus team and school from stored preferences, fills subject and teacher from intent extras,
 * attaches the adapter over mList, and calls getLesson with the courseid and teachercode extras.
 * The GET response is parsed into SubjectMesBean; on errcode 0 the personal note goes to mtvStyle
 * and each content entry becomes a map appended to mList, after which the adapter is notified.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.SubjectMesBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.adapter.SubjectMesAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SubjectTeaMesActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.tv_number)
    TextView mtvNumber;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.tv_school)
    TextView mtvSchool;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.tv_grade)
    TextView mtvGrade;
    @Bind(R.id.text5)
    TextView text5;
    @Bind(R.id.tv_teacher)
    TextView mtvTeacher;
    @Bind(R.id.text6)
    TextView text6;
    @Bind(R.id.tv_subject)
    TextView mtvSubject;
    @Bind(R.id.tv_style)
    TextView mtvStyle;
    @Bind(R.id.lv_subjectmes)
    ListView mlvSubjectmes;
    private SubjectMesAdapter subjectMesAdapter;
    /**
     * The adapter receives this same reference, so rows appended later show up once
     * notifyDataSetChanged is called.
     */
    private ArrayList<Map<String, Object>> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_tea_mes);
        AppManager.getAppManager().addActivity(this);
        // Binding comes after setContentView so the ids resolve, and before initView, which writes
        // to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        subjectMesAdapter = new SubjectMesAdapter(mList, SubjectTeaMesActivity.this);
        // Profile values come from the preference store named "user" plus Common.userPos, e.g.
        // userPos 2 reads "user2".
        mtvName.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_StuName"));
        mtvNumber.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_StuCode"));
        // Grade and team names are joined with no separator, e.g. "Grade 3" and "Class 1" give
        // "Grade 3Class 1".
        mtvGrade.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_GradeName")
                + SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_TeamName"));
        mtvSchool.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_SchoolName"));
        mtvSubject.setText(getIntent().getStringExtra("subject"));
        mtvTeacher.setText(getIntent().getStringExtra("teacher"));
        mlvSubjectmes.setAdapter(subjectMesAdapter);
        // The network load starts last, after the adapter is attached, so rows added by the
        // callback have a list to appear in.
        getLesson(getIntent().getStringExtra("courseid"), getIntent().getStringExtra("teachercode"));
    }

    @OnClick({R.id.ly_back, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //获取课程教学内容
    public void getLesson(String courseid,String teachercode){
        // The query string is built by concatenation, e.g. courseid c7 and teachercode t2 give
        // ip_getlesson + "?courseid=c7&teachercode=t2".
        String url= Common.ip_getlesson+"?courseid="+courseid+"&teachercode="+teachercode;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged; the header fields stay filled and the list
                        // stays empty.
                        Log.d("SubjectTeaMesActivity",e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("SubjectTeaMesActivity",response);
                        SubjectMesBean subjectMesBean=new Gson().fromJson(response,SubjectMesBean.class);
                        // Only errcode 0 updates the screen; any other code leaves the note and
                        // the list unchanged.
                        if (subjectMesBean.getErrcode()==0){
                            mtvStyle.setText(subjectMesBean.getPersonalnote());
                            // Rows are appended, one map per content entry, with the keys time,
                            // content and imgs that the adapter is given.
                            for (int i=0;i<subjectMesBean.getContents().size();i++){
                                Map<String,Object> map=new HashMap<>();
                                map.put("time",subjectMesBean.getContents().get(i).getDate());
                                map.put("content",subjectMesBean.getContents().get(i).getContent());
                                map.put("imgs",subjectMesBean.getContents().get(i).getImgs());
                                mList.add(map);
                            }
                            subjectMesAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
