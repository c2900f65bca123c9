/*
 * Android screen that collects one region-watch setting (a name, a list of time spans, chosen
 * weekdays, a notification way and an on/off status) and posts it as JSON to the server. onCreate
 * reads the location string passed in the intent, wires the views in initView and sets defaults
 * through changeToggle(2) and changeSwitch(2). The check button runs checkPost on the UI thread,
 * then builds the bean with getRegionBean (which calls getTimes and getWeek) and sends it with
 * execute on a new worker thread. execute reports back only through handler messages: what=1
 * carries the response body, what=2 means failure. The fields way, status, w1..w7 and isIv1..isIv7
 * are shared state: click handlers write them and getRegionBean reads them.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.RegionBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.TimeAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one region setting; it also acts as the click listener for the weekday labels, the
 * open/close buttons and the two notification-way rows.
 */
public class SafeRegSetActivity extends Activity implements View.OnClickListener {


    Button mbtnOpen;
    Button mbtnClose;
    ImageView mivIv1;
    AutoRelativeLayout mlyLy1;
    ImageView mivIv2;
    AutoRelativeLayout mlyLy2;
    private EditText med_name;
    private TextView iv_week1, iv_week2, iv_week3, iv_week4, iv_week5, iv_week6, iv_week7;
    /**
     * Selection flags for the seven weekday labels, kept in step with w1..w7 so that each tap
     * flips the matching day.
     */
    private boolean isIv1, isIv2, isIv3, isIv4, isIv5, isIv6, isIv7;
    /**
     * Each holds "-1" while its day is unselected, or its day number "1".."7" once selected;
     * getWeek and checkPost treat "-1" as absent.
     */
    private String w1 = "-1", w2 = "-1", w3 = "-1", w4 = "-1", w5 = "-1", w6 = "-1", w7 = "-1";
    /**
     * Either "platform" or "platform&sms", set only by changeToggle and sent as the bean's way.
     */
    String way;
    /**
     * "Y" or "N", set only by changeSwitch and sent as the bean's status.
     */
    String status;
    /**
     * Location string from the intent extra "llmes", sent unchanged as the bean's location.
     */
    private String llmes;
    private DialogProgress dialogProgress;

