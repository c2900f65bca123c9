/*
 * Shows a paged feed of student dynamics for the current school in a pull-to-refresh list.
 * initView attaches an adapter over the shared mdata list and loads page 1 through getStuMoving,
 * which appends the returned items and steps page back when a load adds nothing. Pulling down
 * resets page to 1 and calls getFirstStuMoving, which clears mdata and refills it; pulling up
 * increments page and calls getStuMoving again. Both requests build the same URL from stored
 * school and member values, and every callback stops the list's refresh indicator.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.StuMovingbean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.StuMovingAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StuMovingActivity extends Activity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout lyBack;
    @Bind(R.id.lv_stumoving)
    PullToRefreshListView lvStumoving;
    /**
     * Refers to the same view as lvStumoving, looked up again by id in initView; all list work in
     * this class goes through this field.
     */
    private PullToRefreshListView mlvschmoving;
    /**
     * Row data shared with mstuMovingAdapter: each entry maps time, title, mes, guid, creator,
     * read, praise, commendlist and ispraise. The load methods change this list in place and then
     * call notifyDataSetChanged.
     */
    private ArrayList<Map<String, Object>> mdata;
    private StuMovingAdapter mstuMovingAdapter;
    /**
     * Number of the page last requested. It starts at 1 in onCreate, and the getStuMoving
     * callbacks subtract 1 when a request adds no rows.
     */
    int page;
    /**
     * Shown for the initial load; the getStuMoving callbacks dismiss it only when page is 1.
     */
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_moving);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        // page must be 1 before initView, because initView sends the first request with it.
        page = 1;
        initView();
        // The dialog is created after initView has already sent the first request, and that
        // request's callback dismisses it.
        dialogProgress = new DialogProgress(this, "正在加载");
        dialogProgress.show();
    }

    private void initView() {

        mlvschmoving = (PullToRefreshListView) findViewById(R.id.lv_stumoving);
        mdata = new ArrayList<Map<String, Object>>();
        mstuMovingAdapter = new StuMovingAdapter(mdata, this);
        mlvschmoving.setAdapter(mstuMovingAdapter);
        // BOTH enables pull-down at the header and pull-up at the footer; onRefresh tells them
        // apart with isShownHeader and isShownFooter.
        mlvschmoving.setMode(PullToRefreshBase.Mode.BOTH);
        mlvschmoving.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and replaces the list contents.
                if (refreshView.isShownHeader()) {
                    page = 1;
                    mlvschmoving.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlvschmoving.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlvschmoving.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstStuMoving();
                }
                // Pull-up requests the next page and appends it; for example, with pages 1 and 2
                // shown, page becomes 3.
                if (refreshView.isShownFooter()) {
                    mlvschmoving.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlvschmoving.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlvschmoving.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    page += 1;
                    getStuMoving();
                }
            }
        });

        // Initial load of page 1; mdata is still empty, so appending fills the list from scratch.
        getStuMoving();
    }

    /**
     * Requests the current page, which the pull-down handler has set to 1, and replaces all rows
     * with the result.
     */
    private void getFirstStuMoving() {
        Log.d("id", SpUtils.getPersistenceString(StuMovingActivity.this, "user" + Common.userPos, "schoolguid"));
        // schoolid comes from the store of Common.userPos, while usercode is read from the "user0"
        // store.
        String getIp = Common.ip_getstudentdynamic + "?" + "schoolid=" + SpUtils.getPersistenceString(StuMovingActivity.this, "user" + Common.userPos, "schoolguid") + "&page=" + page + "&usercode=" + SpUtils.getPersistenceString(StuMovingActivity.this, "user" + 0, "c_MemberCode");
        Log.d("StuMovingActivity", getIp);
        OkHttpUtils
                .get()
                .url(getIp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mlvschmoving.onRefreshComplete();
                        StaticUtils.showToast(StuMovingActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("StuMovingActivity", "" + page);
                        Log.d("StuMovingActivity", response.toString());
                        // Rows are cleared before errcode is checked, so an error reply or an
                        // empty page leaves the list empty after notifyDataSetChanged.
                        mdata.clear();
                        final StuMovingbean stuMovingbean = new Gson().fromJson(response, StuMovingbean.class);
                        if (stuMovingbean.getErrcode() == 0) {
                            if (stuMovingbean.getDynamic().size() == 0) {
                                Toast.makeText(StuMovingActivity.this, "没有内容", Toast.LENGTH_SHORT).show();
                            } else {
                                // Shows the list again in case an empty first page in getStuMoving
                                // had hidden it.
                                mlvschmoving.setVisibility(View.VISIBLE);
                                for (int i = 0; i < stuMovingbean.getDynamic().size(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("time", stuMovingbean.getDynamic().get(i).getDate());
                                    map.put("title", stuMovingbean.getDynamic().get(i).getTitle());
                                    map.put("mes", stuMovingbean.getDynamic().get(i).getContent());
                                    map.put("guid", stuMovingbean.getDynamic().get(i).getGuid());
                                    map.put("creator", stuMovingbean.getDynamic().get(i).getLevename());
                                    map.put("read", stuMovingbean.getDynamic().get(i).getReadnumber());
                                    map.put("praise", stuMovingbean.getDynamic().get(i).getZambianumber());
                                    map.put("commendlist", stuMovingbean.getDynamic().get(i).getComment());
                                    map.put("ispraise", stuMovingbean.getDynamic().get(i).getIsnotzambia());
                                    mdata.add(map);
                                }
                            }
                            mlvschmoving.onRefreshComplete();
                            mstuMovingAdapter.notifyDataSetChanged();
                        } else {
                            mlvschmoving.onRefreshComplete();
                            mstuMovingAdapter.notifyDataSetChanged();

                            Toast.makeText(StuMovingActivity.this, stuMovingbean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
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

    /**
     * Requests the page numbered by page and appends its items to mdata; callers set page
     * beforehand. Every path that adds no rows subtracts 1, so page stays on the last page that
     * actually loaded.
     */
    public void getStuMoving() {
        Log.d("id", SpUtils.getPersistenceString(StuMovingActivity.this, "user" + Common.userPos, "schoolguid"));
        String getIp = Common.ip_getstudentdynamic + "?" + "schoolid=" + SpUtils.getPersistenceString(StuMovingActivity.this, "user" + Common.userPos, "schoolguid") + "&page=" + page + "&usercode=" + SpUtils.getPersistenceString(StuMovingActivity.this, "user" + 0, "c_MemberCode");
        Log.d("StuMovingActivity", getIp);
        OkHttpUtils
                .get()
                .url(getIp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("StuMovingActivity", e.toString());
                        // The progress dialog belongs to the page-1 load, so it is dismissed only
                        // then.
                        if (page == 1) {
                            dialogProgress.dismiss();
                        }
                        // Undoes the pull-up increment; for example, a failed request for page 3
                        // leaves page at 2, and the next pull-up asks for 3 again.
                        page -= 1;
                        mlvschmoving.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("StuMovingActivity", "" + page);
                        Log.d("StuMovingActivity", response.toString());
                        final StuMovingbean stuMovingbean = new Gson().fromJson(response, StuMovingbean.class);
                        if (stuMovingbean.getErrcode() == 0) {
                            if (stuMovingbean.getDynamic().size() == 0) {
                                // An empty first page hides the list and sets page to 0, so a
                                // later pull-up asks for page 1 again.
                                if (page == 1) {
                                    dialogProgress.dismiss();
                                    page -= 1;
                                    mlvschmoving.setVisibility(View.INVISIBLE);
                                    StaticUtils.showToast(StuMovingActivity.this, "没有内容");
                                } else {
                                    mlvschmoving.setVisibility(View.VISIBLE);
                                    StaticUtils.showToast(StuMovingActivity.this, "没有更多内容了");
                                    page -= 1;
                                }
                            } else {
                                if (page == 1) {
                                    dialogProgress.dismiss();
                                }
                                mlvschmoving.setVisibility(View.VISIBLE);
                                // Each item is flattened into a map; comment and praise values are
                                // stored exactly as the bean returns them.
                                for (int i = 0; i < stuMovingbean.getDynamic().size(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("time", stuMovingbean.getDynamic().get(i).getDate());
                                    map.put("title", stuMovingbean.getDynamic().get(i).getTitle());
                                    map.put("mes", stuMovingbean.getDynamic().get(i).getContent());
                                    map.put("guid", stuMovingbean.getDynamic().get(i).getGuid());
                                    map.put("creator", stuMovingbean.getDynamic().get(i).getLevename());
                                    map.put("read", stuMovingbean.getDynamic().get(i).getReadnumber());
                                    map.put("praise", stuMovingbean.getDynamic().get(i).getZambianumber());
                                    map.put("commendlist", stuMovingbean.getDynamic().get(i).getComment());
                                    map.put("ispraise", stuMovingbean.getDynamic().get(i).getIsnotzambia());
                                    mdata.add(map);

                                }
                            }
                            // Runs for both the empty and non-empty replies, so the pull indicator
                            // stops in either case.
                            mlvschmoving.onRefreshComplete();
                            mstuMovingAdapter.notifyDataSetChanged();
                        } else {
                            // On a server-reported error, the same rollback as a network failure
                            // applies, and the server's errmsg is shown as a toast.
                            if (page == 1) {
                                dialogProgress.dismiss();
                            }
                            mlvschmoving.setVisibility(View.VISIBLE);
                            page -= 1;
                            mlvschmoving.onRefreshComplete();

                            StaticUtils.showToast(StuMovingActivity.this, stuMovingbean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Sleeps two seconds in the background, then stops the list's refresh indicator in
     * onPostExecute; the returned list is only passed on to super.
     */
    private class MyTask extends AsyncTask<Void, Void, ArrayList<String>> {


        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ArrayList<String> mArrayList = new ArrayList<String>();
            // i rises twice per pass, once by ++i and once by the loop, so the loop runs once and
            // adds the single entry "-----1-------".
            for (int i = 0; i < 1; i++) {
                mArrayList.add("-----" + String.valueOf(++i) + "-------");
            }
            return mArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            mlvschmoving.onRefreshComplete();
            super.onPostExecute(result);
        }

    }
}
