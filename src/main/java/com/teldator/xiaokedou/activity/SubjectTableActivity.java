/*
 * Fetches the course list for the saved team and hands it to a ClassView, which lays the courses
 * out as a table. Tapping a table cell opens SubjectTableTimeActivity and also shows a short toast
 * of the cell's values. The request starts at the end of onCreate, after the click handler is set,
 * so the view is ready before data arrives.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.teldator.xiaokedou.Bean.SubjectBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.ClassView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Requests courses with the same team id as SubjectActivity and shows them in the ClassView.
 */
public class SubjectTableActivity extends Activity {
    private ClassView classView;

    private TextView mtvperiod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);


        classView = (ClassView) findViewById(R.id.classview);
        classView.setClassClick(new ClassView.OnClassClick() {
            @Override
            public void onClickClassListener(String daytime, String weekday, String SessionId, String Sessiontime, String subject, String teacher, int row, int colum) {
                Intent intent=new Intent(SubjectTableActivity.this,SubjectTableTimeActivity.class);
                startActivity(intent);
                // The toast joins all eight callback values with "//", in order: day and time,
                // weekday, session id, session time, subject, teacher, row, column.
                Toast.makeText(SubjectTableActivity.this,daytime+"//"+weekday+"//"+SessionId+"//"+Sessiontime+"//"+subject+"//"+teacher+"//"+row+"//"+colum,Toast.LENGTH_SHORT).show();
            }
        });
        getCourse();
    }
    public void getCourse(){
        String url = Common.ip_getcourse+"?teamid="+
                SpUtils.getPersistenceString(this,"user"+Common.userPos, "c_MemTeamGuid");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("SubjectTable",e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("SubjectTable",response);
                SubjectBean subjectBean = new Gson().fromJson(response, SubjectBean.class);
                // A nonzero errcode passes an empty list rather than the reply's course list, so
                // ClassView always receives a list. A failed request only logs and never calls
                // setSubjects.
                classView.setSubjects(subjectBean.getErrcode() == 0 ? subjectBean.getCourse() : new ArrayList<SubjectBean.CourseBean>());
            }
        });
    }
}
