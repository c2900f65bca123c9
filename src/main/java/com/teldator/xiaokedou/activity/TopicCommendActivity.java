/*
 * Shows one discussion topic described by Intent extras, two paged comment lists (all comments on
 * the topic and the member's own comments), and a panel for writing a comment with an optional
 * photo. onCreate binds the views, then initView fills the header and requests the first page of
 * both lists while a progress dialog is shown. The page counters page and mycompage are shared
 * between the pull-to-refresh handlers and the network callbacks, which step a counter back when
 * its page fails or comes back empty. A camera or gallery photo is rotated, written to one fixed
 * file on external storage and previewed. When the send button is pressed, the preview's
 * visibility decides whether that file is uploaded before the comment text is posted.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.PersonBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.TopicComBean;
import com.teldator.xiaokedou.Bean.TopicMyComBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.BitmapUtil;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.ActionSheetDialog;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.adapter.MyTopicComAdapter;
import com.teldator.xiaokedou.adapter.TopicCommendAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicCommendActivity extends Activity{
    /**
     * These annotated fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_appendcom)
    TextView mtvAppendcom;
    @Bind(R.id.ly_tarbar)
    AutoRelativeLayout mlyTarbar;
    @Bind(R.id.icon1)
    ImageView micon1;
    @Bind(R.id.title)
    TextView mtitle;
    @Bind(R.id.mes)
    TextView mmes;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    @Bind(R.id.tv_commend)
    TextView mtvCommend;
    @Bind(R.id.iv_com)
    ImageView mivCom;
    @Bind(R.id.tv_read)
    TextView mtvRead;
    @Bind(R.id.iv_read)
    ImageView mivRead;
    @Bind(R.id.exmes)
    AutoRelativeLayout mexmes;
    @Bind(R.id.iv_arrow)
    ImageView mivArrow;
    @Bind(R.id.iv_topicimg)
    ImageView mivTopicimg;
    @Bind(R.id.ly_topic)
    AutoRelativeLayout mlyTopic;
    /**
     * The same layout id is looked up again into mlv_commend in initView, and the code works
     * through that second field.
     */
    @Bind(R.id.lv_commend)
    PullToRefreshListView mlvCommend;
    @Bind(R.id.ed_commend)
    EditText medCommend;
    @Bind(R.id.iv_avator)
    ImageView mivAvator;
    @Bind(R.id.tv_character)
    TextView mtvCharacter;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.tv_pic)
    ImageView mivPic;
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    @Bind(R.id.ly_commend)
    AutoRelativeLayout mlyCommend;


    /**
     * Its visibility doubles as the "photo attached" flag: it becomes VISIBLE only after a picked
     * photo has been saved, and btn_check tests it to decide whether to upload.
     */
    private ImageView miv_compic;


    //添加评论
    private TextView mtv_allcom;//所有评论
    private TextView mtv_mycom;//我的评论
    private PullToRefreshListView mlv_mycom;//我的评论列表
    private boolean isallcom;
    /**
     * Read by the my-comments callbacks, so a response that arrives while the all-comments tab is
     * showing keeps that list hidden.
     */
    private boolean ismycom;
    private boolean isfirstmycom;//是否是我的评论列表第一次显示并加载

    /**
     * Row data for the all-comments list, one map per comment with the keys levename, username,
     * time, mes, comimg and headimg. The callbacks change it in place and then call
     * notifyDataSetChanged on topicCommendAdapter.
     */
    private List<Map<String, Object>> mdata;
    private TopicCommendAdapter topicCommendAdapter;
    /**
     * Row maps use the keys topic, time, mes, comimg, state and reason, filled in the same way as
     * mdata.
     */
    private List<Map<String, Object>> mycomdata;//所有的个人评论
    private MyTopicComAdapter myTopicComAdapter;
    private PullToRefreshListView mlv_commend;//全部评论
    /**
     * Last page requested for all comments. It starts at 1, a header pull resets it to 1 and a
     * footer pull increments it before the request. The callbacks decrement it when that page
     * fails or is empty, so the next footer pull asks for the same page again.
     */
    private int page;//页码
    /**
     * Works exactly like page, but for the my-comments list.
     */
    private int mycompage;//我的评论页码
    LoginDialog loginDialog;

    /**
     * The latest rotated photo. saveBitmapFile writes it out after picking, and postImg writes it
     * again just before uploading.
     */
    Bitmap bitmap;
    /**
     * Points at the fixed photo file on external storage. The camera option sets it before
     * launching the camera, and saveBitmapFile sets it again to the same path.
     */
    private File tempFile;
    /**
     * Also sent as the upload's file name in postImg; saveBitmapFile builds its file from the same
     * literal.
     */
    private static final String PHOTO_FILE_NAME = "topic_com_photo.jpg";//图片的名称
    /**
     * These request codes are passed to startActivityForResult in choosePhoto and matched again in
     * onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Created and shown in initView, dismissed by whichever first-page callback handles page 1.
     * btn_check shows it again before a submission.
     */
    private DialogProgress dialogProgress;


    /**
     * Server path of the uploaded photo, sent as the img parameter of postCommend; the empty
     * string set in initView means no photo.
     */
    private String photourl;//评论的图片地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_commend);
        AppManager.getAppManager().addActivity(this);
        loginDialog = new LoginDialog(this);
        // Binding has to come before initView, which writes to bound fields such as mtitle and
        // mtvRead straight away.
        ButterKnife.bind(this);
        // Both counters must be 1 before initView, because it immediately builds the first list
        // URLs from them.
        page = 1;
        mycompage = 1;
        initView();
        // These two requests run independently of the list loads started in initView, and their
        // callbacks may arrive in any order.
        getPersonMes();
        readTopic();
    }

    /**
     * 设置话题已读
     * */
    private void readTopic() {
        // Marks the topic as read on the server using the session id and the topicid extra. The
        // response is only logged and nothing on screen changes.
        OkHttpUtils.post()
                .url(Common.ip_readtopic)
        .addParams("sessionid", SpUtils.getPersistenceString(this,"user0","sessionID"))
        .addParams("interactionid", getIntent().getStringExtra("topicid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("readtopic", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("readtopic", response.toString());
                    }
                });
    }

    private void initView() {
        // The header line joins the name and title extras with a colon, for example "Ann" and
        // "Trip" become "Ann:Trip".
        mtitle.setText(getIntent().getStringExtra("name") + ":" + getIntent().getStringExtra("title"));
        mmes.setText(getIntent().getStringExtra("mes"));
        // The counts arrive as int extras that default to 0. Prefixing "" turns them into text,
        // because setText with an int would be read as a string resource id.
        mtvRead.setText("" + getIntent().getIntExtra("read", 0));
        mtvCommend.setText("" + getIntent().getIntExtra("commend", 0));
        mtvTime.setText(getIntent().getStringExtra("time"));
        DisplayImageOptions options;
        // The topic image is cached in memory and on disk, so reopening the same topic can skip
        // the download.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(
                getIntent().getStringExtra("img"), mivTopicimg, options);
        // This dialog stays up until the first-page callback of either list dismisses it.
        dialogProgress = new DialogProgress(this,"加载中");
        dialogProgress.show();

        photourl ="";//图片地址先清空

        //添加评论
        miv_compic = (ImageView)findViewById(R.id.iv_compic);
        mtv_allcom = (TextView)findViewById(R.id.tv_allcommend);
        mtv_mycom = (TextView)findViewById(R.id.tv_mycommend);
        mlv_mycom = (PullToRefreshListView)findViewById(R.id.lv_mycommend);
        // The all-comments tab starts highlighted, which matches isallcom being true and the
        // my-comments list starting invisible.
        mtv_allcom.setBackgroundColor(getResources().getColor(R.color.bggreen));
        mtv_allcom.setTextColor(getResources().getColor(R.color.white));
        isallcom = true;
        ismycom = false;
        isfirstmycom = true;
        //监听评论方式
        mtv_allcom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs switch with INVISIBLE rather than GONE, so both lists keep their space in
                // the layout and only one is seen at a time.
                mlv_commend.setVisibility(View.VISIBLE);
                mlv_mycom.setVisibility(View.INVISIBLE);
                isallcom = true;
                mtv_allcom.setBackgroundColor(getResources().getColor(R.color.bggreen));
                mtv_allcom.setTextColor(getResources().getColor(R.color.white));
                mtv_mycom.setBackgroundColor(getResources().getColor(R.color.white));
                mtv_mycom.setTextColor(getResources().getColor(R.color.bgblack));
                ismycom = false;
                // Re-enables the compose toggle that the my-comments tab turns off.
                mtvAppendcom.setClickable(true);
            }
        });
        mtv_mycom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlv_commend.setVisibility(View.INVISIBLE);
                mlv_mycom.setVisibility(View.VISIBLE);
                ismycom = true;
                mtv_mycom.setBackgroundColor(getResources().getColor(R.color.bggreen));
                mtv_mycom.setTextColor(getResources().getColor(R.color.white));
                mtv_allcom.setBackgroundColor(getResources().getColor(R.color.white));
                mtv_allcom.setTextColor(getResources().getColor(R.color.bgblack));
                isallcom = false;
                // While the member's own comments are shown, the compose toggle is disabled and an
                // open compose panel is hidden, so a comment can only be written from the
                // all-comments tab.
                mtvAppendcom.setClickable(false);
                if(mlyCommend.getVisibility() == View.VISIBLE)mlyCommend.setVisibility(View.INVISIBLE);
                if(isfirstmycom){//为第一次打开
                    isfirstmycom = false;//置为false
                }
            }

        });

        // The adapters are attached before any request is made, so callbacks can fill the lists
        // and notify without further setup.
        mdata = new ArrayList<Map<String, Object>>();
        topicCommendAdapter = new TopicCommendAdapter(mdata, this);
        mlv_commend = (PullToRefreshListView) findViewById(R.id.lv_commend);
        mlv_commend.setAdapter(topicCommendAdapter);

        mycomdata = new ArrayList<Map<String, Object>>();
        myTopicComAdapter = new MyTopicComAdapter(mycomdata,this);
        mlv_mycom.setAdapter(myTopicComAdapter);
        mlv_mycom.setVisibility(View.INVISIBLE);

        // BOTH enables the header pull for reload and the footer pull for the next page.
        mlv_commend.setMode(PullToRefreshBase.Mode.BOTH);
        mlv_commend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull reloads from page 1 through getFirstCommendList, which replaces
                // every row. A footer pull increments page and appends through getCommendList. For
                // example, with pages 1 and 2 shown, a pull up requests page 3, and if page 3 is
                // empty page goes back to 2.
                if (refreshView.isShownHeader()) {
                    page = 1;
                    mlv_commend.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlv_commend.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlv_commend.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstCommendList();
                }

                if (refreshView.isShownFooter()) {
                    mlv_commend.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlv_commend.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlv_commend.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    // The increment must happen before the call, because getCommendList reads page
                    // when it builds the URL.
                    page++;
                    getCommendList();
                }
            }
        });


        // Same header and footer scheme as above, using mycompage, getFirstMyComList and
        // getMyComList.
        mlv_mycom.setMode(PullToRefreshBase.Mode.BOTH);
        mlv_mycom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.isShownHeader()) {
                    mycompage = 1;
                    mlv_mycom.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                    mlv_mycom.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                    mlv_mycom.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                    getFirstMyComList();
                }

                if (refreshView.isShownFooter()) {
                    mlv_mycom.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mlv_mycom.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mlv_mycom.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                    mycompage++;
                    getMyComList();
                }
            }
        });

        // The first pages of both lists are loaded here with the counters at 1 and appended to
        // empty lists. The first of them to handle page 1 dismisses the progress dialog.
        getCommendList();
        getMyComList();
    }

    /**
     * Handles the six ids the binder wires to debounced click listeners.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_check,R.id.tv_appendcom,R.id.iv_arrow,R.id.tv_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_check:
                // This dialog is dismissed in postCommend's callbacks, reached either directly or
                // through postImg, or in postImg's own when the upload fails.
                dialogProgress.show();
                // A visible preview means a photo was picked and saved, so bitmap and tempFile are
                // both set and the photo is uploaded before the comment.
                if (miv_compic.getVisibility() == View.VISIBLE) {
                    postImg();
                } else {
                    postCommend();
                }
                break;
            case R.id.tv_appendcom:
                // Testing for VISIBLE means a panel hidden as INVISIBLE by the my-comments tab
                // also reopens on the next tap.
                if (mlyCommend.getVisibility() == View.VISIBLE) {
                    mlyCommend.setVisibility(View.GONE);
                } else {
                    mlyCommend.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_arrow:
                // The arrow drawable is swapped together with the topic image, so it always
                // reflects whether the image is shown.
                if (mivTopicimg.getVisibility() == View.VISIBLE) {
                    mivArrow.setBackgroundResource(R.drawable.topic_down);
                    mivTopicimg.setVisibility(View.GONE);
                } else {
                    mivArrow.setBackgroundResource(R.drawable.topic_up);
                    mivTopicimg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_pic:
                choosePhoto();
                break;

        }
    }

    /**
     * Offers two sheet items, camera and gallery. The dialog can't be dismissed by tapping
     * outside, so the user must pick an item or close it from the sheet.
     */
    private void choosePhoto() {
        // 拍照 -- 选取提示框
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // 调用照相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断存储卡是否可用，存储照片文件
                        if (Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED)) {
                            // The camera writes the full photo to this file. onActivityResult
                            // later reads tempFile instead of the returned Intent, so the file is
                            // chosen only when storage is mounted.
                            tempFile = new File(Environment
                                    .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                            Uri uri = Uri.fromFile(tempFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);

                        } else {
                            StaticUtils.showToast(TopicCommendActivity.this, "未找到存储卡，无法存储照片！");
                        }

                    }
                })
                .addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The gallery returns the chosen image as a content URI in the result
                        // Intent's data.
                        Intent intentchoosephoto = new Intent(Intent.ACTION_PICK);

                        intentchoosephoto.setType("image/*");
                        startActivityForResult(intentchoosephoto, PHOTO_REQUEST_GALLERY);
                    }
                }).show();
    }

    /**
     * Loads the member profile with the session id appended straight to the URL. Error code 0
     * fills the name and avatar; any other code shows the default avatar and the login dialog.
     */
    private void getPersonMes() {
        OkHttpUtils.get()
                .url(Common.ip_getmember + SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("PersonSetActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        PersonBean personBean = new Gson().fromJson(response, PersonBean.class);
                        if (personBean.getErrcode() == 0) {

                            mtvName.setText(personBean.getName());
                            DisplayImageOptions options;
                            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .build();
                            ImageLoader.getInstance().displayImage(
                                    personBean.getImg(), mivAvator, options);
                        } else {
                            mivAvator.setBackgroundResource(R.drawable.avatar_icon);
                            loginDialog.show();
                        }
                    }
                });
    }


    /**
     * Only RESULT_OK is handled, so a cancelled camera or gallery leaves any earlier preview and
     * photo untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 结果码为成功时
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                // 从相册返回的数据
                if (data != null) {
                    // Gallery path: resolve the URI to a file, load a compressed bitmap, read the
                    // rotation degree from the file, rotate, save to tempFile and show the
                    // preview.
                    Uri uri = data.getData();
                    Log.d("图片路径1？？", data.getData() + "");
                    try {
                        File file = BitmapUtil.getFileFromMediaUri(this, uri);
                        Bitmap photoBmp = BitmapUtil.getCompBitmapFromUri(this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        // Rotating before saving means the uploaded file carries the corrected
                        // orientation.
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);

                        saveBitmapFile(bitmap);
                        // The preview becomes visible only after the save call. An IOException
                        // earlier in the chain leaves the visibility, and so the photo flag, as it
                        // was.
                        miv_compic.setVisibility(View.VISIBLE);
                        miv_compic.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // 从相机返回的数据
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // Camera path: the photo is read back from tempFile, where the camera was
                        // told to write it, then goes through the same compress, rotate and save
                        // steps as a gallery pick.
                        File file = BitmapUtil.getFileFromMediaUri(this, Uri.fromFile(tempFile));
                        Bitmap photoBmp = BitmapUtil.getCompBitmapFromUri(this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);
                        saveBitmapFile(bitmap);
                        miv_compic.setVisibility(View.VISIBLE);
                        miv_compic.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    StaticUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // 从剪切图片返回的数据
                if (data != null) {
                    if (data != null) {
                        bitmap = data.getParcelableExtra("data");
                    }
                }

            }
        }

    }

    /**
     * 将图片数据保存到临时文件
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Repoints tempFile at the same path the camera option uses, so both sources end up in one
        // file.
        tempFile = new File(Environment.getExternalStorageDirectory(), "topic_com_photo.jpg");
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: bitmap and tempFile are set, which holds whenever the preview is visible. The
     * photo is written to disk again, then sent as a multipart upload, and only a successful
     * upload leads on to postCommend.
     */
    public void postImg() {
        // 保存图片
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    // The upload sends type "2", the session id, and a student guid read from the store named
    // "user" plus Common.userPos.
    OkHttpUtils.post()
        .addFile("pic", PHOTO_FILE_NAME, tempFile)
        .url(Common.ip_uploadimg)
                .addParams("type", "2")
        .addParams("sessionid", SpUtils.getPersistenceString(TopicCommendActivity.this, "user0", "sessionID"))
        .addParams("studentguid", SpUtils.getPersistenceString(TopicCommendActivity.this, "user" + Common.userPos, "c_Guid"))
        .build()
        .execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
                Log.d("TopicCommendActivity", "ecse"+e.toString());
                dialogProgress.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Log.d("TopicCommendActivity", response);
            ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
            // This response's error code is compared as a String, unlike the int codes checked by
            // the list and profile callbacks.
            if (responedBean.getErrcode().equals("0")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The photo path is read from the raw response with JSONObject. If the key is
                    // absent the exception is printed, photourl keeps its previous value and the
                    // comment is still posted.
                    photourl = jsonObject.getString("c_Photo");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //获取评论图片地址，成功后直接提交评论
                postCommend();

            } else {
                // The dialog is dismissed here because postCommend is not reached on this branch.
                dialogProgress.dismiss();
                loginDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("c_Photo");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        });
    }

    /**
     * Posts the trimmed text of the edit box together with photourl, the session id, the topicid
     * extra and the school guid. Neither comment list is reloaded after a successful post.
     */
    private void postCommend() {
        OkHttpUtils.post()
        .url(Common.ip_commendtopic)
        .addParams("sessionid",SpUtils.getPersistenceString(this,"user0","sessionID"))
        .addParams("interactionid",getIntent().getStringExtra("topicid"))
        .addParams("content",medCommend.getText().toString().trim())
        .addParams("img",photourl)
        .addParams("schoolguid",SpUtils.getPersistenceString(this,"user0","schoolguid"))
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("TopicCommendActivity", e.toString());
                dialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                if(dialogProgress!=null){
                    dialogProgress.dismiss();
                }
                    Log.d("TopicCommendActivity", response);
                    ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                    // Code "0" hides the compose panel and confirms the submission, "1" opens the
                    // login dialog, and any other code shows the server's errmsg.
                    if (responedBean.getErrcode().equals("0")) {
                        mlyCommend.setVisibility(View.INVISIBLE);
                        StaticUtils.showToast(TopicCommendActivity.this,"已提交，请等待审核");
                    } else if (responedBean.getErrcode().equals("1")) {
                        loginDialog.show();
                    } else {
                        StaticUtils.showToast(TopicCommendActivity.this,responedBean.getErrmsg());
                    }
            }
        });
    }

    /**
     * 获取话题评论列表（请求获得所有评论列表）
     */
    public void getFirstCommendList() {
        // Called only from the header pull, after page has been reset to 1.
        String ip = Common.ip_gettopiccom + "?interactionid=" + getIntent().getStringExtra("topicid") +
        "&page=" + page;
        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure keeps the current rows and only ends the refresh
                        // animation.
                        mlv_commend.onRefreshComplete();
                        StaticUtils.showToast(TopicCommendActivity.this,"请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity", page + "");
                        Log.d("TopicActivity", response.toString());
                        // Rows are cleared before the error code is checked, so an empty result or
                        // a server error also leaves the list empty once the adapter is notified.
                        mdata.clear();
                        TopicComBean topicComBean = new Gson().fromJson(response, TopicComBean.class);
                        if (topicComBean.getErrcode() == 0) {
                            if (topicComBean.getInteractioncomment().size() == 0) {
                                StaticUtils.showToast(TopicCommendActivity.this,"全部评论没有内容");

                            } else {
                                mlv_commend.setVisibility(View.VISIBLE);
                                for (int i = 0; i < topicComBean.getInteractioncomment().size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("levename", topicComBean.getInteractioncomment().get(i).getLevename());
                                    map.put("username", topicComBean.getInteractioncomment().get(i).getUsername());
                                    map.put("time", topicComBean.getInteractioncomment().get(i).getCreatedate());
                                    map.put("mes", topicComBean.getInteractioncomment().get(i).getContent());
                                    map.put("comimg", topicComBean.getInteractioncomment().get(i).getImg());
                                    map.put("headimg", topicComBean.getInteractioncomment().get(i).getHeadimg());
                                    mdata.add(map);
                                }
                            }
                            // onRefreshComplete must run on every branch, or the header indicator
                            // keeps spinning.
                            mlv_commend.onRefreshComplete();
                            topicCommendAdapter.notifyDataSetChanged();
                        } else {
                            
                            mlv_commend.onRefreshComplete();
                            topicCommendAdapter.notifyDataSetChanged();
                            StaticUtils.showToast(TopicCommendActivity.this,topicComBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 获取话题的评论列表
     */
    public void getCommendList() {
        // Appends the page held in page to mdata. This serves both the initial load and footer
        // pulls, and it steps page back whenever no rows were added.
        String ip = Common.ip_gettopiccom + "?interactionid=" + getIntent().getStringExtra("topicid") +
                "&page=" + page;
        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("TopicActivity", e.toString());
                        // Only the initial load at page 1 owns the progress dialog; later pages
                        // run without it.
                        if (page == 1) {
                            dialogProgress.dismiss();
                        }
                        // Steps back the failed page. For example, a failed page 3 leaves page at
                        // 2 so the next pull retries 3, and a failed first load leaves 0 so the
                        // next pull asks for page 1.
                        page--;
                        mlv_commend.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity", page + "");
                        Log.d("TopicActivity", response.toString());
                        TopicComBean topicComBean = new Gson().fromJson(response, TopicComBean.class);
                        if (topicComBean.getErrcode() == 0) {
                            if (topicComBean.getInteractioncomment().size() == 0) {
                                if (page == 1) {
                                    dialogProgress.dismiss();
                                    // An empty first page drops the counter to 0, so the first
                                    // footer pull requests page 1 again.
                                    page--;
                                    mlv_commend.setVisibility(View.VISIBLE);
                                    StaticUtils.showToast(TopicCommendActivity.this,"全部评论没有内容");
                                } else {
                                    mlv_commend.setVisibility(View.VISIBLE);
                                    StaticUtils.showToast(TopicCommendActivity.this,"没有更多内容了");
                                    page--;
                                }


                            } else {
                                if (page == 1) {
                                    dialogProgress.dismiss();
                                }
                                mlv_commend.setVisibility(View.VISIBLE);
                                for (int i = 0; i < topicComBean.getInteractioncomment().size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("levename", topicComBean.getInteractioncomment().get(i).getLevename());
                                    map.put("username", topicComBean.getInteractioncomment().get(i).getUsername());
                                    map.put("time", topicComBean.getInteractioncomment().get(i).getCreatedate());
                                    map.put("mes", topicComBean.getInteractioncomment().get(i).getContent());
                                    map.put("comimg", topicComBean.getInteractioncomment().get(i).getImg());
                                    map.put("headimg", topicComBean.getInteractioncomment().get(i).getHeadimg());
                                    mdata.add(map);
                                }
                            }
                            mlv_commend.onRefreshComplete();
                            topicCommendAdapter.notifyDataSetChanged();
                        } else {
                            // A server error code is handled like a network failure: the dialog is
                            // dismissed on page 1, the counter is stepped back and the refresh
                            // ends.
                            if (page == 1) {
                                dialogProgress.dismiss();
                            }
                            mlv_commend.setVisibility(View.VISIBLE);
                            page--;
                            mlv_commend.onRefreshComplete();
                            StaticUtils.showToast(TopicCommendActivity.this,topicComBean.getErrmsg());
                        }
                    }
                });
    }


    /**
     * 专为获取响应报文内容所设计的方法
     * */
    public void getCommendList2() {
        String ip = Common.ip_getmytopiccomlist + "?page=1" + "&username=" +
                SpUtils.getPersistenceString(this, "user0", "c_MemberCode");
        Log.d("Response",ip);
        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("Response", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                });
    }

    /**
     * 获取个人的评论列表
     */
    private void getMyComList() {
        // Same paging and rollback scheme as getCommendList, using mycompage and the member code
        // from the "user0" store; no session id is sent.
        String ip = Common.ip_getmytopiccomlist + "?page=" + mycompage + "&username=" +
                SpUtils.getPersistenceString(this, "user0", "c_MemberCode");

        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("TopicActivity", e.toString());
                        if (mycompage == 1) {
                            dialogProgress.dismiss();
                        }
                        mycompage--;
                        mlv_mycom.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity", mycompage + "");
                        Log.d("TopicActivity", response.toString());
                        TopicMyComBean topicMyComBean = new Gson().fromJson(response, TopicMyComBean.class);
                        if (topicMyComBean.getErrcode() == 0) {
                            if (topicMyComBean.getMyinteractioncomment().size() == 0) {
                                if (mycompage == 1) {
                                    dialogProgress.dismiss();
                                    mycompage--;
                                    // Visibility follows ismycom, not the load result, so a late
                                    // response can't uncover this list while the all-comments tab
                                    // is active.
                                    if (ismycom) {
                                        mlv_mycom.setVisibility(View.VISIBLE);
                                    } else {
                                        mlv_mycom.setVisibility(View.INVISIBLE);
                                    }
                                    StaticUtils.showToast(TopicCommendActivity.this,"我的评论没有内容");
                                } else {
                                    if (ismycom) {
                                        mlv_mycom.setVisibility(View.VISIBLE);
                                    } else {
                                        mlv_mycom.setVisibility(View.INVISIBLE);
                                    }
                                    StaticUtils.showToast(TopicCommendActivity.this,"没有更多内容了");
                                    mycompage--;
                                }


                            } else {
                                if (mycompage == 1) {
                                    dialogProgress.dismiss();
                                }
                                if (ismycom) {
                                    mlv_mycom.setVisibility(View.VISIBLE);
                                } else {
                                    mlv_mycom.setVisibility(View.INVISIBLE);
                                }
                                // Each returned comment becomes one row map, with its status and
                                // reason stored under state and reason.
                                for (int i = 0; i < topicMyComBean.getMyinteractioncomment().size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("topic", topicMyComBean.getMyinteractioncomment().get(i).getThemename());
                                    map.put("time", topicMyComBean.getMyinteractioncomment().get(i).getCreatedate());
                                    map.put("mes", topicMyComBean.getMyinteractioncomment().get(i).getContent());
                                    map.put("comimg", topicMyComBean.getMyinteractioncomment().get(i).getImg());
                                    map.put("state", topicMyComBean.getMyinteractioncomment().get(i).getStatus());
                                    map.put("reason",topicMyComBean.getMyinteractioncomment().get(i).getReason());
                                    mycomdata.add(map);
                                }
                            }
                            mlv_mycom.onRefreshComplete();
                            myTopicComAdapter.notifyDataSetChanged();
                        } else {
                            if (mycompage == 1) {
                                dialogProgress.dismiss();
                            }
                            if (ismycom) {
                                mlv_mycom.setVisibility(View.VISIBLE);
                            } else {
                                mlv_mycom.setVisibility(View.INVISIBLE);
                            }
                            // Stepped back for the same reason as page above, so the next footer
                            // pull retries this page.
                            mycompage--;
                            mlv_mycom.onRefreshComplete();
                            StaticUtils.showToast(TopicCommendActivity.this,topicMyComBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Header-pull reload of the member's comments, using mycompage after it has been reset to 1.
     */
    private void getFirstMyComList(){
        String ip = Common.ip_getmytopiccomlist + "?page=" + mycompage + "&username=" +
                SpUtils.getPersistenceString(this, "user0", "c_MemberCode");

        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mlv_mycom.onRefreshComplete();
                        StaticUtils.showToast(TopicCommendActivity.this,"请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicActivity", mycompage + "");
                        Log.d("TopicActivity", response.toString());
                        // Cleared before the code check, as in getFirstCommendList, so an error or
                        // an empty result leaves no rows.
                        mycomdata.clear();
                        TopicMyComBean topicMyComBean = new Gson().fromJson(response, TopicMyComBean.class);
                        if (topicMyComBean.getErrcode() == 0) {
                            // On an empty result the visibility is left as it was; only the
                            // non-empty branch sets it from ismycom.
                            if (topicMyComBean.getMyinteractioncomment().size() == 0) {
                                StaticUtils.showToast(TopicCommendActivity.this,"我的评论没有内容");

                            } else {
                                if (ismycom) {
                                    mlv_mycom.setVisibility(View.VISIBLE);
                                } else {
                                    mlv_mycom.setVisibility(View.INVISIBLE);
                                }
                                for (int i = 0; i < topicMyComBean.getMyinteractioncomment().size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("topic", topicMyComBean.getMyinteractioncomment().get(i).getThemename());
                                    map.put("time", topicMyComBean.getMyinteractioncomment().get(i).getCreatedate());
                                    map.put("mes", topicMyComBean.getMyinteractioncomment().get(i).getContent());
                                    map.put("comimg", topicMyComBean.getMyinteractioncomment().get(i).getImg());
                                    map.put("state", topicMyComBean.getMyinteractioncomment().get(i).getStatus());
                                    map.put("reason",topicMyComBean.getMyinteractioncomment().get(i).getReason());
                                    mycomdata.add(map);
                                }
                            }
                            mlv_mycom.onRefreshComplete();
                            myTopicComAdapter.notifyDataSetChanged();
                        } else {
                            mlv_mycom.onRefreshComplete();
                            myTopicComAdapter.notifyDataSetChanged();
                            StaticUtils.showToast(TopicCommendActivity.this,topicMyComBean.getErrmsg());
                        }
                    }
                });
    }

}
