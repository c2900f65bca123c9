/*
 * Lets the user view and edit a whitelist of fifteen name and phone pairs for the device tied to
 * the current user, and send it back to the server. onCreate binds the layout through the
 * generated binder. initView then shows the shared progress dialog and calls getWhiteNumber, whose
 * response fills the thirty fields through setWhiteNum. Pressing the check button shows the same
 * dialog and calls postWhiNum, which serializes the fields with getJsonMes2 and posts them. Both
 * requests read the session id and device code stored under "user" + Common.userPos, dismiss the
 * dialog in both callbacks, and treat errcode 0 as success, 1 as a prompt to log in and anything
 * else as a message to show.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.WhiteBean;
import com.teldator.xiaokedou.Bean.WhiteNumBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field marked with Bind is filled by the generated ViewBinder, which writes to it directly.
 */
public class WhiteNumSetActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    /**
     * The thirty text fields form fifteen slots counted from 0: slot n uses med(2n+1) for the name
     * and med(2n+2) for the phone, so slot 0 is med1 and med2 and slot 14 is med29 and med30.
     * getJsonMes, getJsonMes2 and setWhiteNum all rely on this pairing.
     */
    @Bind(R.id.ed1)
    EditText med1;
    @Bind(R.id.ed2)
    EditText med2;
    @Bind(R.id.ed3)
    EditText med3;
    @Bind(R.id.ed4)
    EditText med4;
    @Bind(R.id.ed5)
    EditText med5;
    @Bind(R.id.ed6)
    EditText med6;
    @Bind(R.id.ed7)
    EditText med7;
    @Bind(R.id.ed8)
    EditText med8;
    @Bind(R.id.ed9)
    EditText med9;
    @Bind(R.id.ed10)
    EditText med10;
    @Bind(R.id.ed11)
    EditText med11;
    @Bind(R.id.ed12)
    EditText med12;
    @Bind(R.id.ed13)
    EditText med13;
    @Bind(R.id.ed14)
    EditText med14;
    @Bind(R.id.ed15)
    EditText med15;
    @Bind(R.id.ed16)
    EditText med16;
    @Bind(R.id.ed17)
    EditText med17;
    @Bind(R.id.ed18)
    EditText med18;
    @Bind(R.id.ed19)
    EditText med19;
    @Bind(R.id.ed20)
    EditText med20;
    @Bind(R.id.ed21)
    EditText med21;
    @Bind(R.id.ed22)
    EditText med22;
    @Bind(R.id.ed23)
    EditText med23;
    @Bind(R.id.ed24)
    EditText med24;
    @Bind(R.id.ed25)
    EditText med25;
    @Bind(R.id.ed26)
    EditText med26;
    @Bind(R.id.ed27)
    EditText med27;
    @Bind(R.id.ed28)
    EditText med28;
    @Bind(R.id.ed29)
    EditText med29;
    @Bind(R.id.ed30)
    EditText med30;
    /**
     * Starts the save request through onClick.
     */
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    /**
     * Created in initView and shown when either request returns errcode 1.
     */
    LoginDialog loginDialog;
    /**
     * One dialog instance is shared by the initial load and every save, and each request's
     * callbacks dismiss it whether the call succeeds or fails.
     */
    DialogProgress dialogProgress;

    /**
     * Handles only what 1, whose obj carries the JSON reply. It dismisses the dialog and reports
     * the ResponedBean result the way postWhiNum does, but without a login branch, so any code
     * other than "0" is shown as its errmsg. Other values of what fall through to the superclass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialogProgress.dismiss();
                    // msg.obj is logged and parsed through toString, so any object whose text is
                    // ResponedBean JSON is accepted.
                    Log.d("OpenSetActivity", msg.obj.toString());
                    ResponedBean responedBean = new Gson().fromJson(msg.obj.toString(), ResponedBean.class);
                    // errcode is compared here as a string, unlike the integer check on
                    // WhiteNumBean in getWhiteNumber.
                    if (responedBean.getErrcode().equals("0")) {
                        StaticUtils.showToast(WhiteNumSetActivity.this, "设置成功");
                    } else {
                        StaticUtils.showToast(WhiteNumSetActivity.this, responedBean.getErrmsg());
                    }
                    break;
                default:
                    break;
            }
            // Passing every message on after the switch reaches Handler's default handleMessage,
            // which does nothing.
            super.handleMessage(msg);
        }
    };

    /**
     * setContentView must come before ButterKnife.bind so the ids exist. bind must come before
     * initView, because the load started there writes into the text fields when it answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_num_set);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Both dialogs are created here, so onClick and the request callbacks depend on initView
     * having run. The load starts as soon as the screen is created.
     */
    private void initView() {
        loginDialog=new LoginDialog(this);
        dialogProgress=new DialogProgress(this,"请稍候");
        // The dialog is shown before the request so that getWhiteNumber's callbacks always have an
        // open dialog to dismiss.
        dialogProgress.show();
        getWhiteNumber(dialogProgress);
    }

    /**
     * Both back controls end the activity, and the check button shows the progress dialog and
     * sends the current field contents. Ids other than the three listed fall to default and do
     * nothing.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_check:
                dialogProgress.show();
                postWhiNum(dialogProgress);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the whitelist to Common.ip_setwhite as three parameters: sessionid and devcode from
     * SpUtils, and data holding the JSON array string from getJsonMes2. The caller must have shown
     * mdialog, since both callbacks dismiss it.
     */
    public void postWhiNum(DialogProgress mdialog) {
        // getJsonMes2 runs once for this log line and again for the data parameter. Both calls
        // read the fields on the same thread before the request is built, so the logged text
        // matches what is sent.
        Log.d("WhiteNum",getJsonMes2());
        OkHttpUtils
                .post()
                .url(Common.ip_setwhite)
                .addHeader("Content-Type", "application/json;charset=uft-8 ")
                .addParams("sessionid", SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "c_DevCode"))
                .addParams("data", getJsonMes2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a transport failure the dialog closes and only a log line records the
                        // error; the user sees no toast.
                        mdialog.dismiss();
                        Log.d("WhiteNum",e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged before parsing, so it reaches the log even when
                        // it does not fit ResponedBean.
                        Log.d("WhiteNum",response);
                        mdialog.dismiss();
                        // Gson maps the reply onto ResponedBean, whose errcode is read as a
                        // string, so codes are matched as text. For example, errcode "1" opens the
                        // login dialog, while errcode "2" shows the server's errmsg as a toast.
                        ResponedBean responedBean=new Gson().fromJson(response,ResponedBean.class);
                        if(responedBean.getErrcode().equals("0")){
                            StaticUtils.showToast(WhiteNumSetActivity.this,"设置成功");
                        }else if(responedBean.getErrcode().equals("1")){
                            loginDialog.show();
                        }else{
                            StaticUtils.showToast(WhiteNumSetActivity.this,responedBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Builds the same fifteen slots as getJsonMes2, but as a WhiteBean object that carries
     * sessionid and devcode alongside the list. It reads both values from SpUtils with the same
     * "user" + Common.userPos key the requests use.
     */
    public WhiteBean getJsonMes() {
        WhiteBean whiteBean = new WhiteBean();
        whiteBean.setSessionid(SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "sessionID"));
        whiteBean.setDevcode(SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "c_DevCode"));
        List<WhiteBean.DataBean> data = new ArrayList<>();
        // Each pass fills one slot from its field pair; for i = 3 the name comes from med7 and the
        // phone from med8. Empty fields yield empty strings and are still added, so the list holds
        // fifteen entries.
        for (int i = 0; i < 15; i++) {
            WhiteBean.DataBean dataBean = new WhiteBean.DataBean();
            switch (i) {
                case 0:
                    dataBean.setName(med1.getText().toString().trim());
                    dataBean.setPhone(med2.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 1:
                    dataBean.setName(med3.getText().toString().trim());
                    dataBean.setPhone(med4.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 2:
                    dataBean.setName(med5.getText().toString().trim());
                    dataBean.setPhone(med6.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 3:
                    dataBean.setName(med7.getText().toString().trim());
                    dataBean.setPhone(med8.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 4:
                    dataBean.setName(med9.getText().toString().trim());
                    dataBean.setPhone(med10.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 5:
                    dataBean.setName(med11.getText().toString().trim());
                    dataBean.setPhone(med12.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 6:
                    dataBean.setName(med13.getText().toString().trim());
                    dataBean.setPhone(med14.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 7:
                    dataBean.setName(med15.getText().toString().trim());
                    dataBean.setPhone(med16.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 8:
                    dataBean.setName(med17.getText().toString().trim());
                    dataBean.setPhone(med18.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 9:
                    dataBean.setName(med19.getText().toString().trim());
                    dataBean.setPhone(med20.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 10:
                    dataBean.setName(med21.getText().toString().trim());
                    dataBean.setPhone(med22.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 11:
                    dataBean.setName(med23.getText().toString().trim());
                    dataBean.setPhone(med24.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 12:
                    dataBean.setName(med25.getText().toString().trim());
                    dataBean.setPhone(med26.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 13:
                    dataBean.setName(med27.getText().toString().trim());
                    dataBean.setPhone(med28.getText().toString().trim());
                    data.add(dataBean);
                    break;
                case 14:
                    dataBean.setName(med29.getText().toString().trim());
                    dataBean.setPhone(med30.getText().toString().trim());
                    data.add(dataBean);
                    break;
            }
        }
        // The list order follows i, so slot 0 comes first.
        whiteBean.setData(data);
        return whiteBean;
    }

    /**
     * Loads the saved whitelist from Common.ip_getcard by posting sessionid, devcode, type "white"
     * and an empty createdate, then parses the reply as WhiteNumBean. The caller shows mdialog
     * first, and both callbacks dismiss it.
     */
    public void getWhiteNumber(final DialogProgress mdialog) {
        OkHttpUtils
                .post()
                .url(Common.ip_getcard)
                .addParams("sessionid", SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("devcode", SpUtils.getPersistenceString(WhiteNumSetActivity.this, "user" + Common.userPos, "c_DevCode"))
                .addParams("type", "white")
                .addParams("createdate", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialog.dismiss();
                        Log.d("WhiteNumSetActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged before parsing, so the raw reply is kept even if WhiteNumBean
                        // cannot be built from it.
                        Log.d("WhiteNumSetActivity", response);
                        mdialog.dismiss();
                        WhiteNumBean whiteNumBean = new Gson().fromJson(response, WhiteNumBean.class);
                        // WhiteNumBean exposes errcode as a number, so the checks use == against 0
                        // and 1 rather than string equality. Code 0 fills the fields, 1 opens the
                        // login dialog, and any other code shows errmsg as a toast.
                        if (whiteNumBean.getErrcode() == 0) {
                            setWhiteNum(whiteNumBean);
                        } else if (whiteNumBean.getErrcode() == 1) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(WhiteNumSetActivity.this, whiteNumBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Copies entry i of the reply's list into slot i for each i from 0 to 14, trimming names and
     * phones. For i = 2 the name lands in med5 and the phone in med6. It reads exactly those
     * fifteen indices of the list.
     */
    private void setWhiteNum(final WhiteNumBean whiteNumBean) {
        // An empty list leaves every field as the layout defined it.
        if(whiteNumBean.getData().size()!=0){
            for (int i = 0; i < 15; i++) {
                switch (i) {
                    case 0:
                        med1.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med2.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 1:
                        med3.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med4.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 2:
                        med5.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med6.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 3:
                        med7.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med8.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 4:
                        med9.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med10.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 5:
                        med11.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med12.setText(whiteNumBean.getData().get(i).getC_Phone());
                        break;
                    case 6:
                        med13.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med14.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 7:
                        med15.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med16.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 8:
                        med17.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med18.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 9:
                        med19.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med20.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 10:
                        med21.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med22.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 11:
                        med23.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med24.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 12:
                        med25.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med26.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 13:
                        med27.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med28.setText(whiteNumBean.getData().get(i).getC_Phone().trim());
                        break;
                    case 14:
                        med29.setText(whiteNumBean.getData().get(i).getC_Name().trim());
                        med30.setText(whiteNumBean.getData().get(i).getC_Phone().trim());

                        break;
                }
            }
        }

    }

    /**
     * Reads the stream line by line into one string, with "\n" after every line including the
     * last. A stream holding "a" and "b" on two lines gives "a\nb\n", and an empty stream gives
     * "".
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminator, and this append puts back a plain "\n", so
                // "\r\n" endings become "\n".
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // An IOException while reading ends the loop, and the method returns the lines read so
            // far.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally in every case, so the caller must not use it
                // afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private Object jsonMes;


    /**
     * Serializes the fifteen slots into a JSON array string, each element an object with "name"
     * and "phone" taken from the slot's trimmed fields. With med1 "ab" and med2 "12", the first
     * element is {"name":"ab","phone":"12"}, and an empty slot gives {"name":"","phone":""}.
     */
    public String getJsonMes2() {
        JSONArray jsonArray = new JSONArray();
        // Each case puts and appends inside its own try, so a JSONException skips only that slot's
        // object, and the array keeps the others in order.
        for (int i = 0; i < 15; i++) {
            JSONObject jsonObject = new JSONObject();
            switch (i) {
                case 0:
                    try {
                        jsonObject.put("name",  med1.getText().toString().trim());
                        jsonObject.put("phone",  med2.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    try {
                        jsonObject.put("name",  med3.getText().toString().trim());
                        jsonObject.put("phone",  med4.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        jsonObject.put("name",  med5.getText().toString().trim());
                        jsonObject.put("phone",  med6.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    try {
                        jsonObject.put("name", med7.getText().toString().trim());
                        jsonObject.put("phone",  med8.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 4:
                    try {
                        jsonObject.put("name",  med9.getText().toString().trim());
                        jsonObject.put("phone",  med10.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        jsonObject.put("name",  med11.getText().toString().trim());
                        jsonObject.put("phone",  med12.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 6:
                    try {
                        jsonObject.put("name",  med13.getText().toString().trim());
                        jsonObject.put("phone",  med14.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 7:
                    try {
                        jsonObject.put("name", med15.getText().toString().trim());
                        jsonObject.put("phone",  med16.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 8:
                    try {
                        jsonObject.put("name",  med17.getText().toString().trim());
                        jsonObject.put("phone",  med18.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 9:
                    try {
                        jsonObject.put("name",  med19.getText().toString().trim());
                        jsonObject.put("phone",  med20.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 10:
                    try {
                        jsonObject.put("name",  med21.getText().toString().trim());
                        jsonObject.put("phone",  med22.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 11:
                    try {
                        jsonObject.put("name",  med23.getText().toString().trim());
                        jsonObject.put("phone",  med24.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 12:
                    try {
                        jsonObject.put("name",  med25.getText().toString().trim());
                        jsonObject.put("phone",  med26.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 13:
                    try {
                        jsonObject.put("name", med27.getText().toString().trim());
                        jsonObject.put("phone",  med28.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    try {
                        jsonObject.put("name", med29.getText().toString().trim());
                        jsonObject.put("phone",  med30.getText().toString().trim());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
        // This string is what postWhiNum logs and sends as the data parameter.
        return jsonArray.toString();
    }

}
