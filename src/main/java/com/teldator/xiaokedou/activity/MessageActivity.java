/*
 * Shows a paged list of alarm records for the user's device, fetched from a server as JSON, with
 * four summary counts above it and day, week and month buttons that pick the period. onCreate sets
 * the starting state (page 1, type "day"), and initView wires the views and issues the first
 * request through getMes. The period buttons and pull-down reload from page 1 through getFirstMes,
 * which clears the list before filling it. Pull-up raises page and appends the next page through
 * getMes. Both request methods share the page, type, mdata and adapter fields, and getData builds
 * a fixed list of Category groups in memory without any request.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.PoliceMesBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.Category;
import com.teldator.xiaokedou.adapter.CategoryAdapter;
import com.teldator.xiaokedou.adapter.PoliceMesAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MessageActivity extends Activity {

    private TextView mtv_carnum;
    private TextView mtv_polnum;
    private TextView mtv_powernum;
    private TextView mtv_sosnum;
    private PoliceMesAdapter policeMesAdapter;
    private Button mbtn_month;
    private Button mbtn_week;
    private Button mbtn_day;
    /**
     * Shown in onCreate and on each period button press. Every getFirstMes callback dismisses it,
     * while getMes dismisses it only when page is 1, because pull-up requests start without
     * showing it.
     */
    DialogProgress dialogProgress;
    private CategoryAdapter mcategoryadapter;
    private PullToRefreshListView mlvmes;
    /**
     * The same list object is handed to PoliceMesAdapter, so rows change only by editing this list
     * and then calling notifyDataSetChanged. Each entry is one alarm map keyed by devcode, type,
     * message, createdate, lon, lat, teavename and address.
     */
    private ArrayList<Map<String, Object>> mdata;
    /**
     * Period sent as the type query parameter: "day", "week" or "month", set by the matching
     * button.
     */
    private String type;
    /**
     * Page number sent as the page query parameter, starting at 1. Pull-up raises it and getMes
     * lowers it again when a request brings no new rows.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticUtils.mesnum = 0;
        setContentView(R.layout.activity_message);
        AppManager.getAppManager().addActivity(this);
        dialogProgress = new DialogProgress(this, "正在加载中");
        // The dialog goes up before the first request. Because page is 1 at that point, every
        // getMes outcome dismisses it.
        dialogProgress.show();
        page = 1;
        // The value matches the day button, but changeType is not called here, so the button
        // backgrounds stay as the layout sets them until a button is pressed.
        type = "day";
        initView();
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
        mbtn_day = (Button) findViewById(R.id.btn_day);
        mbtn_week = (Button) findViewById(R.id.btn_week);
        mbtn_month = (Button) findViewById(R.id.btn_month);
        mtv_polnum = (TextView) findViewById(R.id.tv_policenum);
        mtv_powernum = (TextView) findViewById(R.id.tv_powernum);
        mtv_carnum = (TextView) findViewById(R.id.tv_carrymes);
        mtv_sosnum = (TextView) findViewById(R.id.tv_sosmes);
        // Each period button highlights itself through changeType, sets type and page, then
        // reloads. page must be reset before getFirstMes, because the URL reads the field, while
        // type is passed in.
        mbtn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(1);
                type = "day";
                page = 1;
                dialogProgress.show();
                getFirstMes(type);
            }
        });
        mbtn_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(2);
                type = "week";
                page = 1;
                dialogProgress.show();
                getFirstMes(type);
            }
        });
        mbtn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(3);
                type = "month";
                page = 1;
                dialogProgress.show();
                getFirstMes(type);
            }
        });
        mlvmes = (PullToRefreshListView) findViewById(R.id.lv_mes);
        mdata = new ArrayList<Map<String, Object>>();
        policeMesAdapter = new PoliceMesAdapter(mdata, this);
        mlvmes.setAdapter(policeMesAdapter);
        // Tapping a row has no effect.
        mlvmes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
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
        // BOTH enables the pull-down header and the pull-up footer. onRefresh tells the two apart
        // with isShownHeader and isShownFooter and sets the indicator labels for that direction
        // before loading.
        mlvmes.setMode(PullToRefreshBase.Mode.BOTH);
        mlvmes.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and uses getFirstMes, so the list is replaced
                // rather than extended.
                if (refreshView.isShownHeader()) {
                    page = 1;
                    mlvmes.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlvmes.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlvmes.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstMes(type);
                }
                if (refreshView.isShownFooter()) {
                    mlvmes.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlvmes.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlvmes.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    // Page is raised before the request, and getMes lowers it again if the
                    // request fails or the response is an error or empty. Between responses, page
                    // is always the last page that actually held rows.
                    page++;
                    getMes(type);
                }
            }
        });
        // The first load goes through getMes rather than getFirstMes. mdata is still empty, so
        // appending yields the same rows, and with page at 1 the dialog is dismissed on every
        // outcome.
        getMes(type);
    }

    /**
     * i of 1, 2 or 3 gives the day, week or month button the checked background and the other two
     * the plain one. Any other value leaves all backgrounds as they are.
     */
    public void changeType(int i) {
        switch (i) {
            case 1:
                mbtn_day.setBackgroundResource(R.drawable.green_check_btn_shape);
                mbtn_week.setBackgroundResource(R.drawable.green_btn_shape);
                mbtn_month.setBackgroundResource(R.drawable.green_btn_shape);
                break;
            case 2:
                mbtn_day.setBackgroundResource(R.drawable.green_btn_shape);
                mbtn_week.setBackgroundResource(R.drawable.green_check_btn_shape);
                mbtn_month.setBackgroundResource(R.drawable.green_btn_shape);
                break;
            case 3:
                mbtn_day.setBackgroundResource(R.drawable.green_btn_shape);
                mbtn_week.setBackgroundResource(R.drawable.green_btn_shape);
                mbtn_month.setBackgroundResource(R.drawable.green_check_btn_shape);
                break;
            default:
                break;
        }
    }

    /**
     * Appends one page to mdata. The URL joins Common.ip_getcardalarm with devcode and usercode,
     * read through SpUtils under the key "user" + Common.userPos, plus the current page and the
     * type argument. For example, page 2 with "week" ends in "&page=2&type=week".
     */
    private void getMes(String type) {
        Log.d("type",type);
        Log.d("type",page+"");
        String ip = Common.ip_getcardalarm + "?devcode=" + SpUtils.getPersistenceString(MessageActivity.this, "user" + Common.userPos, "c_DevCode")
                + "&usercode=" + SpUtils.getPersistenceString(MessageActivity.this, "user" + Common.userPos, "c_MemberCode") + "&page=" + page + "&type=" + type;
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("MessageAct", e.toString());
                // On a transport failure, page is stepped back to undo the pull-up increment. For
                // example, 2 becomes 3 before the request and returns to 2, so the next pull-up
                // asks for page 3 again.
                if (page == 1 && dialogProgress != null) {
                    dialogProgress.dismiss();
                }
                page--;
                mlvmes.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.d("MessageAct", page+"");
                Log.d("MessageAct", response.toString());
                PoliceMesBean policeMesBean = new Gson().fromJson(response, PoliceMesBean.class);
                // A nonzero errcode is a server-side error. Its errmsg is shown as a toast, and
                // page is stepped back exactly as in onError, leaving the rows already loaded in
                // place.
                if (policeMesBean.getErrcode() != 0) {
                    if (page == 1 && dialogProgress != null) {
                        dialogProgress.dismiss();
                    }
                    mlvmes.setVisibility(View.VISIBLE);
                    page--;
                    mlvmes.onRefreshComplete();
                    StaticUtils.showToast(MessageActivity.this, policeMesBean.getErrmsg());
                } else {
                    // 添加警情信息
                    if (policeMesBean.getCardalarms().size() == 0) {
                        if (page == 1) {
                            if (dialogProgress != null) {
                                dialogProgress.dismiss();
                            }
                            page--;
                            mlvmes.setVisibility(View.VISIBLE);
                            StaticUtils.showToast(MessageActivity.this, "没有内容");
                        } else {
                            mlvmes.setVisibility(View.VISIBLE);
                            StaticUtils.showToast(MessageActivity.this, "没有更多内容了");
                            page--;
                        }

                    } else {
                        // The four summary counts are overwritten with the values from each
                        // non-empty page, so they show whatever the latest page reported.
                        mtv_powernum.setText(policeMesBean.getPower() + "");
                        mtv_polnum.setText(policeMesBean.getMonitor() + "");
                        mtv_carnum.setText(policeMesBean.getMovement() + "");
                        mtv_sosnum.setText(policeMesBean.getSos() + "");
                        if (page == 1) {
                            if (dialogProgress != null) {
                                dialogProgress.dismiss();
                            }
                        }
                        mlvmes.setVisibility(View.VISIBLE);
                        // Each alarm is copied field by field into a new map, in server order,
                        // after the rows already present.
                        for (int i = 0; i < policeMesBean.getCardalarms().size(); i++) {
                            HashMap<String, Object> info = new HashMap<String, Object>();
                            info.put("devcode", policeMesBean.getCardalarms().get(i).getDevcode());
                            info.put("type", policeMesBean.getCardalarms().get(i).getType());
                            info.put("message", policeMesBean.getCardalarms().get(i).getMessage());
                            info.put("createdate", policeMesBean.getCardalarms().get(i).getCreatedate());
                            info.put("lon", policeMesBean.getCardalarms().get(i).getLon());
                            info.put("lat", policeMesBean.getCardalarms().get(i).getLat());
                            info.put("teavename", policeMesBean.getCardalarms().get(i).getTeavename());
                            info.put("address", policeMesBean.getCardalarms().get(i).getAddress());
                            mdata.add(info);
                        }
                    }
                    // Runs after both the empty and the non-empty branch, so the pull indicator
                    // stops either way.
                    mlvmes.onRefreshComplete();
                    policeMesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same request as getMes, but it replaces the whole list and never changes page. Callers set
     * page to 1 first, so it always loads the first page of the chosen period.
     */
    private void getFirstMes(String type) {
        Log.d("type",type);
        Log.d("type",page+"");
        String ip = Common.ip_getcardalarm + "?devcode=" + SpUtils.getPersistenceString(MessageActivity.this, "user" + Common.userPos, "c_DevCode")
                + "&usercode=" + SpUtils.getPersistenceString(MessageActivity.this, "user" + Common.userPos, "c_MemberCode") + "&page=" + page + "&type=" + type;
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("MessageAct", e.toString());
                // Dismissed regardless of page, since a failed reload has nothing to undo.
                if (dialogProgress != null) {
                    dialogProgress.dismiss();
                }
                mlvmes.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.d("MessageAct", page+"");
                Log.d("MessageAct", response.toString());
                if (dialogProgress != null) {
                    dialogProgress.dismiss();
                }
                // The list is cleared before the response is parsed and checked. An error response
                // therefore leaves the list empty, and the notifyDataSetChanged in the error
                // branch makes the view show that.
                mdata.clear();
                PoliceMesBean policeMesBean = new Gson().fromJson(response, PoliceMesBean.class);
                if (policeMesBean.getErrcode() != 0) {
                    mlvmes.onRefreshComplete();
                    policeMesAdapter.notifyDataSetChanged();
                    StaticUtils.showToast(MessageActivity.this, policeMesBean.getErrmsg());
                } else {
                    // 添加警情信息
                    if (policeMesBean.getCardalarms().size() == 0) {
                        // With no alarms for the period, the counts are reset to zero so figures
                        // from the previous period do not stay on screen.
                        mtv_powernum.setText("0");
                        mtv_polnum.setText("0");
                        mtv_carnum.setText("0");
                        mtv_sosnum.setText("0");
                        StaticUtils.showToast(MessageActivity.this, "没有内容");
                    } else {
                        mlvmes.setVisibility(View.VISIBLE);
                        // Counts come from power, monitor, movement and sos of this first page.
                        mtv_powernum.setText(policeMesBean.getPower() + "");
                        mtv_polnum.setText(policeMesBean.getMonitor() + "");
                        mtv_carnum.setText(policeMesBean.getMovement() + "");
                        mtv_sosnum.setText(policeMesBean.getSos() + "");
                        for (int i = 0; i < policeMesBean.getCardalarms().size(); i++) {
                            HashMap<String, Object> info = new HashMap<String, Object>();
                            info.put("devcode", policeMesBean.getCardalarms().get(i).getDevcode());
                            info.put("type", policeMesBean.getCardalarms().get(i).getType());
                            info.put("message", policeMesBean.getCardalarms().get(i).getMessage());
                            info.put("createdate", policeMesBean.getCardalarms().get(i).getCreatedate());
                            info.put("lon", policeMesBean.getCardalarms().get(i).getLon());
                            info.put("lat", policeMesBean.getCardalarms().get(i).getLat());
                            info.put("teavename", policeMesBean.getCardalarms().get(i).getTeavename());
                            info.put("address", policeMesBean.getCardalarms().get(i).getAddress());
                            mdata.add(info);
                        }
                    }
                    mlvmes.onRefreshComplete();
                    policeMesAdapter.notifyDataSetChanged();
                    // Scrolls back to the first row, so a reload for a new period starts at the
                    // top instead of at the old scroll position.
                    mlvmes.getRefreshableView().setSelection(0);
                }
            }
        });
    }

    /**
     * Builds three Category groups in memory, each made from a string and filled through addItem
     * with maps keyed by state, time and type. The groups hold two, two and one entries.
     */
    private ArrayList<Category> getData() {
        ArrayList<Category> listData = new ArrayList<>();
        // 1
        Category categoryOne = new Category("2015-5-15");
        HashMap<String, Object> map1_1 = new HashMap<>();
        map1_1.put("state", "终端设备电量过低，已自动进入休眠状态");
        map1_1.put("time", "18:10:25");
        map1_1.put("type", "休眠报警");
        HashMap<String, Object> map1_2 = new HashMap<>();
        map1_2.put("state", "终端设备电量过低，已自动进入休眠状态");
        map1_2.put("time", "19:10:25");
        map1_2.put("type", "休眠报警");
        categoryOne.addItem(map1_1);
        categoryOne.addItem(map1_2);
        // 2
        Category categoryTwo = new Category("2015-7-15");
        HashMap<String, Object> map2_1 = new HashMap<>();
        map2_1.put("state", "终端设备未佩戴已超过2小时");
        map2_1.put("time", "20:10:25");
        map2_1.put("type", "sos报警");
        HashMap<String, Object> map2_2 = new HashMap<>();
        map2_2.put("state", "终端设备未佩戴已超过3小时");
        map2_2.put("time", "21:10:25");
        map2_2.put("type", "sos报警");
        categoryTwo.addItem(map2_1);
        categoryTwo.addItem(map2_2);
        // 3
        Category categoryThree = new Category("2015-9-15");
        HashMap<String, Object> map3_1 = new HashMap<>();
        map3_1.put("state", "终端设备未佩戴已超过4小时");
        map3_1.put("time", "22:10:25");
        map3_1.put("type", "休眠报警");
        categoryThree.addItem(map3_1);

        // The groups are returned in the order they are added here.
        listData.add(categoryOne);
        listData.add(categoryTwo);
        listData.add(categoryThree);
        return listData;
    }
}
