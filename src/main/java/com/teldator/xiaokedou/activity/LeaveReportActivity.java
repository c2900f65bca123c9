/*
 * Shows the leave records of one stored student. onCreate binds the views and reads the "position"
 * extra, whose default is -1. initView then fills the header text from persisted values stored
 * under the key "user"+N, where N is Common.userPos when the position is -1 and the position
 * itself otherwise. initView also attaches an adapter over mList. onCreate next shows a progress
 * dialog and calls getLeaveReport, which makes an asynchronous GET request. Its callback dismisses
 * the dialog, parses the JSON with Gson, and on success appends one map per leave record to mList
 * before notifying the adapter.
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

import com.teldator.xiaokedou.Bean.LeaveReporBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.LeaveReportAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LeaveReportActivity extends Activity {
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
    @Bind(R.id.tv_stucode)
    TextView mtvStucode;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.tv_class)
    TextView mtvClass;
    @Bind(R.id.tv_school)
    TextView mtvSchool;
    @Bind(R.id.lv_leave)
    ListView mlvLeave;
    /**
     * Holds -1 to mean the current user (Common.userPos); any other value selects the stored user
     * with that index, so position 2 reads its values under "user2".
     */
    private int itempositon;
    /**
     * This list is shared with the adapter: the network callback appends rows to it, and the
     * adapter is built over the same list.
     */
    private ArrayList<Map<String, Object>> mList;
    private LeaveReportAdapter leaveReportAdapter;
    DialogProgress mdialogProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_report);
        AppManager.getAppManager().addActivity(this);
        // Binding must come before initView, because initView writes text into the bound fields.
        ButterKnife.bind(this);
        // When the extra is absent, this falls back to -1, which selects the current user.
        itempositon = getIntent().getIntExtra("position", -1);
        initView();
        // The dialog is created inside initView, so show can only be called after initView has
        // run.
        mdialogProgress.show();//调用加载dialog
        getLeaveReport();
    }
    private void initView() {
        mdialogProgress = new DialogProgress(this, "加载中");
        if(itempositon==-1) {
            mtvName.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_StuName"));
            mtvStucode.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_StuCode"));
            // The class line is the grade name and the team name joined with no separator between
            // them.
            mtvClass.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_GradeName") + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_TeamName"));
            mtvSchool.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_SchoolName"));

        }
        else {
            mtvName.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_StuName"));
            mtvStucode.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_StuCode"));
            mtvClass.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_GradeName") + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_TeamName"));
            mtvSchool.setText(SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_SchoolName"));

        }
        // The list and adapter are created here once, before any request, so the callback always
        // has a list to append to.
        mList=new ArrayList<Map<String, Object>>();
         leaveReportAdapter=new LeaveReportAdapter(mList,LeaveReportActivity.this);
        mlvLeave.setAdapter(leaveReportAdapter);
    }
    /**
     * Only iv_back and ly_back have cases in the switch; the four text views are also routed here,
     * but a click on them does nothing.
     */
    @OnClick({R.id.ly_back,R.id.iv_back,R.id.tv_name,R.id.tv_stucode,R.id.tv_class,R.id.tv_school})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_back:
                finish();
                break;

        }

    }
    public void getLeaveReport(){
        String url;
        if(itempositon==-1) {//-1时使用当前用户
             // The query string is built by plain concatenation: teamid comes from c_MemTeamGuid
             // and stucode from c_StuCode, giving Common.ip_getleave +
             // "?teamid=<guid>&stucode=<code>".
             url = Common.ip_getleave + "?teamid=" + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_MemTeamGuid") + "&stucode=" + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + Common.userPos, "c_StuCode");
        }
        else{
             // This is the same URL shape as above, but the values are read from the stored user
             // at itempositon.
             url = Common.ip_getleave + "?teamid=" + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_MemTeamGuid") + "&stucode=" + SpUtils.getPersistenceString(LeaveReportActivity.this, "user" + itempositon, "c_StuCode");

        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The dialog is dismissed on failure as well as success, so the loading
                        // indicator does not stay up.
                        mdialogProgress.dismiss();
                        // A failed request leaves mList empty, so the list stays blank behind the
                        // toast.
                        StaticUtils.showToast(LeaveReportActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes whatever the
                        // response contains.
                        mdialogProgress.dismiss();
                        Log.d("LeaveReportActivity",response);
                        // Gson maps the JSON fields onto LeaveReporBean, which supplies errcode,
                        // errmsg and the leave list.
                        LeaveReporBean leaveReporBean= new Gson().fromJson(response,LeaveReporBean.class);
                        // An errcode of 0 means success; any other value shows the server's errmsg
                        // in a toast and adds no rows.
                        if(leaveReporBean.getErrcode()==0){
                            for(int i=0;i<leaveReporBean.getLeave().size();i++){
                                // Each leave record becomes one map with five keys (reasontype,
                                // starttime, endtime, reasonmes, state), copied from the bean's
                                // type, dates, content and status.
                                Map<String,Object> map=new HashMap<String,Object>();
                                map.put("reasontype",leaveReporBean.getLeave().get(i).getLeavetype());
                                map.put("starttime",leaveReporBean.getLeave().get(i).getStartdate());
                                map.put("endtime",leaveReporBean.getLeave().get(i).getEnddate());
                                map.put("reasonmes",leaveReporBean.getLeave().get(i).getContent());
                                map.put("state",leaveReporBean.getLeave().get(i).getStatus());
                                mList.add(map);
                        }
                            // The adapter is notified once after the whole loop, so the list is
                            // redrawn a single time for all new rows.
                            leaveReportAdapter.notifyDataSetChanged();
                        }
                        else{
                            StaticUtils. showToast(LeaveReportActivity.this, leaveReporBean.getErrmsg());
                        }
                    }

                });
    }
}
