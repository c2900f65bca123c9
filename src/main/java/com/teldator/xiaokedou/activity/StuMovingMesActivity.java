/*
 * Shows one student post whose details (author, text, time, title, read and praise counts) arrive
 * in the launching Intent. It lets the user toggle praise on the post or open CommendActivity to
 * write a comment. onCreate binds the views, fills them from the extras and sends a read request
 * whose answer is only logged. onResume reloads the comment list each time the screen comes back.
 * Praise state is kept locally in ispraise and praisenum: postPraise sends the request and, on
 * success, changePraise flips both and redraws the icon and count.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.AllStuMesComBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.StuMovingbean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.adapter.StuCommendAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StuMovingMesActivity extends Activity{
    /**
     * These hold copies of the Intent extras read in initView. guid identifies the post in every
     * request this screen sends.
     */
    private String guid;
    private String time;
    private String read;
    private String praise;
    private String mes;
    private String creator;
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    /**
     * Positive when the current user has praised the post. Only its sign is ever tested, and
     * changePraise sets it to 1 or -11.
     */
    private int ispraise;
    DialogProgress dialogProgress;
    LoginDialog loginDialog;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.tv_author)
    TextView mtvAuthor;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    @Bind(R.id.tv_mes)
    TextView mtvMes;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.tv_readtotal)
    TextView mtvReadtotal;
    @Bind(R.id.iv1)
    ImageView miv1;
    @Bind(R.id.tv_praisetotal)
    TextView mtvPraisetotal;
    @Bind(R.id.tv_commend)
    TextView mtvCommend;
    @Bind(R.id.iv2)
    ImageView miv2;
    private ArrayList<StuMovingbean.DynamicBean.CommentBean> commentBeanList;
    private MyListView mlv_commend;

    private StuCommendAdapter stuCommendAdapter;
    private String title;
    /**
     * Local praise count, parsed from the praise extra and stepped by one per successful toggle.
     * It is never re-read from the server.
     */
    private int praisenum;
    private List<Map<String,Object>> mdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_moving_mes);
        AppManager.getAppManager().addActivity(this);
        // Created before any request so that postPraise can show it when the server answers
        // errcode "1".
        loginDialog=new LoginDialog(this);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout. It must also precede initView, which writes to the bound fields.
        ButterKnife.bind(this);
        // Created here, before onResume first runs, so onResume can show it without a null check.
        dialogProgress=new DialogProgress(this,"正在加载中");
        initView();
        getRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the comment list is reloaded after returning from
        // CommendActivity. The dialog is dismissed in getAllCommend's callbacks.
        dialogProgress.show();
        getAllCommend();
    }

    private void initView() {
        guid=getIntent().getStringExtra("guid");
        time=getIntent().getStringExtra("time");
        title=getIntent().getStringExtra("title");
        read=getIntent().getStringExtra("read");
        praise=getIntent().getStringExtra("praise");
        // The praise extra must be a decimal integer string, or parseInt throws and onCreate
        // fails. For "5", praisenum starts at 5.
        praisenum=Integer.parseInt(praise);
        creator=getIntent().getStringExtra("creator");
        mes=getIntent().getStringExtra("mes");
        ispraise=getIntent().getIntExtra("ispraise",0);
        Log.d("read",praise+"//"+ispraise+"//"+praisenum);
        commentBeanList=new ArrayList<>();
        mlv_commend=(MyListView)findViewById(R.id.lv_commend);
        stuCommendAdapter=new StuCommendAdapter(this,2);
        stuCommendAdapter.setDatas(commentBeanList);
        mlv_commend.setAdapter(stuCommendAdapter);

        mtvAuthor.setText(creator);
        mtvMes.setText(mes);
        mtvTime.setText("["+time+"]");
        mtvPraisetotal.setText(praise);
        mtvReadtotal.setText(read);
        mtvTitle.setText(title);

        // The initial icon follows the extra; changePraise keeps it in step afterwards.
        if(ispraise>0){
            miv1.setBackgroundResource(R.drawable.praise_has_icon);
        }else {
            miv1.setBackgroundResource(R.drawable.praise_icon);
        }

        // 列表消费所有触摸事件
        mlv_commend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Sends the read notice for guid. The answer and any error are only logged, and the shown read
     * count is not changed.
     */
    public void getRead(){
        String ip = Common.ip_read+"?guid="+guid;
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("StuMovingMes", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("StuMovingMes", response.toString());
            }
        });
    }

    /**
     * The same request is sent whether or not the post is already praised; the direction of the
     * toggle is decided locally in changePraise. The session id comes from the preferences of the
     * user at Common.userPos.
     */
    public void postPraise(){
        OkHttpUtils.post().url(Common.ip_praise)
                .addParams("sessionid",SpUtils.getPersistenceString(this,"user"+ Common.userPos,"sessionID"))
                .addParams("dynamicguid",guid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // errcode is compared as a string here. "0" flips the local praise state,
                        // "1" opens the login dialog, and any other value shows the server's
                        // errmsg.
                        if (responedBean.getErrcode().equals("0")){
                            changePraise();
                            Log.d("read","成功");
                        }else if (responedBean.getErrcode().equals("1")){
                            loginDialog.show();
                        }else{
                            StaticUtils.showToast(StuMovingMesActivity.this,responedBean.getErrmsg());
                        }
                    }
                });
    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.tv_readtotal, R.id.iv1, R.id.tv_praisetotal, R.id.tv_commend, R.id.iv2})
    public void onClick(View view) {
        // Both back views close the screen, and the icon and the praise count both toggle praise.
        // The comment icon and the comment text both open CommendActivity with the post guid;
        // coming back from it triggers the reload in onResume.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv1:
                postPraise();
                break;
            case R.id.iv2:
                Intent intent2=new Intent(StuMovingMesActivity.this,CommendActivity.class);
                intent2.putExtra("guid",guid);
                startActivity(intent2);
                break;
            case R.id.tv_praisetotal:
                postPraise();
                break;
            case R.id.tv_commend:
                Intent intent1=new Intent(StuMovingMesActivity.this,CommendActivity.class);
                intent1.putExtra("guid",guid);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Flips the state based on the current sign of ispraise. Example: with praisenum 5 and
     * ispraise 1, the icon turns off, ispraise becomes -11 and the count shows 4. A second
     * successful call turns the icon on, sets ispraise to 1 and shows 5 again.
     */
    public void changePraise(){
        if(ispraise>0){
            miv1.setBackgroundResource(R.drawable.praise_icon);
            ispraise=-11;
            --praisenum;
            mtvPraisetotal.setText(""+praisenum);
        }else{
            miv1.setBackgroundResource(R.drawable.praise_has_icon);
            ispraise=1;
            ++praisenum;
            mtvPraisetotal.setText(""+praisenum);
        }
    }

    /**
     * Requests the comments for guid together with the current user's member code, and copies them
     * into commentBeanList.
     */
    public void getAllCommend(){
        String ip =Common.ip_getstumescom + "?guid="+guid+"&usercode="+SpUtils.getPersistenceString(StuMovingMesActivity.this,"user"+ Common.userPos,"c_MemberCode");
        Log.d("StuMovingActivity",ip);
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("StuMovingActivity", e.toString());
                dialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("StuMovingActivity", response);
                if(dialogProgress!=null){
                    dialogProgress.dismiss();
                }
                // Unlike in postPraise, errcode here is numeric, with 0 meaning success.
                AllStuMesComBean allStuMesComBean=new Gson().fromJson(response,AllStuMesComBean.class);
                if(allStuMesComBean.getErrcode()==0){
                    // The list is cleared as the answer comes in, so that an answer to an earlier
                    // resume does not leave a second copy of the comments.
                    commentBeanList.clear();
                    for(int i=0;i<allStuMesComBean.getComment().size();i++){
                        // Each server comment is copied field by field (content, date, name) into
                        // the CommentBean type that the adapter's list holds.
                        StuMovingbean.DynamicBean.CommentBean commentBean=new StuMovingbean.DynamicBean.CommentBean();
                        commentBean.setContent(allStuMesComBean.getComment().get(i).getContent());
                        commentBean.setDate(allStuMesComBean.getComment().get(i).getDate());
                        commentBean.setName(allStuMesComBean.getComment().get(i).getName());
                        commentBeanList.add(commentBean);
                    }
                    // Tells the adapter to redraw after commentBeanList, the list handed to it by
                    // setDatas in initView, has been refilled.
                    stuCommendAdapter.notifyDataSetChanged();

                }else {
                    StaticUtils.showToast(StuMovingMesActivity.this, allStuMesComBean.getErrmsg());
                }
            }
        });
    }
}
