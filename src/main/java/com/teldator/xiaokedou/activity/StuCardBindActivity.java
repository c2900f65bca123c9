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
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.adapter.BindedStuAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the students bound to the account. Tapping a row opens StuCardEdActivity with that row's
 * position.
 */
public class StuCardBindActivity extends Activity {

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
    private List<Map<String,Object>> mdata_list;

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
        // Login data always comes from "user0". The size of its message list decides how many
        // "user"+j groups are read, so groups user0 to user(n-1) are expected to exist.
        LoginBean userBean =new Gson().fromJson(SpUtils.getPersistenceString(this,"user0","usermes"),
                LoginBean.class);
        for (int j=0;j< userBean.getMessage().size();++j){
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("code", SpUtils.getPersistenceString(this, "user" + j, "c_DevCode"));
            map.put("name",SpUtils.getPersistenceString(this,"user"+j,"c_StuName"));
            mdata_list.add(map);
        }
        BindedStuAdapter bindedStuAdapter =new BindedStuAdapter(mdata_list,this);
        mlvBindedstu.setAdapter(bindedStuAdapter);
        mlvBindedstu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(StuCardBindActivity.this,StuCardEdActivity.class);
                // The row index equals the j used for "user"+j because the rows are added in loop
                // order.
                intent.putExtra("position",i);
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
}
