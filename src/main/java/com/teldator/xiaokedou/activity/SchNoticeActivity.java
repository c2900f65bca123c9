/*
 * Loads the current user's school notices once, when the screen opens, into a list. A
 * SimpleAdapter shows each notice's title and time, and a tap copies five keys of that row into
 * extras for SchNoticeMesActivity. The maps in mList come straight from the bean's notice list, so
 * the keys read on a tap are those the response filled.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.teldator.xiaokedou.Bean.SchNoticeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 校园通知列表: the notices of the current student's school; a tap opens the notice.
 */
public class SchNoticeActivity extends Activity {

    private ArrayList<HashMap<String, String>> mList;
    private SimpleAdapter mAdapter;
    DialogProgress mdialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_notice);
        AppManager.getAppManager().addActivity(this);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.ly_back).setOnClickListener(back);
        findViewById(R.id.iv_back).setOnClickListener(back);
        mList = new ArrayList<>();
        // Only "title" and "time" are bound to views; the other keys stay in each map so the tap
        // can forward them.
        mAdapter = new SimpleAdapter(this, mList, R.layout.item_schnotice, new String[]{"title", "time"},
                new int[]{R.id.tv_title, R.id.tv_time});
        ListView lvNotice = (ListView) findViewById(R.id.lv_notice);
        lvNotice.setAdapter(mAdapter);
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SchNoticeActivity.this, SchNoticeMesActivity.class);
                // Each key is put as a String extra; a key missing from the row's map is put as a
                // null extra.
                for (String key : new String[]{"time", "title", "mes", "img", "creator"}) {
                    intent.putExtra(key, mList.get(position).get(key));
                }
                startActivity(intent);
            }
        });
        mdialogProgress = new DialogProgress(this, "加载中");
        mdialogProgress.show();
        getNotice();
    }

    //获取学校通知
    public void getNotice() {
        // The school id is the schoolguid of the current user slot.
        String url = Common.ip_getschnotice + "?schoolid="
                + SpUtils.getPersistenceString(this, "user" + Common.userPos, "schoolguid");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialogProgress.dismiss();
                Log.d("SchNoticeActivity", e.toString());
            }

            @Override
            public void onResponse(String response) {
                mdialogProgress.dismiss();
                Log.d("SchNoticeActivity", response);
                SchNoticeBean schNoticeBean = new Gson().fromJson(response, SchNoticeBean.class);
                if (schNoticeBean.getErrcode() == 0) {
                    // addAll appends without clearing; this is safe because getNotice runs once
                    // from onCreate, but a second call would show every notice twice.
                    mList.addAll(schNoticeBean.getNotice());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero errcode shows the server's errmsg and leaves the list as it was.
                    StaticUtils.showToast(SchNoticeActivity.this, schNoticeBean.getErrmsg());
                }
            }
        });
    }
}
