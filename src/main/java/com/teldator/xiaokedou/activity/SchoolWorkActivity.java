/*
 * Lists a student's homework for one chosen day under a month calendar. onCreate binds the views,
 * wires the calendar and the list, and loads the selected day's homework. It then shows a progress
 * dialog and fetches the days of the month that are marked. Changing month reloads the marks, and
 * tapping a marked day reloads that day's list. Both loads are GET requests whose query carries
 * the team and student ids stored under "user"+Common.userPos. Their callbacks fill greenDays and
 * grayDays, or mdata_list. Tapping a row passes its fields to SchoolWorkMesActivity, and coming
 * back triggers onRestart, which refetches the selected day.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.SchoolWorkBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.ActivityManagerApplication;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.DialogSchoolWork;
import com.teldator.xiaokedou.View.MonthDateView;
import com.teldator.xiaokedou.adapter.SchoolWorkAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class SchoolWorkActivity extends Activity{



    private AutoRelativeLayout mly_cal,mly_calchos;
    private ImageView miv_calleft,miv_calright,miv_cal;
    /**
     * Days of the shown month taken from getdaycolor's response. A calendar tap loads homework
     * only for a day in this list, so before the first response arrives every tap opens
     * DialogSchoolWork.
     */
    List<Integer> greenDays;
    /**
     * Holds the numbers 1 to 31 minus the green days. The range is a fixed 31 whatever the month's
     * length.
     */
    List<Integer> grayDays;
    private MonthDateView monthDateView;
    private TextView mtv_date,mtv_titlework;
    private TextView mtv_week;
    /**
     * Two separate dialogs: only getdaycolor's callbacks dismiss mdialogpress, and only
     * getSchoolWork's callbacks dismiss mdialogwork, so each request closes its own spinner.
     */
    DialogProgress mdialogpress,mdialogwork;
    SchoolWorkAdapter schoolWorkAdapter;
    /**
     * Row maps behind schoolWorkAdapter. getSchoolWork clears and refills this same list in place
     * and then calls notifyDataSetChanged.
     */
    private  List<Map<String,Object>> mdata_list;
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.lv_work)
    ListView mlvWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_work);
        AppManager.getAppManager().addActivity(this);
        ActivityManagerApplication.addDestoryActivity(this, "SchoolWorkActivity");
        // Binding has to happen before initView, which sets the adapter and the item listener on
        // the bound mlvWork.
        ButterKnife.bind(this);
        mdialogpress=new DialogProgress(SchoolWorkActivity.this,"请稍候");
        mdialogwork=new DialogProgress(SchoolWorkActivity.this,"请稍候");
        initView();
        mdialogpress.show();
        // monthDateView is assigned only in initView, so this call must come after it. The month
        // is sent 1-based.
        getdaycolor(""+ monthDateView.getmSelYear(),""+(monthDateView.getmSelMonth() + 1));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the selected day's list when the activity comes back to the front, for example
        // after SchoolWorkMesActivity. No dialog is shown for this reload.
        getSchoolWork( monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1)+"-"+ monthDateView.getmSelDay());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        greenDays=new ArrayList<>();
        grayDays=new ArrayList<>();
        mtv_date=(TextView)findViewById(R.id.date_text);                  //当前时间（天）
        mtv_titlework=(TextView)findViewById(R.id.tv_titlework);
        miv_calleft=(ImageView)findViewById(R.id.iv_left);
        miv_calright=(ImageView)findViewById(R.id.iv_right);
        mtv_week=(TextView)findViewById(R.id.week_text);
        miv_cal=(ImageView)findViewById(R.id.iv_calicon);
        mly_cal=(AutoRelativeLayout)findViewById(R.id.ly_cal);
        mly_calchos=(AutoRelativeLayout)findViewById(R.id.ly_chocal);
        miv_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mly_cal's visibility decides the toggle, and both layouts are always set
                // together.
                if (mly_cal.getVisibility()== View.VISIBLE){
                    mly_calchos.setVisibility(View.GONE);
                    mly_cal.setVisibility(View.GONE);
                }else {
                    mly_calchos.setVisibility(View.VISIBLE);
                    mly_cal.setVisibility(View.VISIBLE);
                }
            }
        });
         monthDateView=(MonthDateView)findViewById(R.id.monthDateView);
        monthDateView.setTextView(mtv_date, mtv_week);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // getmSelDay is compared against the day numbers from getdaycolor. A hit sets the
                // title, loads that day and collapses the calendar; a miss only opens
                // DialogSchoolWork.
                if (greenDays.contains(monthDateView.getmSelDay())){
                    mtv_titlework.setText(monthDateView.getmSelMonth()+1+"月"+monthDateView.getmSelDay()+"日作业");
                    mdialogwork.show();
                    getSchoolWork(monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1)+"-"+ monthDateView.getmSelDay());
                    mly_calchos.setVisibility(View.GONE);
                    mly_cal.setVisibility(View.GONE);
                } else {
                    DialogSchoolWork dialogSchoolWork=new DialogSchoolWork(SchoolWorkActivity.this);
                  dialogSchoolWork.show();
                }
            }
        });
        mdata_list=new ArrayList<>();
        schoolWorkAdapter=new SchoolWorkAdapter(mdata_list,this,SchoolWorkActivity.this);
        mlvWork.setAdapter(schoolWorkAdapter);
        miv_calleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar moves its selection first, so the request uses the new year and
                // month. Only the marks are refetched: the homework list stays on the old day, and
                // no dialog is shown.
                monthDateView.onLeftClick();
                getdaycolor(""+ monthDateView.getmSelYear(),""+(monthDateView.getmSelMonth() + 1));
            }
        });
        miv_calright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
                getdaycolor(""+ monthDateView.getmSelYear(),""+(monthDateView.getmSelMonth() + 1));
            }
        });
        // This first load of the selected day runs without a dialog; mdialogwork is shown only
        // from a calendar tap.
        mtv_titlework.setText(monthDateView.getmSelMonth()+1+"月"+monthDateView.getmSelDay()+"日作业");
        getSchoolWork( monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1)+"-"+ monthDateView.getmSelDay());
        mlvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row values are copied into extras under the same keys. "state" is unboxed from
                // the Integer that getSchoolWork stored, and "position" is the row index.
                ArrayList<SchoolWorkBean.ItemBean.DetailsBean> detailsBeans=(ArrayList<SchoolWorkBean.ItemBean.DetailsBean>) mdata_list.get(position).get("detail");
              Intent intent=new Intent(SchoolWorkActivity.this,SchoolWorkMesActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("detail",detailsBeans);
                intent.putExtras(bundle);
                intent.putExtra("subjectid",(String)mdata_list.get(position).get("subjectid"));
                intent.putExtra("selectdate",(String)mdata_list.get(position).get("selectdate"));
                intent.putExtra("state",(Integer)mdata_list.get(position).get("state"));
                intent.putExtra("themename",(String)mdata_list.get(position).get("themename"));
                intent.putExtra("teacher",(String)mdata_list.get(position).get("teacher"));
                intent.putExtra("class",(String)mdata_list.get(position).get("class"));
                intent.putExtra("subject",(String)mdata_list.get(position).get("subject"));
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });

    }
    @OnClick({R.id.ly_back, R.id.iv_back}) public void onClick(View view) {
        // Both back views do the same thing and finish the activity.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    //获取作业内容
    public void getSchoolWork(String datatime){
        // For example, month index 0 and day 7 produce datetime "<year>-1-7": the month is 1-based
        // and nothing is zero-padded. The team and student ids come from the stored user slot
        // Common.userPos.
        String ip = Common.ip_getschoolwork + "?datetime=" +datatime+"&teamid="+
                SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_MemTeamGuid")+
                "&studentid="+SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_Guid");
        OkHttpUtils
                .get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("SchoolWorkActivity",e.toString());
                        if (mdialogwork!=null){
                            mdialogwork.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mdialogwork!=null){
                            mdialogwork.dismiss();
                        }

                        Log.d("SchoolWorkActivity",response);
                        Gson gson=new Gson();
                        SchoolWorkBean schoolWorkBean=gson.fromJson(response,SchoolWorkBean.class);
                        // The previous day's rows go whatever the answer; they are replaced only
                        // when errcode is "0".
                        mdata_list.clear();
                        // errcode is compared as a string. Only "0" produces rows, one map per
                        // returned item.
                        if (schoolWorkBean.getErrcode().equals("0")) {
                            for (int i=0;i<schoolWorkBean.getItem().size();i++){
                                Map<String,Object> map=new HashMap<>();
                                map.put("subject",schoolWorkBean.getItem().get(i).getC_TaskType());
                                map.put("state",schoolWorkBean.getItem().get(i).getC_Stutas());
                                map.put("start",schoolWorkBean.getItem().get(i).getC_StartDate());
                                map.put("end",schoolWorkBean.getItem().get(i).getC_EndDate());
                                map.put("detail",schoolWorkBean.getItem().get(i).getDetails());
                                map.put("subjectid",schoolWorkBean.getItem().get(i).getC_Guid());
                                // selectdate is the calendar selection at the moment the response
                                // arrives, which can differ from the datatime that was requested.
                                map.put("selectdate", monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1)+"-"+ monthDateView.getmSelDay());
                                map.put("themename",schoolWorkBean.getItem().get(i).getC_ThemeName());
                                map.put("teacher",schoolWorkBean.getItem().get(i).getC_Name());
                                // The class label joins the grade name and the team name with no
                                // separator.
                                map.put("class",SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_GradeName")+
                                SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_TeamName"));
                                mdata_list.add(map);
                            }
                            Log.d("log",greenDays.size()+"");
                        }
                        // This runs on every parsed response, so an errcode other than "0" leaves
                        // the list showing empty.
                        schoolWorkAdapter.notifyDataSetChanged();
                    }
                });
    }
    //获取当月的日历颜色
    public void getdaycolor(String year,String month){
        // Same id parameters as getSchoolWork. year and month are passed in as strings, with the
        // month already 1-based.
        String ip2 = Common.ip_getdaycolor + "?year="+year+"&month="+month+"&teamid="+
                SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_MemTeamGuid")+
                "&studentid="+SpUtils.getPersistenceString(SchoolWorkActivity.this,"user"+Common.userPos,"c_Guid");
        OkHttpUtils
                .get()
                .url(ip2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("SchoolWorkActivity",e.toString());
                        if (mdialogpress!=null){
                            mdialogpress.dismiss();
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        if (mdialogpress!=null){
                            mdialogpress.dismiss();
                        }
                        Log.d("SchoolWorkActivity",response);
                        JSONArray arr ;
                        // The previous month's marks go first, so an answer that is not a bare
                        // JSON array of day numbers leaves the month unmarked.
                        greenDays.clear();
                        grayDays.clear();
                        try {
                            // The whole response body must be a bare JSON array, not an object.
                            arr = new JSONArray(response);
                            Log.d("SchoolWorkActivity",greenDays.size()+"//");
                            // Every day is assumed gray first; each green day is then removed from
                            // this list.
                            for (int i=0;i<31;i++){
                                grayDays.add(i+1);
                            }
                            Log.d("log",""+grayDays.size());
                            // Example: a response of [3,10] gives greenDays [3,10] and 29 gray
                            // days, which are 1 to 31 without 3 and 10. A repeated day is added to
                            // greenDays twice, while its gray entry is removed only once.
                            for(int i=0;i<arr.length();i++){
                                int day = (int)arr.get(i);
                                greenDays.add(day);
                                for(Iterator<Integer> item = grayDays.iterator();item.hasNext ();) {
                                    int value = item.next();
                                    if (value == day) {
                                        item.remove();
                                    }
                                }
                            }
                            Log.d("log",""+grayDays.size());
                            // Both lists reach the calendar only after a successful parse.
                            monthDateView.setGreenDay(greenDays) ; //设置想要标记的日期
                            monthDateView.setGrayDay(grayDays) ; //设置想要标记的日期
                            Log.d("log",""+grayDays.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error neither setter is called, and the view is only
                            // redrawn.
                            monthDateView.invalidate();
                        }
                    }
                });
    }
}
