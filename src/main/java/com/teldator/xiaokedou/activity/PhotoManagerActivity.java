/*
 * Shows the class photo wall with a tick box on each photo and deletes the ticked photos. onCreate
 * clears the static StaticUtils.imgids selection, binds PhotoWallAdapter in select mode to mList,
 * and loads page 1. A pull down or a pull up sets page and calls getTeamPhoto, whose callbacks
 * fill mList and step page back when a later page fails or is empty. The delete button sends the
 * selected ids joined by commas; on success it clears the selection and reloads page 1.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.TeamPhotoBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.adapter.PhotoWallAdapter;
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

/**
 * The class's photo wall with a box on each photo: the ticked ones (StaticUtils.imgids) are
 * deleted with 删除, and the wall reloads.
 */
public class PhotoManagerActivity extends Activity {
    /**
     * One map per person-day entry, read directly by the adapter; it is cleared only when a
     * successful page-1 answer arrives.
     */
    private List<Map<String, Object>> mList;
    private PullToRefreshListView mlv_photowall;
    private PhotoWallAdapter photoWallAdapter;
    /**
     * 1-based page last asked for; an empty or failed later page steps it back.
     */
    int page;
    DialogProgress dialogProgress;
    LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);
        AppManager.getAppManager().addActivity(this);
        // imgids is static and outlives any one screen, so clearing it here starts each visit with
        // nothing ticked.
        StaticUtils.imgids.clear();
        dialogProgress = new DialogProgress(this, "正在加载");
        loginDialog = new LoginDialog(this);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(back);
        findViewById(R.id.ly_back).setOnClickListener(back);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, only a toast is shown and no request is made.
                if (StaticUtils.imgids.size() == 0) {
                    StaticUtils.showToast(PhotoManagerActivity.this, "请选择要删除的照片");
                } else {
                    // Shown here; deletePhoto's failure paths dismiss it, and on success the
                    // reload's callback does.
                    dialogProgress.show();
                    deletePhoto();
                }
            }
        });
        mlv_photowall = (PullToRefreshListView) findViewById(R.id.lv_photowall);
        mList = new ArrayList<>();
        photoWallAdapter = new PhotoWallAdapter(mList, this, true);
        mlv_photowall.setAdapter(photoWallAdapter);
        // BOTH enables the pull-down header, which reloads, and the pull-up footer, which loads
        // the next page.
        mlv_photowall.setMode(PullToRefreshBase.Mode.BOTH);
        mlv_photowall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header resets page to 1 and the footer adds one. For example, pulling up on
                // page 2 asks for page 3, and an empty page 3 sets page back to 2.
                if (refreshView.isShownHeader()) {
                    page = 1;
                }
                if (refreshView.isShownFooter()) {
                    page++;
                }
                getTeamPhoto();
            }
        });
        page = 1;
        dialogProgress.show();
        getTeamPhoto();
    }

    /**
     * Page 1 replaces the rows, a later page adds its rows.
     */
    public void getTeamPhoto() {
        // For example, page=1 with teamid taken from c_MemTeamGuid of the current user slot;
        // usercode is sent empty.
        String ip = Common.ip_getteamphoto + "?page=" + page + "&teamid=" +
                SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_MemTeamGuid") + "&usercode=";
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("PhotoManagerActivity", e.toString());
                dialogProgress.dismiss();
                mlv_photowall.onRefreshComplete();
                // Stepping back means the next pull-up asks for the same page again instead of
                // skipping it.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response) {
                dialogProgress.dismiss();
                mlv_photowall.onRefreshComplete();
                TeamPhotoBean teamPhotoBean = new Gson().fromJson(response, TeamPhotoBean.class);
                if (teamPhotoBean.getErrcode().equals("0")) {
                    // Old rows are cleared only on a successful page-1 answer, so a failed refresh
                    // keeps the old wall on screen.
                    if (page == 1) {
                        mList.clear();
                    }
                    // An empty first page toasts 没有内容; an empty later page toasts 没有更多内容了 and
                    // steps page back.
                    if (teamPhotoBean.getDatalist().size() == 0) {
                        StaticUtils.showToast(PhotoManagerActivity.this, page == 1 ? "没有内容" : "没有更多内容了");
                        if (page > 1) {
                            page--;
                        }
                    }
                    // Flattens days into rows. For example, two days with 3 and 1 entries give 4
                    // rows, and the first three rows share the first day's date.
                    for (TeamPhotoBean.DatalistBean day : teamPhotoBean.getDatalist()) {
                        for (TeamPhotoBean.DatalistBean.ContentBean content : day.getContent()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("time", day.getData());
                            map.put("name", content.getName());
                            map.put("imgs", content.getImgs());
                            mList.add(map);
                        }
                    }
                    photoWallAdapter.notifyDataSetChanged();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    // Here any non-zero errcode, "1" included, shows errmsg; this method opens no
                    // login dialog.
                    StaticUtils.showToast(PhotoManagerActivity.this, teamPhotoBean.getErrmsg());
                }
            }
        });
    }

    public void deletePhoto() {
        // For example, ticked ids a and b are sent as "a,b", with the session of the current user
        // slot.
        OkHttpUtils.post().url(Common.ip_deteteamphoto)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("guids", TextUtils.join(",", StaticUtils.imgids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("PhotoManagerActivity", e.toString());
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // The dialog stays up on success; the reload of page 1 dismisses it when
                        // that answer arrives.
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.imgids.clear();
                            StaticUtils.showToast(PhotoManagerActivity.this, "删除成功");
                            page = 1;
                            getTeamPhoto();
                        } else {
                            dialogProgress.dismiss();
                            // Errcode "1" opens the login dialog; any other error shows the
                            // server's errmsg.
                            if (responedBean.getErrcode().equals("1")) {
                                loginDialog.show();
                            } else {
                                StaticUtils.showToast(PhotoManagerActivity.this, responedBean.getErrmsg());
                            }
                        }
                    }
                });
    }
}
