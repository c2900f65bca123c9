/*
 * Lists the safety-monitor entries of the selected user and lets a row be deleted by swiping it.
 * onCreate shows the progress dialog and builds the list with a one-item swipe menu. getSafeList
 * then fetches entries by the user's device code and turns each into a row map with getName,
 * getWay and getTime. Tapping the delete item calls postDelete with the row's position, which
 * posts the entry's guid and session id; on success it removes that row from mList, the list the
 * adapter also holds. The progress dialog is shown before each request and dismissed by its
 * callbacks.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.SafeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.View.SwipeMenu;
import com.teldator.xiaokedou.View.SwipeMenuCreator;
import com.teldator.xiaokedou.View.SwipeMenuItem;
import com.teldator.xiaokedou.View.SwipeMenuListView;
import com.teldator.xiaokedou.adapter.SafeListAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SafeListActivity extends Activity {

    private SwipeMenuListView mlv_list;
    private SafeListAdapter safeListAdapter;
    /**
     * Row maps with the keys "name", "way", "time", "statu" and "id"; "id" keeps the entry guid
     * that postDelete sends, and a row's index equals its list position.
     */
    List<Map<String,Object>> mList;

    DialogProgress dialogProgress;
    LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_list);

        AppManager.getAppManager().addActivity(this);
        dialogProgress = new DialogProgress(this,"正在加载中");
        // Shown before the request starts, and dismissed when getSafeList is answered or fails.
        dialogProgress.show();

        initView();
        getSafeList();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginDialog = new LoginDialog(this);

        mList = new ArrayList<>();
        mlv_list = (SwipeMenuListView) findViewById(R.id.lv_list);
        safeListAdapter = new SafeListAdapter(mList,this);
        mlv_list.setAdapter(safeListAdapter);

        // Every row's swipe menu gets one grey delete item, so index 0 in the click listener below
        // always means delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(107,107,107)));
                // set item width
                deleteItem.setWidth(180);
                // set item title
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        mlv_list.setMenuCreator(creator);

        mlv_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The dialog is dismissed by whichever postDelete callback runs.
                        dialogProgress.show();
                        postDelete(position);
                        break;
                }
            }
        });

    }

    public void getSafeList(){
        // Common.userPos selects the store "user"+userPos whose device code is sent; postDelete
        // reads the session id from the same store.
        String url = Common.ip_safelist+"?devcode="+ SpUtils.getPersistenceString(this,"user"+Common.userPos,"c_DevCode");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("SafeListActivity",e.toString());
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                        Log.d("SafeListActivity",response);
                        SafeBean safeBean = new Gson().fromJson(response,SafeBean.class);
                        // errcode is compared as a number here, while postDelete's ResponedBean
                        // compares it as the strings "0" and "1".
                        if(safeBean.getErrcode()==0){
                            // Rows are appended to mList without clearing it; getSafeList is
                            // called once, from onCreate.
                            for (int i =0;i<safeBean.getMonitor().size();i++){
                                Map<String,Object> map = new HashMap<>();
                                map.put("name",getName(safeBean.getMonitor().get(i).getName(),safeBean.getMonitor().get(i).getWeek()));
                                map.put("way",getWay(safeBean.getMonitor().get(i).getWay()));
                                map.put("time",getTime(safeBean.getMonitor().get(i).getTime()));
                                map.put("statu",safeBean.getMonitor().get(i).getStatus());
                                map.put("id",safeBean.getMonitor().get(i).getGuid());
                                mList.add(map);
                            }
                            safeListAdapter.notifyDataSetChanged();

                        }
                        else {
                            // Any nonzero errcode shows the server's errmsg and leaves the list as
                            // it was.
                            StaticUtils.showToast(SafeListActivity.this,safeBean.getErrmsg());

                        }
                    }
                });

    }

    /**
     * Joins the comma-separated week list with "-" by adding "-" after each part and cutting off
     * the last one: name "A" with week "1,3,5" gives "名称 : A(1-3-5)". An empty week splits into
     * one empty part, giving "名称 : A()".
     */
    public String getName(String name,String week){
        String mweek = "";
        String[] weeks = week.split(",");
        for (int j = 0;j<weeks.length;j++){
            mweek = mweek + weeks[j] + "-";
        }
        mweek = mweek.substring(0,mweek.length()-1);
        return "名称 : "+name+"("+mweek+")";
    }
    /**
     * Only the exact value "platform" maps to platform reminder; any other value is shown as
     * platform plus SMS.
     */
    public String getWay(String way){
        String mway;
        if(way.equals("platform")){
            mway = "平台提醒";
        }
        else {
            mway = "平台提示+短信";
        }
        return "提醒方式 : "+mway;
    }
    /**
     * Appends one "时间段 : start-end" part per range, each followed by two spaces, and breaks the
     * line after every odd index that is not the last, so two ranges fit on a line. With four
     * ranges the only break falls after index 1, giving r0 r1 then r2 r3; with two ranges there is
     * no break, and an empty list gives an empty string.
     */
    public String getTime(List<SafeBean.MonitorBean.TimeBean> dateBeen){
        String mtime = "";
        for (int i=0;i<dateBeen.size();i++){
            mtime = mtime + "时间段 : "+dateBeen.get(i).getStartdate()+"-"+dateBeen.get(i).getEnddate()+"  ";
            if (i!=0 && i!=dateBeen.size()-1){
                if((i+1)%2==0){
                    mtime = mtime + "\n";
                }
            }
        }
        return mtime;
    }

    /**
     * i is the row position passed by the swipe listener; the row's "id" supplies the guid, and
     * status is sent empty.
     */
    public void postDelete(final int i){
        OkHttpUtils.post()
                .url(Common.ip_delsafe)
                .addParams("guid",(String) mList.get(i).get("id"))
                .addParams("sessionid", SpUtils.getPersistenceString(this,"user"+Common.userPos,"sessionID"))
                .addParams("status","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("SafeList",e.toString());
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                        StaticUtils.showToast(SafeListActivity.this,"请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("SafeList",response);
                        if (dialogProgress != null) {
                            dialogProgress.dismiss();
                        }
                        ResponedBean responedBean = new Gson().fromJson(response,ResponedBean.class);
                        if(responedBean.getErrcode().equals("0")){
                            // Removes the row by the position captured when the item was tapped,
                            // then refreshes the list.
                            mList.remove(i);
                            safeListAdapter.notifyDataSetChanged();
                        }
                        else if(responedBean.getErrcode().equals("1")){
                            // errcode 1: the user has to log in again
                            loginDialog.show();
                        }
                        else {
                            // Any errcode other than "0" or "1" shows the server's message, and
                            // the row stays.
                            StaticUtils.showToast(SafeListActivity.this,responedBean.getErrmsg());
                        }
                    }
                });
    }
}
