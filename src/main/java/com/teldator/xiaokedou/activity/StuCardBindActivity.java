/*
 * Builds the bound-student list from per-user preference slots. initView takes the row count from
 * the message list stored in "user0" under "usermes". For each index j, it reads the device code
 * and name from slot "user" + j into a map that also keeps j. Unbinding runs through
 * onDeleteStuCodeListener, which opens MsgDialogFragment with the row index, then through
 * onCheckDeleteListener, which posts that row's code. The row is removed only when the server
 * answers errcode "0".
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Fragment.MsgDialogFragment;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.adapter.BindedStuAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Lists the students bound to the account. Tapping a row opens StuCardEdActivity with that row's
 * user index. A row's delete icon unbinds its card after a confirmation, as in UserCheckBindActivity.
 */
public class StuCardBindActivity extends Activity implements MsgDialogFragment.CheckDeleteListener, BindedStuAdapter.DeleteStucodeListener {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_usercode)
    TextView mtvUsercode;
    @Bind(R.id.tv_userident)
    TextView mtvUserident;
    @Bind(R.id.lv_bindedstu)
    ListView mlvBindedstu;
    /**
     * Each map holds "code", "name" and "position". The adapter, the row click handler and the
     * unbind callback share this one list, so a removal shifts the row indices all three see.
     */
    private List<Map<String,Object>> mdata_list;
    private BindedStuAdapter bindedStuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_card_bind);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mdata_list =new ArrayList<Map<String,Object>>();
        // The row count comes from slot "user0" alone. For example, three messages give rows for
        // "user0", "user1" and "user2".
        LoginBean userBean =new Gson().fromJson(SpUtils.getPersistenceString(this,"user0","usermes"),
                LoginBean.class);
        for (int j=0;j< userBean.getMessage().size();++j){
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("code", SpUtils.getPersistenceString(this, "user" + j, "c_DevCode"));
            map.put("name",SpUtils.getPersistenceString(this,"user"+j,"c_StuName"));
            // Keeping j in the map lets a row keep its slot after earlier rows are removed.
            map.put("position",j);
            mdata_list.add(map);
        }
        // The adapter gets this same list, so removing an entry and calling notifyDataSetChanged
        // is enough to refresh the view.
        bindedStuAdapter =new BindedStuAdapter(mdata_list,this);
        mlvBindedstu.setAdapter(bindedStuAdapter);
        mlvBindedstu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(StuCardBindActivity.this,StuCardEdActivity.class);
                // The row's own j of "user"+j: an unbind removes rows, so the index may differ.
                intent.putExtra("position",(Integer) mdata_list.get(i).get("position"));
                startActivity(intent);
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

    @Override
    public void onDeleteStuCodeListener(int position) {
        // The row index is put in the fragment's arguments under "position"; the fragment is shown
        // with the tag "dfa".
        MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
        Bundle data = new Bundle();
        data.putInt("position", position);
        msgDialogFragment.setArguments(data);
        msgDialogFragment.show(getFragmentManager(), "dfa");
    }

    @Override
    public void onCheckDeleteListener(final int position) {
        // Each unbind request creates its own progress dialog, which both callbacks dismiss.
        final DialogProgress dialogProgress = new DialogProgress(this, "请稍候");
        dialogProgress.show();
        // The session id comes from the Common.userPos slot, while the card code comes from the
        // row being unbound.
        OkHttpUtils.post().url(Common.ip_ubindcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("cardcode", (String) mdata_list.get(position).get("code"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the dialog closes and the row stays in the list.
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // This removes by list index. For example, removing row 0 of three
                            // moves the others to indices 0 and 1, while their stored positions
                            // stay 1 and 2.
                            mdata_list.remove(position);
                            bindedStuAdapter.notifyDataSetChanged();
                        } else if (responedBean.getErrcode().equals("1")) {
                            // A session error opens a new login dialog each time, because this
                            // class keeps no LoginDialog field.
                            new LoginDialog(StuCardBindActivity.this).show();
                        } else {
                            StaticUtils.showToast(StuCardBindActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }
}
