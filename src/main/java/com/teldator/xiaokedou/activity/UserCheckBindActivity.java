/*
 * Shows the binding state of the current account in separate lists: the main and authorized phone
 * users, the family and whitelist numbers, and the bound student cards. onCreate sets the layout,
 * binds views and starts one POST, and getData turns its response into four lists of maps for the
 * adapters. Deleting a card takes three steps: the card adapter calls onDeleteStuCodeListener with
 * the row position, a MsgDialogFragment is shown with that position, and onCheckDeleteListener
 * posts the unbind and removes the row on success. The lists, the card adapter and the dialogs are
 * fields shared by these callbacks.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.CardBindMesBean;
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
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.BindedStuAdapter;
import com.teldator.xiaokedou.adapter.MainUserAdapter;
import com.teldator.xiaokedou.adapter.OtherUserAdapter;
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
 * 用户查看绑定情况
 */

public class UserCheckBindActivity extends Activity implements MsgDialogFragment.CheckDeleteListener, BindedStuAdapter.DeleteStucodeListener {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.lv_mainuser)
    MyListView mlvMainuser;
    @Bind(R.id.lv_otheruser)
    MyListView mlvOtheruser;
    @Bind(R.id.lv_stuser)
    MyListView mlvStuser;
    @Bind(R.id.sl_mes)
    ScrollView mslmes;
    /**
     * Row data for each list; the user lists hold "phone" and "ident" strings, while the card list
     * holds "code" and "name".
     */
    private List<Map<String, Object>> mdata_mainlist;
    private List<Map<String, Object>> mdata_otherlist;
    private List<Map<String, Object>> mdata_stuserlist;
    private List<Map<String, Object>> mdata_white;
    /**
     * Kept as a field so onCheckDeleteListener can refresh the card list after removing a row.
     */
    BindedStuAdapter bindedStuAdapter;

    DialogProgress dialogProgress;
    LoginDialog loginDialog;
    private MyListView mlv_white;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which uses mslmes at once.
        setContentView(R.layout.activity_user_check_bind);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mlv_white = (MyListView) findViewById(R.id.lv_white);
        loginDialog = new LoginDialog(this);
        dialogProgress = new DialogProgress(this, "请稍候");
        mdata_mainlist = new ArrayList<>();
        mdata_otherlist = new ArrayList<>();
        mdata_stuserlist = new ArrayList<>();
        mdata_white = new ArrayList<>();
        // The scroll view keeps its space but stays hidden until getData has filled the adapters;
        // after a failed request or a nonzero errcode it stays hidden.
        mslmes.setVisibility(View.INVISIBLE);
        dialogProgress.show();
        postBindCardMes( dialogProgress);
    }

    @OnClick({R.id.ly_back, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.ly_back:
                finish();
                break;
            //点击返回
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //上传本地参数在服务器获取绑定卡信息
    public void postBindCardMes(final DialogProgress mdialogprogress) {
        //从本地取用户信息和SessionID
        LoginBean userBean = new Gson().fromJson(
                SpUtils.getPersistenceString(this, "user0", "usermes"), LoginBean.class);
        Log.d("UserCheckBindActivity", userBean.getSessionID()+"//"+userBean.getMessage().get(Common.userPos).getC_DevCode());
        // The login JSON is always read from the store named "user0", and Common.userPos picks the
        // entry of its message list that supplies the device and member codes; the session id
        // comes from the store named "user" plus Common.userPos.
        OkHttpUtils.post().url(Common.ip_getbindcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", userBean.getMessage().get(Common.userPos).getC_DevCode())
                .addParams("membercode", userBean.getMessage().get(Common.userPos).getC_MemberCode())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Dismisses the dialog passed in, which initView showed before the call.
                mdialogprogress.dismiss();
                StaticUtils.showToast(UserCheckBindActivity.this, "请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Log.d("UserCheckBindActivity", response);
                mdialogprogress.dismiss();
                // Errcode 0 fills the lists, 1 opens the login dialog, and any other code shows
                // the server's errmsg as a toast.
                CardBindMesBean cardBindMesBean = new Gson().fromJson(response, CardBindMesBean.class);
                //返回成功标识
                if (cardBindMesBean.getErrcode() == 0) {
                    //取得数据
                    getData(cardBindMesBean);
                }
                //如果返回是1，弹出登录框
                else if (cardBindMesBean.getErrcode() == 1) {
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(UserCheckBindActivity.this, cardBindMesBean.getErrmsg());
                }
            }
        });
    }

    //将请求回来的用户信息数据取出
    private void getData(CardBindMesBean cardBindMesBean) {
        // The first member is labelled as the main user and each later one as an authorized second
        // user, so for three members the rows read main, second, second.
        for (int i = 0; i < cardBindMesBean.getMembercode().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (i > 0) {
                map.put("phone", cardBindMesBean.getMembercode().get(i).getPhone());
                map.put("ident", "授权第二人用户");
            } else {
                map.put("phone", cardBindMesBean.getMembercode().get(i).getPhone());
                map.put("ident", "主用户");
            }
            mdata_mainlist.add(map);
        }
        // Each bound card becomes a row with its device code under "code", which
        // onCheckDeleteListener later sends as the card code to unbind.
        for (int j = 0; j < cardBindMesBean.getBindcard().size(); j++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("code", cardBindMesBean.getBindcard().get(j).getDevcode());
            map.put("name", cardBindMesBean.getBindcard().get(j).getName());
            mdata_stuserlist.add(map);
        }
        // Family and whitelist entries are plain phone strings, each tagged with its own ident
        // label.
        for (int i = 0; i < cardBindMesBean.getFamily().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", cardBindMesBean.getFamily().get(i));
            map.put("ident", "亲情号码用户");
            mdata_otherlist.add(map);
        }
        for (int i = 0; i < cardBindMesBean.getWhite().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", cardBindMesBean.getWhite().get(i));
            map.put("ident", "白名单用户");
            mdata_white.add(map);
        }
        // The adapters wrap the field lists themselves, so removing from mdata_stuserlist and
        // calling notifyDataSetChanged updates the card list.
        bindedStuAdapter = new BindedStuAdapter(mdata_stuserlist, this);
        MainUserAdapter mainUserAdapter = new MainUserAdapter(mdata_mainlist, this);
        OtherUserAdapter otherUserAdapter = new OtherUserAdapter(mdata_otherlist, this);
        // Family and whitelist rows use two instances of the same adapter class.
        OtherUserAdapter otherUserAdapter2 = new OtherUserAdapter(mdata_white, this);
        mlvMainuser.setAdapter(mainUserAdapter);
        mlvOtheruser.setAdapter(otherUserAdapter);
        mlvStuser.setAdapter(bindedStuAdapter);
        mlv_white.setAdapter(otherUserAdapter2);
        // Shown only once all four adapters are set.
        mslmes.setVisibility(View.VISIBLE);
        mlvStuser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    //确认后请求服务器解除绑定
    @Override
    public void onCheckDeleteListener(final int position) {
        dialogProgress.show();
        // The position indexes mdata_stuserlist, and its "code" value is sent as cardcode with the
        // current user's session id.
        OkHttpUtils.post().url(Common.ip_ubindcard).
                addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID")).
                addParams("cardcode", (String) mdata_stuserlist.get(position).get("code")).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only the progress dialog is closed, and the row
                        // stays in the list.
                        Log.d("BindedStuAdapter", e.toString());
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("BindedStuAdapter", response);
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // Here errcode is compared as a string; on "0" the row at the captured
                        // position is removed and the card list is redrawn.
                        if (responedBean.getErrcode().equals("0")) {
                            mdata_stuserlist.remove(position);
                            bindedStuAdapter.notifyDataSetChanged();
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(UserCheckBindActivity.this, responedBean.getErrmsg());
                        }
                    }
                });

    }

    @Override
    public void onDeleteStuCodeListener(int position) {
        //实例化一个弹框方法
        MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
        // The position reaches the dialog in its arguments under "position"; nothing is removed
        // here, because removal waits for onCheckDeleteListener.
        Bundle data = new Bundle();
        data.putInt("position", position);
        msgDialogFragment.setArguments(data);
        //弹出Dialog
        msgDialogFragment.show(getFragmentManager(), "dfa");
    }

}