    private MyListView mmyListView;
    private ScrollView msv;
    private ImageView mivadd;
    /**
     * Last list read from the adapter in getTimes; each entry is expected to contain "-".
     */
    List<String> timelist;
    private TimeAdapter timeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_safe_reg_set);
        AppManager.getAppManager().addActivity(this);
        llmes = getIntent().getStringExtra("llmes");
        dialogProgress = new DialogProgress(this, "加载中");
        initView();
        // Defaults: the second way row ("platform&sms") and the closed switch ("N"), so way and
        // status are set before any post.
        changeToggle(2);
        changeSwitch(2);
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
        med_name = (EditText) findViewById(R.id.ed_ednumber1);
        iv_week1 = (TextView) findViewById(R.id.iv_week1);
        iv_week1.setOnClickListener(this);
        iv_week2 = (TextView) findViewById(R.id.iv_week2);
        iv_week2.setOnClickListener(this);
        iv_week3 = (TextView) findViewById(R.id.iv_week3);
        iv_week3.setOnClickListener(this);
        iv_week4 = (TextView) findViewById(R.id.iv_week4);
        iv_week4.setOnClickListener(this);
        iv_week5 = (TextView) findViewById(R.id.iv_week5);
        iv_week5.setOnClickListener(this);
        iv_week6 = (TextView) findViewById(R.id.iv_week6);
        iv_week6.setOnClickListener(this);
        iv_week7 = (TextView) findViewById(R.id.iv_week7);
        iv_week7.setOnClickListener(this);

        mbtnOpen = (Button) findViewById(R.id.btn_open);
        mbtnClose = (Button) findViewById(R.id.btn_close);
        mivIv1 = (ImageView) findViewById(R.id.iv_iv1);
        mlyLy1 = (AutoRelativeLayout) findViewById(R.id.ly_ly1);
        mivIv2 = (ImageView) findViewById(R.id.iv_iv2);
        mlyLy2 = (AutoRelativeLayout) findViewById(R.id.ly_ly2);

        mbtnOpen.setOnClickListener(this);
        mbtnClose.setOnClickListener(this);
        mivIv1.setOnClickListener(this);
        mlyLy1.setOnClickListener(this);
        mivIv2.setOnClickListener(this);
        mlyLy2.setOnClickListener(this);

        mmyListView = (MyListView) findViewById(R.id.lv_time);
        msv = (ScrollView) findViewById(R.id.sv_sv);
        mivadd = (ImageView) findViewById(R.id.iv_add);
        timeAdapter = new TimeAdapter(this);
        mmyListView.setAdapter(timeAdapter);
        mivadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one more time row to the adapter; getTimes later reads every row back
                // through getDetailtimelist.
                timeAdapter.add();
            }
        });
        // Scrolls back to the top so the nested list does not leave the view scrolled down after
        // layout.
        msv.smoothScrollTo(0, 0);
        findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs on the UI thread first; when it fails, checkPost has already
                // shown a toast and no request or dialog starts.
                if (checkPost()) {
                    dialogProgress.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The bean is built and sent on this worker thread, so the network
                            // call stays off the main thread; results reach the UI only through
                            // the handler, which also dismisses the dialog.
                            execute(getRegionBean());
                        }
                    }).start();

                }
            }
        });
    }

    /**
     * Routes every click registered with this in initView; views without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
                changeSwitch(1);
                break;
            case R.id.btn_close:
                changeSwitch(2);
                break;
            // The row layout and its icon select the same option, so both ids map to the same
            // changeToggle call.
            case R.id.ly_ly1:
                changeToggle(1);
                break;
            case R.id.iv_iv1:
                changeToggle(1);
                break;
            case R.id.ly_ly2:
                changeToggle(2);
                break;
            case R.id.iv_iv2:
                changeToggle(2);
                break;
            // Each weekday case toggles one day: tapping iv_week3 once sets w3 to "3", isIv3 to
            // true and shows the green style; tapping it again restores "-1", false and the white
            // style.
            case R.id.iv_week1:
                if (isIv1) {
                    w1 = "-1";
                    iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv1 = false;
                } else {
                    w1 = "1";
                    iv_week1.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week1.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv1 = true;
                }
                break;
            case R.id.iv_week2:
                if (isIv2) {
                    w2 = "-1";
                    iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv2 = false;
                } else {
                    w2 = "2";
                    iv_week2.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week2.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv2 = true;
                }
                break;
            case R.id.iv_week3:
                if (isIv3) {
                    w3 = "-1";
                    iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv3 = false;
                } else {
                    w3 = "3";
                    iv_week3.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week3.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv3 = true;
                }
                break;
            case R.id.iv_week4:
                if (isIv4) {
                    w4 = "-1";
                    iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv4 = false;
                } else {
                    w4 = "4";
                    iv_week4.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week4.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv4 = true;
                }
                break;
            case R.id.iv_week5:
                if (isIv5) {
                    w5 = "-1";
                    iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv5 = false;
                } else {
                    w5 = "5";
                    iv_week5.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week5.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv5 = true;
                }
                break;
            case R.id.iv_week6:
                if (isIv6) {
                    w6 = "-1";
                    iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv6 = false;
                } else {
                    w6 = "6";
                    iv_week6.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week6.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv6 = true;
                }
                break;
            case R.id.iv_week7:
                if (isIv7) {
                    w7 = "-1";
                    iv_week7.setTextColor(getResources().getColor(R.color.bgblack));
                    iv_week7.setBackgroundResource(R.drawable.icon_bg_timewhi);
                    isIv7 = false;
                } else {
                    w7 = "7";
                    iv_week7.setTextColor(getResources().getColor(R.color.bgwhite));
                    iv_week7.setBackgroundResource(R.drawable.icon_bg_timegre);
                    isIv7 = true;
                }
                break;
        }
    }


    /**
     * 切换开关
     */
    private void changeSwitch(int nowposition) {
        // Case 1 highlights the open button and sets status "Y"; case 2 highlights close and sets
        // "N"; any other value changes nothing.
        switch (nowposition) {
            case 1:
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));
                status = "Y";
                break;
            case 2:
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                status = "N";
                break;
            default:
                break;
        }
    }


    /**
     * 切换开关
     */
    private void changeToggle(int nowposition) {
        // Case 1 lights the first icon and sets way "platform"; case 2 lights the second and sets
        // "platform&sms"; any other value changes nothing.
        switch (nowposition) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                way = "platform";
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                way = "platform&sms";
                break;
            default:
                break;
        }
    }

    /**
     * 发送请求
     */
    public void execute(RegionBean post) {
        // Posts the bean as JSON to Common.ip_saveregion and turns the outcome into exactly one
        // handler message: 1 with the body on HTTP 200, otherwise 2.
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL url = new URL(Common.ip_saveregion);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream so the connection accepts a request
            // body.
            urlConnection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            Gson gson = new Gson();
            String data = gson.toJson(post);

            Log.d("response", data);

            wr.write(data.getBytes());
            wr.flush();
            wr.close();

            // Reading the response code completes the request; any status other than 200, such as
            // 500, sends message 2 without reading the body.
            int statusCode = urlConnection.getResponseCode();
            Log.d("response", "" + statusCode);

            // The body string becomes msg.obj, which handleMessage parses with Gson.
            if (statusCode == 200) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                String json = convertStreamToString(in);
                Message message = new Message();
                message.obj = json;
                message.what = 1;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * 转换文本
     */
    public String convertStreamToString(InputStream inputStream) {
        // Reads the stream line by line and joins the lines with no separator, so a body sent as
        // the two lines "{" and "}" becomes "{}"; the stream is closed here as well as in
        // execute's finally block.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取区域
     */
    public RegionBean getRegionBean() {
        // Called on the worker thread; session id and device code come from the preferences group
        // "user" plus Common.userPos.
        RegionBean regionBean = new RegionBean();
        regionBean.setSessionid(SpUtils.getPersistenceString(SafeRegSetActivity.this, "user" + Common.userPos, "sessionID"));
        regionBean.setName(med_name.getText().toString().trim());
        regionBean.setDate(getTimes());
        regionBean.setDevcode(SpUtils.getPersistenceString(SafeRegSetActivity.this, "user" + Common.userPos, "c_DevCode"));
        regionBean.setLocation(llmes);
        regionBean.setWay(way);
        regionBean.setWeek(getWeek());
        regionBean.setStatus(status);


        return regionBean;
    }


    /**
     * 获取星期
     */
    public String getWeek() {
        // Joins the seven day fields, drops the "-1" entries and removes the trailing comma: with
        // w1 "1", w3 "3" and the rest "-1", the data is "1,-1,3,-1,-1,-1,-1", the loop yields
        // "1,3," and the result is "1,3".
        String data = w1 + "," + w2 + "," + w3 + "," + w4 + "," + w5 + "," + w6 + "," + w7;
        String mdata = "";
        String[] datas = data.split(",");
        for (int i = 0; i < datas.length; i++) {
            if (!datas[i].equals("-1"))
                mdata = mdata + datas[i] + ",";
        }
        // Needs at least one selected day, which checkPost ensures before a post; with none, mdata
        // is empty and substring(0, -1) would throw.
        mdata = mdata.substring(0, mdata.length() - 1);
        Log.d("week", mdata);
        return mdata;
    }


    /**
     * 获取时段
     */
    public List<RegionBean.DateBean> getTimes() {
        // Turns each adapter entry into a start/end pair by splitting on "-": entry "A-B" gives
        // start "A" and end "B".
        timelist = timeAdapter.getDetailtimelist();
        List<RegionBean.DateBean> list = new ArrayList<>();
        for (int i = 0; i < timelist.size(); i++) {
            Log.d("timelist", timelist.get(i));
            // An entry without "-" leaves item with one element, and item[1] would throw; text
            // after a second "-" is ignored.
            String[] item = timelist.get(i).split("-");
            RegionBean.DateBean temp = new RegionBean.DateBean();
            temp.setStartdate(item[0]);
            temp.setEnddate(item[1]);
            list.add(temp);
        }

        return list;

    }

    /**
     * 检查数据
     */
    public boolean checkPost() {
        // Checks in order the name, then that there is at least one time row, then at least one
        // weekday; only the first failure shows its toast, and true is returned only when all
        // pass. The local status hides the field of the same name.
        boolean status = false;
        if (med_name.getText().toString().trim().equals("")) {
            StaticUtils.showToast(SafeRegSetActivity.this, "请输入区域姓名");
        } else if (timeAdapter.getDetailtimelist().size() == 0) {
            StaticUtils.showToast(SafeRegSetActivity.this, "请选择循环周期");
        } else if (w1.equals("-1") && w2.equals("-1") && w3.equals("-1") && w4.equals("-1") && w5.equals("-1") && w6.equals("-1") && w7.equals("-1")) {
            StaticUtils.showToast(SafeRegSetActivity.this, "请选择周期");
        } else
            status = true;
        return status;
    }

    /**
     * Created on the UI thread as the activity is built, so handleMessage runs on the main thread
     * and may touch views and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (dialogProgress != null) {
                        dialogProgress.dismiss();
                    }
                    Log.d("response", msg.obj.toString());
                    // The body must parse into ResponedBean; errcode "0" counts as success.
                    ResponedBean responedBean = new Gson().fromJson(msg.obj.toString(), ResponedBean.class);
                    if (responedBean.getErrcode().equals("0")) {


                        // On success the list screen is opened and this screen is left on the back
                        // stack.
                        Intent intent = new Intent(SafeRegSetActivity.this, SafeListActivity.class);
                        startActivity(intent);
                        StaticUtils.showToast(SafeRegSetActivity.this, "保存成功");
                    } else {
                        // For any other errcode, the server's errmsg is shown as is.
                        StaticUtils.showToast(SafeRegSetActivity.this, responedBean.getErrmsg());
                    }
                    break;
                case 2:
                    if (dialogProgress != null) {
                        dialogProgress.dismiss();
                    }
                    // Covers both non-200 replies and exceptions from execute.
                    StaticUtils.showToast(SafeRegSetActivity.this, "请检查网络");
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
