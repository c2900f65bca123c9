/*
 * Lists a student's past exam groups for one school and lets the user switch schools. onCreate
 * requests data for the stored school id. Each reply rebuilds two shared lists from the parsed
 * ScoreTimeBean: mschools for the picker and mList for the pull-to-refresh list. Tapping the
 * school bar opens a popup over mschools; picking an entry stores its index in itemposition,
 * updates the label and reloads with that school's id. itemposition ties the two lists together,
 * because each team row and the label take their school name from mschools at that index.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.ScoreTimeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.PopSchoolAdapter;
import com.teldator.xiaokedou.adapter.ScoreTeamsAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 历史成绩界面
 */
public class ScoreTimeActivity extends Activity {

    private PullToRefreshListView myListView;
    private ScoreTeamsAdapter scoreTeamsAdapter;

    private ArrayList<Map<String, Object>> mList;
    DialogProgress dialogProgress;


    PopupWindow popupSchoolWindow;

    private AutoRelativeLayout mly_popschool;
    private ImageView miv_schpoint;
    private TextView mtv_school;

    /**
     * Index into mschools of the school being shown. It starts at 0, the first school of a reply,
     * and changes only when a popup item is picked.
     */
    private int itemposition;

    /**
     * Schools from the latest reply, each with a "school" name and a "schoolid". The popup adapter
     * is built on this same list, so clearing and refilling it changes what the popup shows.
     */
    private List<HashMap<String,Object>> mschools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_time);
        AppManager.getAppManager().addActivity(this);
        itemposition=0;
        dialogProgress = new DialogProgress(this,"加载中");
        dialogProgress.show();
        initView();
        // The first load uses the saved school id of the current user entry, with itemposition
        // already 0.
        getScoreTime(SpUtils.getPersistenceString(this, "user" + Common.userPos, "schoolguid"));
    }
    private void initView(){
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        miv_schpoint= (ImageView) findViewById(R.id.iv_schpoint);
        mtv_school= (TextView) findViewById(R.id.tv_school);
        mschools=new ArrayList<HashMap<String, Object>>();
        mList = new ArrayList<Map<String, Object>>();
        myListView = (PullToRefreshListView) findViewById(R.id.lv_scoreteam);
        scoreTeamsAdapter =new ScoreTeamsAdapter(mList, this);
        myListView.setAdapter(scoreTeamsAdapter);
        mly_popschool=(AutoRelativeLayout)findViewById(R.id.ly_popschool);
        mly_popschool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow switches to its up image while the popup is open; the popup's dismiss
                // listener switches it back.
                miv_schpoint.setBackgroundResource(R.drawable.school_up);
                showPopupWindow(mly_popschool);
            }
        });
    }

    /***
     * 获取历史成绩信息
     */
    public void getScoreTime(String schoolid){
        // The student code comes from the current user's saved preferences; the school comes from
        // the argument, so the same method serves the first load and each popup pick.
        String url = Common.ip_getscoretime
                + "?stucode=" + SpUtils.getPersistenceString(this,"user"+Common.userPos,"c_StuCode")
                + "&schoolid=" + schoolid;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("ScoreTimeActivity",e.toString());
                        if(dialogProgress!=null)
                            dialogProgress.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        if(dialogProgress!=null)
                            dialogProgress.dismiss();
                        Log.d("ScoreTimeActivity", response);
                        // Both lists are emptied before errcode is checked, so a reply with a
                        // non-zero errcode leaves them empty.
                        mschools.clear();
                        mList.clear();
                        ScoreTimeBean scoreTimeBean= new Gson().fromJson(response,ScoreTimeBean.class);
                        if (scoreTimeBean.getErrcode() == 0){
                            for (int j=0;j<scoreTimeBean.getSchools().size();j++){
                                HashMap<String,Object> map=new HashMap<String, Object>();
                                map.put("school",scoreTimeBean.getSchools().get(j).getSchoolname());
                                map.put("schoolid",scoreTimeBean.getSchools().get(j).getSchoolid());
                                mschools.add(map);
                            }
                            for(int i=0;i<scoreTimeBean.getTeams().size();i++){
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("team",scoreTimeBean.getTeams().get(i).getTeamname());
                                map.put("date",scoreTimeBean.getTeams().get(i).getDate());
                                map.put("times", scoreTimeBean.getTeams().get(i).getAchievememthemes());
                                // Every team row gets the school name found at itemposition in the
                                // list just rebuilt. For example, after picking the third school,
                                // rows use entry 2 of the new reply.
                                map.put("school",mschools.get(itemposition).get("school"));
                                mList.add(map);
                            }
                            // After each successful load the label shows the school the list is
                            // for, the one picked last.
                            if(scoreTimeBean.getSchools().size()!=0)
                                mtv_school.setText((String) mschools.get(itemposition).get("school"));
                            // The adapter holds mList itself, so this call is what makes the
                            // rebuilt rows appear.
                            scoreTeamsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void showPopupWindow(View parent) {
        // The popup and its list are built only on the first open; later opens reuse them.
        if (popupSchoolWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.pop_school, null);
            ListView lv_group = (ListView) view.findViewById(R.id.lv_school);
            PopSchoolAdapter groupAdapter = new PopSchoolAdapter(mschools, this);
            lv_group.setAdapter(groupAdapter);
            Log.d("location",parent.getWidth()+"//"+parent.getHeight());
            // The popup width matches the bar, and its height is one bar height per school,
            // counted at this first open. For example, an 80-pixel bar and 3 schools give a height
            // of 240.
            popupSchoolWindow = new PopupWindow(view, parent.getWidth(), parent.getHeight() * mschools.size());
            lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (popupSchoolWindow != null)
                        popupSchoolWindow.dismiss();
                    // The dialog is reshown here because the reply callback is what dismisses it.
                    dialogProgress.show();
                    // itemposition is set before the request, so the rows rebuilt from the reply
                    // carry the newly picked school's name.
                    itemposition=position;
                    mtv_school.setText((String) mschools.get(position).get("school"));
                    getScoreTime((String) mschools.get(position).get("schoolid"));
                }
            });
        }
        // Being focusable and touchable outside, together with a background drawable, lets a touch
        // outside the popup or the back key dismiss it.
        popupSchoolWindow.setFocusable(true);
        popupSchoolWindow.setOutsideTouchable(true);
        popupSchoolWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        // The popup's top is the bar's screen position moved down by the bar's height, so it opens
        // right below the bar. For example, a bar at y=200 that is 80 pixels tall puts it at
        // y=280.
        parent.getLocationOnScreen(location);
        Log.d("location",location[0]+"//"+location[1]);
        // Set again on each open; it restores the arrow's down image however the popup closes.
        popupSchoolWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                miv_schpoint.setBackgroundResource(R.drawable.school_down);
            }
        });
        popupSchoolWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
    }

}
