/*
 * Shows a paged, pull-to-refresh wall of a team's photo posts. getTeamPhoto fetches the page held
 * in the shared page field and appends its rows to mList, while getFirstTeamPhoto fetches page 1
 * and replaces mList. Both parse the reply as TeamPhotoBean, flatten it with parsePhoto into rows
 * keyed time, name and imgs, and tell PhotoWallAdapter the data changed. Pulling down resets page
 * to 1 and reloads; pulling up raises page and appends, and that path lowers page again on failure
 * or an empty page. The manager label opens PhotoManagerActivity.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldator.xiaokedou.Bean.PhotoItem;
import com.teldator.xiaokedou.Bean.TeamPhotoBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.DialogProgress;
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

public class PhotoWallActivity extends Activity {
    private TextView mtv_manager;
    /**
     * Backing list of PhotoWallAdapter. The adapter is built over this same instance, so the fetch
     * methods change it in place and then call notifyDataSetChanged.
     */
    private List<Map<String, Object>> mList;
    private PullToRefreshListView mlv_photowall;
    private PhotoWallAdapter photoWallAdapter;
    /**
     * Number of the last page asked for by getTeamPhoto. It starts at 1 and can drop to 0 when the
     * first page fails or comes back empty.
     */
    int page;
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        AppManager.getAppManager().addActivity(this);
        page = 1;
        initView();
        // The progress dialog covers only the first load; the callbacks dismiss it only while page
        // is 1.
        dialogProgress = new DialogProgress(this, "正在加载");
        dialogProgress.show();
    }

    private void initView() {
        mtv_manager = (TextView) findViewById(R.id.tv_manager);
        mtv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoWallActivity.this, PhotoManagerActivity.class);
                startActivity(intent);
            }
        });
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
        mlv_photowall = (PullToRefreshListView) findViewById(R.id.lv_photowall);
        mList = new ArrayList<>();
        photoWallAdapter = new PhotoWallAdapter(mList, this, false);
        mlv_photowall.setAdapter(photoWallAdapter);

        // BOTH allows pulls from the top and the bottom. onRefresh tells them apart by whether the
        // header or the footer is showing.
        mlv_photowall.setMode(PullToRefreshBase.Mode.BOTH);
        mlv_photowall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                if (refreshView.isShownHeader()) {
                    // A top pull restarts at page 1, and getFirstTeamPhoto clears mList when its
                    // reply arrives, so earlier pages are dropped.
                    page = 1;
                    mlv_photowall.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlv_photowall.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlv_photowall.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstTeamPhoto();
                }
                if (refreshView.isShownFooter()) {

                    mlv_photowall.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlv_photowall.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlv_photowall.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    // page is raised before the request so getTeamPhoto asks for the next one. For
                    // example, once page 2 has loaded, a bottom pull requests page 3.
                    page++;
                    getTeamPhoto();
                }
            }
        });
        // Initial load of page 1, run once when the views are set up.
        getTeamPhoto();
    }


    public void getTeamPhoto() {
        // The team id is read from the stored slot for Common.userPos, and usercode is sent empty.
        String ip = Common.ip_getteamphoto + "?page=" + page +
                "&teamid=" +
                SpUtils.getPersistenceString(PhotoWallActivity.this, "user" + Common.userPos, "c_MemTeamGuid") + "&usercode=";
        Log.d("PhotoWallActivity", ip);
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("PhotoWallActivity", e.toString());
                if (page == 1) {
                    dialogProgress.dismiss();
                }
                // Undoing the increment lets the next bottom pull ask for the same page again.
                // After a failed first load page becomes 0, so the next bottom pull asks for page
                // 1.
                page--;
                mlv_photowall.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.d("PhotoWallActivity", page + "");
                Log.d("PhotoWallActivity", response.toString());
                final TeamPhotoBean teamPhotoBean = new Gson().fromJson(response, TeamPhotoBean.class);
                if (teamPhotoBean.getErrcode().equals("0")) {
                    // An empty page 1 hides the list and sets page to 0. An empty later page keeps
                    // the rows already shown and steps page back, for example from 4 to 3, so the
                    // end is asked for again on the next pull.
                    if (teamPhotoBean.getDatalist().size() == 0) {
                        if (page == 1) {
                            dialogProgress.dismiss();
                            page--;
                            mlv_photowall.setVisibility(View.INVISIBLE);
                            Toast.makeText(PhotoWallActivity.this, "没有内容", Toast.LENGTH_SHORT).show();
                        } else {
                            mlv_photowall.setVisibility(View.VISIBLE);
                            Toast.makeText(PhotoWallActivity.this, "没有更多内容了", Toast.LENGTH_SHORT).show();
                            page--;
                        }
                    } else {
                        if (page == 1) {
                            dialogProgress.dismiss();
                        }
                        mlv_photowall.setVisibility(View.VISIBLE);
                        List<PhotoItem> photoItems = parsePhoto(teamPhotoBean);
                        Gson gson = new Gson();
                        // Logs each parsed item as JSON and does not touch the rows.
                        for (int i = 0; i < photoItems.size(); i++) {
                            String s = gson.toJson(photoItems.get(i));
                            Log.d("photoitem", s);
                        }
                        // Rows are appended, so earlier pages stay above the new ones.
                        for (int i = 0; i < photoItems.size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("time", photoItems.get(i).getData());
                            map.put("name", photoItems.get(i).getName());
                            map.put("imgs", photoItems.get(i).getImgs());
                            mList.add(map);
                        }
                    }
                    // Ends the header or footer spinner whichever branch was taken.
                    mlv_photowall.onRefreshComplete();
                    photoWallAdapter.notifyDataSetChanged();
                } else {
                    // A nonzero error code is handled like a failed request: page is stepped back
                    // and the server's errmsg is shown.
                    if (page == 1) {
                        dialogProgress.dismiss();
                    }
                    mlv_photowall.setVisibility(View.VISIBLE);
                    page--;
                    mlv_photowall.onRefreshComplete();
                    Toast.makeText(PhotoWallActivity.this, teamPhotoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getFirstTeamPhoto() {
        String ip = Common.ip_getteamphoto + "?page=1" +
                "&teamid=" +
                SpUtils.getPersistenceString(PhotoWallActivity.this, "user" + Common.userPos, "c_MemTeamGuid") + "&usercode=";
        Log.d("PhotoWallActivity", ip);
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("PhotoWallActivity", e.toString());
                if (page == 1) {
                    dialogProgress.dismiss();
                }
                // Unlike getTeamPhoto, this path leaves page alone because the top pull already
                // set it to 1.
                mlv_photowall.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.d("SchNotice", page + "");
                Log.d("SchNotice", response.toString());
                // mList is cleared as soon as any reply arrives, before the error code is checked.
                // A reply with an error code or no data therefore leaves the wall empty.
                mList.clear();
                final TeamPhotoBean teamPhotoBean = new Gson().fromJson(response, TeamPhotoBean.class);
                if (teamPhotoBean.getErrcode().equals("0")) {
                    if (teamPhotoBean.getDatalist().size() == 0) {
                        mlv_photowall.setVisibility(View.INVISIBLE);
                        Toast.makeText(PhotoWallActivity.this, "没有内容", Toast.LENGTH_SHORT).show();
                    } else {
                        mlv_photowall.setVisibility(View.VISIBLE);
                        List<PhotoItem> photoItems = parsePhoto(teamPhotoBean);
                        for (int i = 0; i < photoItems.size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("time", photoItems.get(i).getData());
                            map.put("name", photoItems.get(i).getName());
                            map.put("imgs", photoItems.get(i).getImgs());
                            mList.add(map);
                        }
                    }
                    mlv_photowall.onRefreshComplete();
                    photoWallAdapter.notifyDataSetChanged();
                } else {
                    mlv_photowall.onRefreshComplete();
                    photoWallAdapter.notifyDataSetChanged();
                    Toast.makeText(PhotoWallActivity.this, teamPhotoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Flattens the reply so that each content entry of each datalist group becomes one PhotoItem.
     * The item carries the group's date plus its own address, level, name and images. Two groups
     * with three and one content entries give four items, in reply order. Each item's images are
     * copied into new ImgsBean objects holding img and guid.
     */
    public List<PhotoItem> parsePhoto(TeamPhotoBean teamPhotoBean) {
        List<PhotoItem> photoItems = new ArrayList<>();
        for (int i = 0; i < teamPhotoBean.getDatalist().size(); i++) {
            for (int j = 0; j < teamPhotoBean.getDatalist().get(i).getContent().size(); j++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setData(teamPhotoBean.getDatalist().get(i).getData());
                photoItem.setAddress(teamPhotoBean.getDatalist().get(i).getContent().get(j).getAddress());
                photoItem.setLeve(teamPhotoBean.getDatalist().get(i).getContent().get(j).getLeve());
                photoItem.setName(teamPhotoBean.getDatalist().get(i).getContent().get(j).getName());
                List<PhotoItem.ImgsBean> imgsBeans = new ArrayList<>();
                imgsBeans.clear();
                for (int z = 0; z < teamPhotoBean.getDatalist().get(i).getContent().get(j).getImgs().size(); z++) {
                    PhotoItem.ImgsBean imgsBean = new PhotoItem.ImgsBean();
                    imgsBean.setImg(teamPhotoBean.getDatalist().get(i).getContent().get(j).getImgs().get(z).getImg());
                    imgsBean.setGuid(teamPhotoBean.getDatalist().get(i).getContent().get(j).getImgs().get(z).getGuid());
                    imgsBeans.add(imgsBean);
                }
                photoItem.setImgs(imgsBeans);
                photoItems.add(photoItem);
            }
        }
        return photoItems;
    }
}
