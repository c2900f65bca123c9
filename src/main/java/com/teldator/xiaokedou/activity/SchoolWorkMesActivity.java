/*
 * Shows one homework's questions, taken from the launching Intent, either as an answer sheet with
 * a submit button or, for any other "state" value, as a read-only sheet with a computed score.
 * onCreate copies the extras into fields, and initView turns each question into a row map for
 * SchWorkTitleAdapter. On submit, checkSelect must pass; then a worker thread builds a
 * HomeWorkBean in getJsonMes and posts it as JSON in execute. execute reports back through
 * handler. When the server accepts it, getSchoolWork reloads the homework list for selectdate,
 * opens SchWorkScoreActivity with the same item's details and finishes this screen.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.HomeWorkBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.SchoolWorkBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.SchWorkTitleAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWorkMesActivity extends Activity {

    private TextView mtv_title,mtv_guidetitle;
    private TextView mtv_teacher, mtv_class, mtv_time;
    private Button mbtn_submit;
    private MyListView mlv_mes;

    /**
     * One map per question, with keys title, item, itemid, subjectid, answer, fraction and
     * stu_answer; the adapter reads these rows.
     */
    private ArrayList<Map<String, Object>> mList;

    private SchWorkTitleAdapter schWorkTitleAdapter;
    /**
     * Comes from the "detail" extra and must be non-null, because initView iterates it without a
     * check.
     */
    ArrayList<SchoolWorkBean.ItemBean.DetailsBean> detailsBeans;
    /**
     * Maps an option index to its letter; index 2 gives "C". getJsonMes and getEachQue depend on
     * it being set in onCreate before any submit.
     */
    String alpha;
    /**
     * Shown when the submit starts; execute, handler and the getSchoolWork callbacks each dismiss
     * it on their own path.
     */
    DialogProgress mdialogpress;

    //提示登录
    LoginDialog loginDialog;


    /**
     * Runs on the main thread. what == 1 carries the raw submit response string that execute posts
     * from its worker thread; what == 2 says the submit failed.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (mdialogpress != null)
                        mdialogpress.dismiss();
                    Log.d("SchoolWorkMesActivity", msg.obj.toString());
                    // The response must parse into a ResponedBean with a non-null errcode, or the
                    // equals calls below fail.
                    ResponedBean responedBean = new Gson().fromJson(msg.obj.toString(), ResponedBean.class);
                    // Errcode "0" leaves the dialog dismissed before the reload, and getSchoolWork
                    // only dismisses it again; errcode "1" asks the user to log in, and any other
                    // code shows the server's errmsg.
                    if (responedBean.getErrcode().equals("0")) {
                        getSchoolWork(selectdate);
                    } else if(responedBean.getErrcode().equals("1")){
                        loginDialog.show();
                    } else {
                        StaticUtils.showToast(SchoolWorkMesActivity.this, responedBean.getErrmsg());
                    }
                    break;
                case 2:
                    if (mdialogpress != null)
                        mdialogpress.dismiss();
                    StaticUtils.showToast(SchoolWorkMesActivity.this, "请检查网络");
                    break;
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Score sums the fractions of the questions answered correctly; allscore sums every fraction.
     * Both are filled only in the read-only branch of onCreate.
     */
    private TextView mtv_score;
    private double score=0;
    private double allscore;
    private String subject;

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_work_mes);
        AppManager.getAppManager().addActivity(this);
        loginDialog = new LoginDialog(this);

        detailsBeans = (ArrayList) getIntent().getSerializableExtra("detail");
        alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        selectdate = getIntent().getStringExtra("selectdate");
        mclass=getIntent().getStringExtra("class");
        teacher=getIntent().getStringExtra("teacher");
        themename=getIntent().getStringExtra("themename");
        subject=getIntent().getStringExtra("subject");
        mdialogpress = new DialogProgress(SchoolWorkMesActivity.this, "请稍候");
        initView();
        // A missing "state" extra defaults to -1, so it takes the read-only scoring branch.
        if (getIntent().getIntExtra("state",-1)==0){
            mbtn_submit.setVisibility(View.VISIBLE);
            mtv_score.setVisibility(View.INVISIBLE);
        }else {
            mbtn_submit.setVisibility(View.INVISIBLE);
            mtv_score.setVisibility(View.VISIBLE);
            // Compares each correct answer with the student's answer at the same index.
            // getStuAnswers and getFractions must be at least as long as getAnswers. With answers
            // A,B, fractions "5","5" and student answers A,C, score becomes 5 and allscore 10.
            for(int i=0;i<schWorkTitleAdapter.getAnswers().size();i++){
                if(schWorkTitleAdapter.getAnswers().get(i).equals(schWorkTitleAdapter.getStuAnswers().get(i))){

                    Log.d("分数",schWorkTitleAdapter.getFractions().get(i)+"");
                    // Fractions are numeric strings; a value Double.parseDouble cannot read throws
                    // NumberFormatException and stops onCreate.
                    score+=Double.parseDouble(schWorkTitleAdapter.getFractions().get(i));
                }
            }
            for(int i=0;i<schWorkTitleAdapter.getFractions().size();i++) {
                allscore += Double.parseDouble(schWorkTitleAdapter.getFractions().get(i));
            }
            // Whole sums show without a decimal point: 10 as "10", 7.5 as "7.5".
            mtv_score.setText("总分:"+new DecimalFormat("0.##").format(allscore)+"\n得分:"+new DecimalFormat("0.##").format(score));
        }

    }

    /**
     * Both back controls just finish the activity. The header, the question rows and the adapter
     * mode are all built from fields set in onCreate.
     */
    private void initView() {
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
        mtv_score= (TextView) findViewById(R.id.tv_score);
        mtv_title = (TextView) findViewById(R.id.tv_title);
        mtv_teacher = (TextView) findViewById(R.id.tv_teacher);
        mtv_class = (TextView) findViewById(R.id.tv_class);
        mtv_time = (TextView) findViewById(R.id.tv_time);
        mtv_guidetitle= (TextView) findViewById(R.id.tv_guidetitle);

        mtv_guidetitle.setText(subject+"作业");
        mtv_title.setText(themename);
        mtv_teacher.setText("发布者:"+teacher);
        mtv_class.setText("对象:"+mclass);
        mtv_time.setText("时间要求:"+selectdate);

        mList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < detailsBeans.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("title", detailsBeans.get(i).getC_Subject());
            map.put("item", detailsBeans.get(i).getC_Content());
            map.put("itemid", detailsBeans.get(i).getC_Guid());
            // Every row gets the same subjectid from the Intent; getJsonMes and postSchookWork
            // read it back from row 0 only.
            map.put("subjectid",getIntent().getStringExtra("subjectid"));
            map.put("answer",detailsBeans.get(i).getC_RealAnswer());
            map.put("fraction",detailsBeans.get(i).getC_Fraction());
            map.put("stu_answer",detailsBeans.get(i).getC_Answer());
            mList.add(map);
        }

        mbtn_submit = (Button) findViewById(R.id.btn_submit);
        mlv_mes = (MyListView) findViewById(R.id.lv_mes);
        // Both branches build the same adapter; only setState differs, 0 for answering and 1 for
        // review.
        if (getIntent().getIntExtra("state",-1)==0) {
            schWorkTitleAdapter = new SchWorkTitleAdapter(mList, SchoolWorkMesActivity.this);
            schWorkTitleAdapter.setState(0);
        }else {
            schWorkTitleAdapter = new SchWorkTitleAdapter(mList, SchoolWorkMesActivity.this);
            schWorkTitleAdapter.setState(1);
        }
        mlv_mes.setAdapter(schWorkTitleAdapter);
        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The request runs off the main thread because Android forbids blocking network
                // calls on it. The progress dialog is shown first, on the main thread.
                if (checkSelect()) {

                    mdialogpress.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            execute(getJsonMes());
                        }
                    }).start();
                } else {
                    // This dialog carries only a title, with no buttons.
                    Dialog dialog = new Dialog(SchoolWorkMesActivity.this);
                    dialog.setTitle("还没完成");
                    dialog.show();
                }
            }
        });
    }


    /**
     * The adapter stores each row's chosen option index under the row's position as a string key,
     * so row 2 is read with key "2". A value of -1 means that row has no choice yet. An empty list
     * returns true.
     */
    public boolean checkSelect() {
        for (int i = 0; i < schWorkTitleAdapter.getSelectItem().size(); i++) {
            if ((int) schWorkTitleAdapter.getSelectItem().get(i).get("" + i) == -1) {
                return false;
            }
        }
        return true;
    }


    private String selectdate,mclass,teacher,themename;

    /**
     * Team and student ids come from SpUtils under the key "user" plus Common.userPos, so they
     * follow whichever user slot is current. datatime is appended to the query as given.
     */
    public void getSchoolWork(String datatime) {
        String ip = Common.ip_getschoolwork + "?datetime=" + datatime + "&teamid="
                + SpUtils.getPersistenceString(SchoolWorkMesActivity.this, "user" + Common.userPos, "c_MemTeamGuid")
                + "&studentid=" + SpUtils.getPersistenceString(SchoolWorkMesActivity.this, "user" + Common.userPos, "c_Guid");
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (mdialogpress != null) {
                    mdialogpress.dismiss();
                }
                Log.d("SchoolWorkActivity", e.toString());
                StaticUtils.showToast(SchoolWorkMesActivity.this, "请检查网络");
            }

            @Override
            public void onResponse(String response) {
                if (mdialogpress != null) {
                    mdialogpress.dismiss();
                }
                Log.d("SchoolWorkActivity", response);
                // Only errcode "0" does anything; any other code just leaves this screen open.
                SchoolWorkBean schoolWorkBean = new Gson().fromJson(response, SchoolWorkBean.class);
                if (schoolWorkBean.getErrcode().equals("0")) {
                    Intent intent = new Intent(SchoolWorkMesActivity.this, SchWorkScoreActivity.class);
                    Bundle bundle = new Bundle();
                    // Picks the details of the item at the index in the "position" extra, so that
                    // index must match the list the server returns for this date.
                    bundle.putSerializable("detail", (Serializable) schoolWorkBean.getItem().get(getIntent().getIntExtra("position", -1)).getDetails());
                    intent.putExtras(bundle);
                    intent.putExtra("subjectid", "123");
                    intent.putExtra("state", 1);
                    intent.putExtra("selectdate",selectdate);
                    intent.putExtra("themename",themename);
                    intent.putExtra("teacher",teacher);
                    intent.putExtra("class",mclass);
                    intent.putExtra("subject",subject);

                    // The next screen receives state 1 and the same header extras, so it shows the
                    // result rather than the answer form. finish() removes this screen from the
                    // back stack.
                    startActivity(intent);
                    finish();
                }

            }
        });
    }


    /**
     * Sends the same answers as a form post, with datetil as the JSON string from getEachQue. Both
     * outcomes are only logged; the dialog and the UI are not touched.
     */
    public void postSchookWork() {

        OkHttpUtils.post().url(Common.ip_submithomework)
                .addParams("sessionid", SpUtils.getPersistenceString(SchoolWorkMesActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("mainguid", (String) schWorkTitleAdapter.getSelectItem().get(0).get("subjectid"))
                .addParams("datetil", getEachQue())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("SchoolWorkMesActivity", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("SchoolWorkMesActivity", response);
            }
        });
    }

    /**
     * Builds an array of {guid, daan}, one object per row, where daan is a single letter. A chosen
     * index of 1 gives alpha.substring(1, 2) = "B"; the index must lie between 0 and 25.
     */
    public String getEachQue() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < schWorkTitleAdapter.getSelectItem().size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                String selectanswer = alpha.substring((int) schWorkTitleAdapter.getSelectItem().get(i).get("" + i),
                        (int) schWorkTitleAdapter.getSelectItem().get(i).get("" + i) + 1);
                jsonObject.put("guid", schWorkTitleAdapter.getSelectItem().get(i).get("itemid"));
                jsonObject.put("daan", selectanswer);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Called on a worker thread. It writes the Gson JSON of the bean as the request body, then
     * sends what == 1 with the body on status 200. It sends what == 2 on any other status or on an
     * exception, so exactly one message reaches the handler.
     */
    public void execute(HomeWorkBean homeWorkBean) {

        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(Common.ip_submithomework);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestMethod("POST");
            // setDoOutput must be set before getOutputStream is called, or the body cannot be
            // written.
            urlConnection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

            Gson gson = new Gson();
            String message = gson.toJson(homeWorkBean);
            Log.d("response", message);
            wr.writeBytes(message);
            wr.flush();
            // The body must be fully written and closed before getResponseCode, which sends the
            // request and waits for the reply.
            wr.close();

            int statusCode = urlConnection.getResponseCode();
            Log.d("response", statusCode + "");
            // Any status other than 200 ends the request here, as a failure.
            if (statusCode !=  200) {
                //  //修改UI
                if (mdialogpress != null) {
                    mdialogpress.dismiss();
                }
                handler.sendEmptyMessage(2);
                return;
            }

            inputStream = new BufferedInputStream(urlConnection.getInputStream());
            String response = convertStreamToString(inputStream);
            Log.d("response", response);
            // The response string travels in obj so that handleMessage can parse it on the main
            // thread.
            Message mes=new Message();
            mes.obj=response;
            mes.what=1;
            handler.sendMessage(mes);

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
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
     * Joins the lines with no separator, so a body of "a\nb" comes back as "ab". InputStreamReader
     * is built without a charset, so decoding uses the platform default. On an IOException it
     * returns whatever was read so far, and the stream is closed either way.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Builds the submit body: sessionid from SpUtils, mainguid from row 0's subjectid, and one
     * DatetilBean per row. Each DatetilBean holds the row's itemid as guid and a one-item daan
     * list; a chosen index of 0 gives ["A"]. checkSelect must have passed, because an index of -1
     * makes substring throw.
     */
    public HomeWorkBean getJsonMes() {
        HomeWorkBean homeWorkBean = new HomeWorkBean();
        homeWorkBean.setSessionid(SpUtils.getPersistenceString(SchoolWorkMesActivity.this, "user" + Common.userPos, "sessionID"));
        homeWorkBean.setMainguid((String) schWorkTitleAdapter.getSelectItem().get(0).get("subjectid"));
        List<HomeWorkBean.DatetilBean> data = new ArrayList<>();
        for (int i = 0; i < schWorkTitleAdapter.getSelectItem().size(); i++) {
            String selectanswer = alpha.substring((int) schWorkTitleAdapter.getSelectItem().get(i).get("" + i),
                    (int) schWorkTitleAdapter.getSelectItem().get(i).get("" + i) + 1);
            List<String> daan = new ArrayList<>();
            HomeWorkBean.DatetilBean dataBean = new HomeWorkBean.DatetilBean();

            dataBean.setGuid((String) schWorkTitleAdapter.getSelectItem().get(i).get("itemid"));
            daan.add(selectanswer);
            dataBean.setDaan(daan);
            data.add(dataBean);
        }
        homeWorkBean.setDatetil(data);
        return homeWorkBean;
    }
}
