/*
 * Shows the list of second users authorised on the current member's card. Each resume clears the
 * row list and posts the stored session id, device code and member code to the bind-card endpoint.
 * The reply is parsed as CardBindMesBean: error code 0 turns it into phone rows shown through
 * SecondUserAdapter, 1 opens the login dialog, and any other code shows the server's message. The
 * add control opens OtherBindAddActivity, and coming back from it runs onResume, which reloads the
 * list.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.CardBindMesBean;
import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.adapter.SecondUserAdapter;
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
 * 授权第二人用户列表页面
 */
public class OtherBindCheActivity extends Activity {
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.lv_seconduser)
    ListView mlvSeconduser;
    /**
     * Rows for the adapter, each a map with the keys phone and ident. Only getData fills it, and
     * onResume empties it before every reload.
     */
    private List<Map<String, Object>> mdata_secondlist;
    LoginDialog loginDialog;
    DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_bind_che);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loginDialog = new LoginDialog(this);
        dialogProgress = new DialogProgress(this,"请稍候");
        mdata_secondlist=new ArrayList<>();
        // Stays hidden until getData has attached an adapter, so nothing shows before the first
        // successful reply.
        mlvSeconduser.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dialogProgress.show();
        // Both branches fetch. Clearing first stops rows from an earlier visit from staying in
        // front of the ones getData appends.
        if(mdata_secondlist.size()==0){
            postBindCardMes(dialogProgress);
        }else{
            mdata_secondlist.clear();
            postBindCardMes(dialogProgress);
        }

    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(OtherBindCheActivity.this, OtherBindAddActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    public void postBindCardMes(final DialogProgress mdialogprogress) {
        Gson gson = new Gson();
        // The LoginBean is read from the user0 slot, and the session id below comes from the slot
        // for Common.userPos. The device and member codes are taken from entry Common.userPos of
        // the bean's message list.
        final LoginBean userBean = gson.fromJson(SpUtils.getPersistenceString(this, "user0", "usermes"), LoginBean.class);
        OkHttpUtils.post().url(Common.ip_getbindcard)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", userBean.getMessage().get(Common.userPos).getC_DevCode())
                .addParams("membercode", userBean.getMessage().get(Common.userPos).getC_MemberCode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The progress dialog shown in onResume is dismissed on both the error and
                        // the response path.
                        mdialogprogress.dismiss();
                        StaticUtils.showToast(OtherBindCheActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("OtherBindCheActivity", response);
                        mdialogprogress.dismiss();
                        CardBindMesBean cardBindMesBean = new Gson().fromJson(response, CardBindMesBean.class);
                        if (cardBindMesBean.getErrcode() == 0) {
                            getData(cardBindMesBean);
                        }else if(cardBindMesBean.getErrcode()==1){
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(OtherBindCheActivity.this, cardBindMesBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Builds one row per member entry except the first, because the loop reads entry i+1 and stops
     * when i reaches the last index. With three entries, i=0 and i=1 add the phones of entries 1
     * and 2, and i=2 breaks. With zero or one entry no row is added, but the adapter is still set
     * and the list is made visible.
     */
    private void getData(CardBindMesBean cardBindMesBean) {
        for (int i=0;i<cardBindMesBean.getMembercode().size();i++){
            Map<String,Object>map=new HashMap<>();
            if (i == cardBindMesBean.getMembercode().size()-1) {
                break;
            }
            map.put("phone",cardBindMesBean.getMembercode().get(i+1).getPhone());
            map.put("ident","授权第二人用户");
            mdata_secondlist.add(map);
        }
        // A new adapter is made on each load instead of notifying an old one, so it wraps the list
        // as just refilled.
        SecondUserAdapter secondUserAdapter=new SecondUserAdapter(mdata_secondlist,this);
        mlvSeconduser.setAdapter(secondUserAdapter);
        mlvSeconduser.setVisibility(View.VISIBLE);
    }
}
