/*
 * Lists a team's topics page by page in a pull-to-refresh list that can be pulled at both ends,
 * and opens TopicCommendActivity for a tapped topic. The page field is shared state: it starts at
 * 1, a header pull resets it to 1 and getFirstTopic replaces the list, while a footer pull
 * increments it and getTopic appends the result. getTopic steps page back whenever a load fails,
 * comes back empty or returns an error code, so the next footer pull asks for the same page again.
 * The progress dialog shown in onCreate is dismissed by getTopic only while page is 1.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldator.xiaokedou.Bean.TopicBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.TopicAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TopicActivity extends Activity {
    private PullToRefreshListView mlv_topic;
    /**
     * Rows shared with topicAdapter; each map has the keys name, title, mes, read, commend, time,
     * img and topicid, filled in both loaders and read back on item tap.
     */
    private List<Map<String, Object>> mdata;
    private TopicAdapter topicAdapter;
    DialogProgress dialogProgress;
    /**
     * Highest page currently loaded, e.g. after pages 1 and 2 it is 2; a footer pull moves it to
     * 3, and an empty page 3 moves it back to 2.
     */
    int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        AppManager.getAppManager().addActivity(this);
        // Set before initView, which already requests page 1 using this value.
        page=1;
        initView();
        // The first request runs asynchronously and its callback is delivered on the main thread
        // after onCreate returns, so the dialog exists before getTopic dismisses it.
        dialogProgress=new DialogProgress(TopicActivity.this,"正在加载");
        dialogProgress.show();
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
        mdata=new ArrayList<>();
        topicAdapter=new TopicAdapter(mdata,TopicActivity.this);
        mlv_topic=(PullToRefreshListView)findViewById(R.id.lv_topic);
        mlv_topic.setAdapter(topicAdapter);
        // BOTH enables the header pull, used for refresh, and the footer pull, used for the next
        // page, both handled below.
        mlv_topic.setMode(PullToRefreshBase.Mode.BOTH);
        mlv_topic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Header pull: the page goes back to 1 and the list reloads through getFirstTopic,
                // which clears the old rows.
                if (refreshView.isShownHeader()) {
                    page = 1;
                    mlv_topic.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlv_topic.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlv_topic.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstTopic();
                }
                if (refreshView.isShownFooter()) {
                    mlv_topic.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlv_topic.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlv_topic.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    // Incremented before the request because getTopic reads page for the URL, e.g.
                    // 2 becomes 3 and page 3 is fetched.
                    page++;
                    getTopic();
                }
            }
        });
        // Initial load of page 1 into the empty list.
        getTopic();
        mlv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(TopicActivity.this,TopicCommendActivity.class);
                // The list reports its header row at position 0, so position 1 is mdata entry 0.
                i.putExtra("img",(String)mdata.get(position-1).get("img"));
                i.putExtra("name",(String)mdata.get(position-1).get("name"));
                i.putExtra("title",(String)mdata.get(position-1).get("title"));
                i.putExtra("mes",(String)mdata.get(position-1).get("mes"));
                // read and commend are cast to int, so the loaders must store these values as
                // Integer.
                i.putExtra("read",(int)mdata.get(position-1).get("read"));
                i.putExtra("commend",(int)mdata.get(position-1).get("commend"));
                i.putExtra("time",(String)mdata.get(position-1).get("time"));
                i.putExtra("topicid",(String)mdata.get(position-1).get("topicid"));
                startActivity(i);
            }
        });
    }

    //获取话题信息
    public void getFirstTopic() {
        // Used only for pull-down refresh and replaces the list with page 1. Unlike getTopic it
        // never touches dialogProgress.
        String url= Common.ip_topiclist+"?teamid="+ SpUtils.getPersistenceString(TopicActivity.this, "user" + Common.userPos, "c_MemTeamGuid")+"&page="+page;
        // The team id comes from the c_MemTeamGuid preference and page is 1 here, e.g. team g5
        // gives ip_topiclist + "?teamid=g5&page=1".
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the old rows stay in place; only the header spinner stops and
                        // a network toast is shown.
                        mlv_topic.onRefreshComplete();
                        StaticUtils.showToast(TopicActivity.this,"请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity",""+page);
                        Log.d("TopicActivity",response.toString());
                            // The list is cleared before parsing, so an empty result or an error
                            // code leaves it blank after notify.
                            mdata.clear();
                            TopicBean topicBean=new Gson().fromJson(response,TopicBean.class);
                            if (topicBean.getErrcode()==0){
                                if (topicBean.getInteraction().size()==0){
                                    StaticUtils.showToast(TopicActivity.this,"没有内容");
                                }else {
                                    mlv_topic.setVisibility(View.VISIBLE);
                                    for (int i=0;i<topicBean.getInteraction().size();i++){
                                        Map<String,Object> data=new HashMap<>();
                                        data.put("name",topicBean.getInteraction().get(i).getUsername());
                                        data.put("title",topicBean.getInteraction().get(i).getThmemname());
                                        data.put("mes",topicBean.getInteraction().get(i).getContent());
                                        data.put("read",topicBean.getInteraction().get(i).getReadnumber());
                                        data.put("commend",topicBean.getInteraction().get(i).getCommentnumber());
                                        data.put("time",topicBean.getInteraction().get(i).getCreatedate());
                                        data.put("img",topicBean.getInteraction().get(i).getImg());
                                        data.put("topicid",topicBean.getInteraction().get(i).getGuid());
                                        mdata.add(data);
                                    }
                                }
                                // onRefreshComplete runs on either errcode branch so the header
                                // spinner stops once a response is parsed.
                                mlv_topic.onRefreshComplete();
                                topicAdapter.notifyDataSetChanged();
                            }else {
                                mlv_topic.onRefreshComplete();
                                topicAdapter.notifyDataSetChanged();
                                StaticUtils.showToast(TopicActivity.this,topicBean.getErrmsg());
                            }
                    }
                });
    }

    //获取话题信息
    public void getTopic(){
        // Same query as getFirstTopic but with the current page, which the footer handler may have
        // just raised.
        String url= Common.ip_topiclist+"?teamid="+ SpUtils.getPersistenceString(TopicActivity.this, "user" + Common.userPos, "c_MemTeamGuid")+"&page="+page;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("TopicActivity",e.toString());
                        // The dialog belongs to the first load, so only page 1 dismisses it.
                        if (page==1){
                            dialogProgress.dismiss();
                        }
                        // Roll back so the failed page is requested again, e.g. a failed page 3
                        // leaves page 2 and the next footer pull asks for 3.
                        page--;
                        mlv_topic.onRefreshComplete();
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity",""+page);
                        Log.d("TopicActivity",response.toString());
                        TopicBean topicBean=new Gson().fromJson(response,TopicBean.class);
                        if (topicBean.getErrcode()==0){
                            if (topicBean.getInteraction().size()==0){
                                // No topics at all: the list is hidden and page drops to 0, so the
                                // next footer pull requests page 1.
                                if (page==1){
                                    dialogProgress.dismiss();
                                    page--;
                                    mlv_topic.setVisibility(View.INVISIBLE);
                                    StaticUtils.showToast(TopicActivity.this,"没有内容");
                                }else {
                                    mlv_topic.setVisibility(View.VISIBLE);
                                    StaticUtils.showToast(TopicActivity.this,"没有更多内容了");
                                    page--;
                                }
                            }else {
                                if (page==1){
                                    dialogProgress.dismiss();
                                }
                                mlv_topic.setVisibility(View.VISIBLE);
                                // Appends instead of replacing, since earlier pages are already in
                                // mdata.
                                for (int i=0;i<topicBean.getInteraction().size();i++){
                                    Map<String,Object> data=new HashMap<>();
                                    data.put("name",topicBean.getInteraction().get(i).getUsername());
                                    data.put("title",topicBean.getInteraction().get(i).getThmemname());
                                    data.put("mes",topicBean.getInteraction().get(i).getContent());
                                    data.put("read",topicBean.getInteraction().get(i).getReadnumber());
                                    data.put("commend",topicBean.getInteraction().get(i).getCommentnumber());
                                    data.put("time",topicBean.getInteraction().get(i).getCreatedate());
                                    data.put("img",topicBean.getInteraction().get(i).getImg());
                                    data.put("topicid",topicBean.getInteraction().get(i).getGuid());
                                    mdata.add(data);
                                }
                            }
                            mlv_topic.onRefreshComplete();
                            topicAdapter.notifyDataSetChanged();
                        }else {
                            // Server error code: the same rollback and dialog handling as a
                            // network failure, plus the server's message shown as a toast.
                            if (page==1){
                                dialogProgress.dismiss();
                            }
                            mlv_topic.setVisibility(View.VISIBLE);
                            page--;
                            mlv_topic.onRefreshComplete();
                            StaticUtils.showToast(TopicActivity.this,topicBean.getErrmsg());
                        }
                    }
                });
    }

}
