/*
 * Shows one QR code image per stored user, fetched by a chain of requests that runs one at a time.
 * initView reads the stored login data, sets total from the size of its message list and calls
 * getQrCode(0). Each answer adds a row with the user's name and image URL to mList, which the
 * adapter shares, raises current and asks for the next user; when current reaches total, the
 * adapter is notified. mList, total and current are shared by initView and the callbacks.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.Bean.QrCodeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.adapter.QrCodeAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QrCodeActivity extends Activity {

    private ListView mlv_qrcode;
    /**
     * Rows read by QrCodeAdapter, each a map with the keys "name" and "imgurl"; the adapter holds
     * this same list, so new rows show up once it is notified.
     */
    private List<Map<String, Object>> mList;
    private QrCodeAdapter qrCodeAdapter;

    private int total;//表示有多少个二维码
    /**
     * Counts answered requests and also serves as the index of the next user to request.
     */
    private int current;//表示此时在请求到了第几个
    private DialogProgress dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        dialogProgress = new DialogProgress(this,"正在加载中");
        AppManager.getAppManager().addActivity(this);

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
        mlv_qrcode = (ListView) findViewById(R.id.lv_qrcode);
        mList = new ArrayList<>();
        qrCodeAdapter = new QrCodeAdapter(mList,this);
        mlv_qrcode.setAdapter(qrCodeAdapter);

        // The size of the message list in the login data kept under "user0" becomes total, the
        // number of stores "user0", "user1" and so on that getQrCode reads in turn.
        String json = SpUtils.getPersistenceString(this,"user0","usermes");
        LoginBean loginBean = new Gson().fromJson(json,LoginBean.class);
        total = loginBean.getMessage().size();
        // current is still 0 here, so the first request and the first counted answer both belong
        // to user0.
        getQrCode(0);


    }

    public void getQrCode(final int num){
        // num picks the store "user"+num whose device code is sent; the same store gives the row's
        // name below.
        String url = Common.ip_getqrcode+"?devcode="+ SpUtils.getPersistenceString(this,"user"+num,"c_DevCode");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("QrCodeActivity",e.toString());
                        // The chain stops here: the codes answered so far are shown.
                        dialogProgress.dismiss();
                        qrCodeAdapter.notifyDataSetChanged();
                        StaticUtils.showToast(QrCodeActivity.this, "请检查网络");
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("QrCodeActivity",response);
                        dialogProgress.dismiss();
                        // Raised before the next request is made, so after user k answers current
                        // is k+1, the next index to ask for.
                        current ++;

                        QrCodeBean qrCodeBean = new Gson().fromJson(response,QrCodeBean.class);
                        // Only errcode 0 adds a row; any other code still lets the chain go on to
                        // the next user.
                        if(qrCodeBean.getErrcode() == 0){
                            Map<String,Object> map = new HashMap<>();
                            map.put("name",SpUtils.getPersistenceString(QrCodeActivity.this,"user"+num,"c_StuName"));
                            map.put("imgurl",qrCodeBean.getQrcode());
                            mList.add(map);
                        }

                        // Each response starts the next request, so rows follow the order
                        // user0, user1 and so on. With total 3, user0, user1 and user2 are
                        // requested and the adapter is then notified once; a refused code leaves
                        // out its row only.
                        if(current !=total){
                            getQrCode(current);
                        }
                        else {
                            qrCodeAdapter.notifyDataSetChanged();
                        }

                    }
                });


    }


}
