/*
 * Shows the current student's details and a weekly timetable split into seven grids, one per
 * weekday, and opens a course detail screen when a grid item is tapped. initView fills the header
 * from values saved for the current user, binds each grid to its own list through a
 * SubjectAdapter, then calls getCourse. getCourse requests the team's courses. On success,
 * parseSubject sorts each course into one day list via getMap, and the seven adapters are
 * refreshed. The lists, adapters and grids are shared fields that the network callback writes to,
 * so they are all created before the request starts.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.SubjectBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.MyGridView;
import com.teldator.xiaokedou.adapter.SubjectAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SubjectActivity extends Activity {
    private TextView mtv_name, mtv_number, mtv_school, mtv_grade;
    private MyGridView mgvmon,mgvtues,mgvwon,mgvthur,mgvfri,mgvsat,mgvsun;
    /**
     * Each list item is a map with the keys subject, time, teacher, teachercode and courseid,
     * built by getMap. The grid for the same day and its click listener read these items by
     * position.
     */
    ArrayList<Map<String,Object>> mondata,tuesdata,wenddata,thurdata,fridata,satdata,sundata;//GridView数据集
    private SubjectAdapter monAdapter,tuesAdapter,wenAdapter,thurAdapter,friAdapter,satAdapter,sunAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        AppManager.getAppManager().addActivity(this);
        // initView does all the setup, including starting the timetable request.
        initView();
    }

    private void initView() {
        // The back area and the back icon both close this screen in the same way.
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

        mtv_name = (TextView) findViewById(R.id.tv_name);
        mtv_number = (TextView) findViewById(R.id.tv_number);
        mtv_school = (TextView) findViewById(R.id.tv_school);
        mtv_grade = (TextView) findViewById(R.id.tv_grade);
        // All header values come from the saved record named "user" plus Common.userPos, so they
        // follow whichever user position is current when the screen opens.
        mtv_name.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_StuName"));
        mtv_number.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_StuCode"));
        // Grade name and team name are joined with no separator, e.g. "Grade 3" and "Class 2" show
        // as "Grade 3Class 2".
        mtv_grade.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_GradeName")
                + SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_TeamName"));
        mtv_school.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_SchoolName"));//设置学生数据

        mgvmon = (MyGridView)findViewById(R.id.gv_mon);
        mgvtues = (MyGridView)findViewById(R.id.gv_tues);
        mgvwon = (MyGridView)findViewById(R.id.gv_won);
        mgvthur = (MyGridView)findViewById(R.id.gv_thur);
        mgvfri = (MyGridView)findViewById(R.id.gv_fri);
        mgvsat = (MyGridView)findViewById(R.id.gv_sat);
        mgvsun = (MyGridView)findViewById(R.id.gv_sun);

        // The lists start empty, so every grid shows nothing until a successful reply has been
        // parsed.
        mondata = new ArrayList<>();
        tuesdata = new ArrayList<>();
        wenddata = new ArrayList<>();
        thurdata = new ArrayList<>();
        fridata = new ArrayList<>();
        satdata = new ArrayList<>();
        sundata = new ArrayList<>();
        // Each adapter is given the day list that parseSubject later appends to. The grids refresh
        // through notifyDataSetChanged after parsing, not through a new adapter.
        monAdapter = new SubjectAdapter(mondata,this);
        mgvmon.setAdapter(monAdapter);
        tuesAdapter = new SubjectAdapter(tuesdata,this);
        mgvtues.setAdapter(tuesAdapter);
        wenAdapter = new SubjectAdapter(wenddata,this);
        mgvwon.setAdapter(wenAdapter);
        thurAdapter = new SubjectAdapter(thurdata,this);
        mgvthur.setAdapter(thurAdapter);
        friAdapter = new SubjectAdapter(fridata,this);
        mgvfri.setAdapter(friAdapter);
        satAdapter = new SubjectAdapter(satdata,this);
        mgvsat.setAdapter(satAdapter);
        sunAdapter = new SubjectAdapter(sundata,this);
        mgvsun.setAdapter(sunAdapter);

        // The request starts only after all seven lists and adapters exist, because the response
        // callback appends to the lists and calls notifyDataSetChanged on every adapter.
        getCourse();//获取课程表信息

        // The clicked position indexes the same list that backs this grid, so the extras describe
        // the tapped course. The "time" value is not passed on. The six listeners below repeat
        // this for their own day lists.
        mgvmon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) mondata.get(position).get("subject"));
                intent.putExtra("teacher",(String) mondata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) mondata.get(position).get("courseid"));

                intent.putExtra("teachercode",(String) mondata.get(position).get("teachercode"));

                startActivity(intent);
            }
        });
        mgvtues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) tuesdata.get(position).get("subject"));
                intent.putExtra("teacher",(String) tuesdata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) tuesdata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) tuesdata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
        mgvwon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) wenddata.get(position).get("subject"));
                intent.putExtra("teacher",(String) wenddata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) wenddata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) wenddata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
        mgvthur.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) thurdata.get(position).get("subject"));
                intent.putExtra("teacher",(String) thurdata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) thurdata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) thurdata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
        mgvfri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) fridata.get(position).get("subject"));
                intent.putExtra("teacher",(String) fridata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) fridata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) fridata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
        mgvsat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) satdata.get(position).get("subject"));
                intent.putExtra("teacher",(String) satdata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) satdata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) satdata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
        mgvsun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubjectActivity.this,SubjectTeaMesActivity.class);
                intent.putExtra("subject",(String) sundata.get(position).get("subject"));
                intent.putExtra("teacher",(String) sundata.get(position).get("teacher"));
                intent.putExtra("courseid",(String) sundata.get(position).get("courseid"));
                intent.putExtra("teachercode",(String) sundata.get(position).get("teachercode"));
                startActivity(intent);
            }
        });
    }
    /*
    获取课程表信息
     */
    public void getCourse(){
        // Logs the team id that is sent as the query parameter.
        Log.d("SubjectActivity",SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_MemTeamGuid"));
        String url = Common.ip_getcourse+"?teamid="+
                SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_MemTeamGuid");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only a log line is written. The grids stay empty and the user sees no
                // message.
                Log.d("SubjectActivity",e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("SubjectActivity",response);
                // Gson maps the whole reply to SubjectBean, and an errcode of 0 is the only value
                // treated as success.
                SubjectBean subjectBean = new Gson().fromJson(response,SubjectBean.class);
                if (subjectBean.getErrcode()==0) {
                    // Parsing appends to the lists in place, and then each adapter is told to
                    // redraw.
                    parseSubject(subjectBean);
                    monAdapter.notifyDataSetChanged();
                    tuesAdapter.notifyDataSetChanged();
                    wenAdapter.notifyDataSetChanged();
                    thurAdapter.notifyDataSetChanged();
                    friAdapter.notifyDataSetChanged();
                    satAdapter.notifyDataSetChanged();
                    sunAdapter.notifyDataSetChanged();
                }else {
                    // On any nonzero errcode, all seven grids are hidden and a toast says there is
                    // no timetable. INVISIBLE keeps their space in the layout.
                    mgvmon.setVisibility(View.INVISIBLE);
                    mgvtues.setVisibility(View.INVISIBLE);
                    mgvwon.setVisibility(View.INVISIBLE);
                    mgvthur.setVisibility(View.INVISIBLE);
                    mgvfri.setVisibility(View.INVISIBLE);
                    mgvsat.setVisibility(View.INVISIBLE);
                    mgvsun.setVisibility(View.INVISIBLE);
                    StaticUtils.showToast(SubjectActivity.this,"没有任何课程表信息");
                }
            }
        });
    }
    /**
     * Walks the courses in reply order and appends each one to the list for its week label, so
     * items within a day keep the server's order. A label that matches none of the seven cases is
     * dropped by the default branch. Example: courses labelled Monday, Wednesday, Monday give
     * mondata two items and wenddata one.
     */
    public void parseSubject(SubjectBean subjectBean){
        for(int i=0;i<subjectBean.getCourse().size();i++){
            switch (subjectBean.getCourse().get(i).getWeek()){
                case "星期一":
                    mondata.add(getMap(subjectBean,i));
                    break;
                case "星期二":
                    tuesdata.add(getMap(subjectBean,i));
                    break;
                case "星期三":
                    wenddata.add(getMap(subjectBean,i));
                    break;
                case "星期四":
                    thurdata.add(getMap(subjectBean,i));
                    break;
                case "星期五":
                    fridata.add(getMap(subjectBean,i));
                    break;
                case "星期六":
                    satdata.add(getMap(subjectBean,i));
                    break;
                case "星期天":
                    sundata.add(getMap(subjectBean,i));
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Builds one grid item from course i. "time" joins the start and end values with a dash, e.g.
     * start 08:00 and end 08:45 give "08:00-08:45".
     */
    public Map<String,Object> getMap(SubjectBean subjectBean,int i){
        Map<String,Object> map = new HashMap<>();
        map.put("subject",subjectBean.getCourse().get(i).getName());
        map.put("time",subjectBean.getCourse().get(i).getStartdate()+"-"
                +subjectBean.getCourse().get(i).getEnddate());
        map.put("teacher",subjectBean.getCourse().get(i).getUsername());//老师姓名
        map.put("teachercode",subjectBean.getCourse().get(i).getUsercode());
        map.put("courseid",subjectBean.getCourse().get(i).getCourseid());
        return map;
    }
    /**
     * Requests lessons for one course using the courseid and teachercode of a map shaped like
     * getMap's output. The reply is only logged; nothing is stored or shown.
     */
    public void getLesson(Map<String,Object> map){
        final String url = Common.ip_getlesson+"?courseid="+map.get("courseid")
                +"&teachercode="+map.get("teachercode");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("SubjectActivity",e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("SubjectActivity",response);
            }
        });
    }

}
