/*
 * Lets the user enter a topic title and introduction, optionally attach a photo, and submit them
 * to the server. The photo button opens a sheet that starts the camera or the gallery, and
 * onActivityResult turns either result into an upright bitmap, writes it to tempFile and shows it
 * in miv_topicpic. On submit, a visible image means postImg runs first, and its success callback
 * stores the returned photo value in imgurl before calling postTopic; without an image, postTopic
 * runs directly with imgurl still empty. The fields tempFile, bitmap, imgurl and mdialogProgress
 * carry state between these steps.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.BitmapUtil;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.ActionSheetDialog;
import com.teldator.xiaokedou.View.DialogProgress;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAppendActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    @Bind(R.id.ed_title)
    EditText medTitle;
    @Bind(R.id.tv_introd)
    TextView mtvIntrod;
    @Bind(R.id.ed_introd)
    EditText medIntrod;
    @Bind(R.id.btn_pic)
    Button mbtnPic;
    @Bind(R.id.btn_check)
    Button mbtnCheck;
    /**
     * Its visibility doubles as the "picture chosen" flag: onActivityResult makes it visible, and
     * the submit button reads it to decide whether to upload an image first.
     */
    @Bind(R.id.iv_topicpic)
    ImageView miv_topicpic;

    /* 照片文件 */
    private static final String PHOTO_FILE_NAME = "topic_photo.jpg";
    /**
     * Shared photo file: the camera writes here, saveBitmapFile overwrites it with the processed
     * bitmap, and postImg rewrites and uploads it. It stays null until a camera request or a
     * processed picture sets it.
     */
    private File tempFile;

    /* 请求识别码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Latest processed picture; postImg compresses this into tempFile just before uploading.
     */
    Bitmap bitmap;
    DialogProgress mdialogProgress;
    /**
     * Starts empty, so a topic posted without a picture sends an empty img value; postImg replaces
     * it with the server's c_Photo before calling postTopic.
     */
    String imgurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // this content. The dialog is created once so both submit paths show and dismiss the same
        // instance.
        setContentView(R.layout.activity_topic_append);
        mdialogProgress = new DialogProgress(TopicAppendActivity.this,"上传中");
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ly_back, R.id.iv_back, R.id.tv_title, R.id.ed_title, R.id.tv_introd, R.id.ed_introd,
            R.id.btn_pic, R.id.btn_check})
    public void onClick(View view) {
        // The labels and edit fields are also routed here but match no case, so clicks on them do
        // nothing.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_check:
                if (checkMes()) {
                    // The dialog shown here is dismissed by whichever request ends the chain:
                    // postTopic's callbacks or postImg's failure paths.
                    mdialogProgress.show();
                    // If the image is visible, a picture was processed, so it is uploaded first
                    // and postTopic is called from postImg's success callback.
                    if(miv_topicpic.getVisibility() == View.VISIBLE){
                        postImg();
                    }else {
                        postTopic();
                    }
                } else {
                    Toast.makeText(TopicAppendActivity.this, "请填写所有信息", Toast.LENGTH_SHORT).show();
                }
                break;

            //添加照片
            case R.id.btn_pic:
                // Offers camera capture or gallery pick; both results come back through
                // onActivityResult with their own request code.
                new ActionSheetDialog(TopicAppendActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //判断是否有SD卡
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    // The camera is told to write its photo into tempFile, which
                                    // the camera branch of onActivityResult later reads; without
                                    // mounted storage no intent is sent.
                                    tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                                    //Uri对象识别图片的地址
                                    Uri uri = Uri.fromFile(tempFile);
                                    //识别图片地址,输出给相机
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                                } else {
                                    Toast.makeText(TopicAppendActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_PICK with an image MIME type lets the user pick an
                                // existing image; its Uri comes back as the result intent's data.
                                Intent intentchoosephoto = new Intent(Intent.ACTION_PICK);
                                intentchoosephoto.setType("image/*");
                                startActivityForResult(intentchoosephoto, PHOTO_REQUEST_GALLERY);
                            }
                        }).show();
                break;
        }
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty: a title of "  " makes this
     * return false.
     */
    public boolean checkMes() {
        return !medTitle.getText().toString().trim().equals("") && !medIntrod.getText().toString().trim().equals("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results fall through unhandled, so any earlier picture stays in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.d("图片路径1？？",data.getData()+"");
                    try {

                        // The content Uri is resolved to a file so its path can be passed to
                        // getBitmapDegree; the compressed bitmap is rotated by that degree, saved
                        // to tempFile and then shown.
                        File file = BitmapUtil.getFileFromMediaUri(this,uri);
                        Bitmap photoBmp = BitmapUtil.getCompBitmapFromUri(this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);
                        saveBitmapFile(bitmap);
                        miv_topicpic.setVisibility(View.VISIBLE);
                        miv_topicpic.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // The photo is read back from tempFile, where the capture intent wrote it, and
                // goes through the same rotate, save and show steps as the gallery branch.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        File file = BitmapUtil.getFileFromMediaUri(this,Uri.fromFile(tempFile));
                        Bitmap photoBmp = BitmapUtil.getCompBitmapFromUri(this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);
                        saveBitmapFile(bitmap);
                        miv_topicpic.setVisibility(View.VISIBLE);
                        miv_topicpic.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(TopicAppendActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // Only bitmap is replaced here; the image view and tempFile are left unchanged.
                if(data != null){
                    if (data != null) {
                        bitmap = data.getParcelableExtra("data");
                    }
                }
            }
        }
    }

    //保存bitmap至本地
    public void saveBitmapFile(Bitmap bitmap){
        // tempFile always points to the same fixed name in external storage, which is overwritten
        // at JPEG quality 100. The try-with-resources block closes the stream even when compress
        // or flush throws, and an IOException is only logged.
        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
        try (BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG,100, bos);
            bos.flush();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void postTopic(){

        // Session and team values are read from preferences keyed by "user" plus Common.userPos.
        // Both callbacks dismiss the dialog, which ends the submit chain in either case.
        OkHttpUtils.post()
                .url(Common.ip_appendtopic)
                .addParams("sessionid", SpUtils.getPersistenceString(TopicAppendActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("teamguid", SpUtils.getPersistenceString(TopicAppendActivity.this, "user"+Common.userPos, "c_MemTeamGuid"))
                .addParams("themename", medTitle.getText().toString().trim())
                .addParams("content", medIntrod.getText().toString().trim())
                .addParams("img", imgurl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("TopicAppendActivity", e.toString());
                        mdialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mdialogProgress.dismiss();
                        Log.d("TopicAppendActivity", response+"123");
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // Success is an errcode of "0"; any other code shows the server's errmsg
                        // instead.
                        if(responedBean.getErrcode().equals("0")){
                            Toast.makeText(TopicAppendActivity.this, "已成功提交，在审核中", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(TopicAppendActivity.this,responedBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void postImg() {
        // bitmap is compressed into tempFile again just before upload, so the uploaded file
        // matches the bitmap on screen.
        try (BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG,100, bos);
            bos.flush();
        }catch (IOException e) {
            e.printStackTrace();
        }
        // The file is sent as multipart field "pic" under PHOTO_FILE_NAME, together with the type,
        // session and student parameters.
        OkHttpUtils
                .post()
                .addFile("pic", PHOTO_FILE_NAME, tempFile)
                .url(Common.ip_uploadimg)
                .addParams("type", "2")
                .addParams("sessionid",SpUtils.getPersistenceString(TopicAppendActivity.this,"user0","sessionID"))
                .addParams("studentguid",SpUtils.getPersistenceString(TopicAppendActivity.this,"user"+Common.userPos,"c_Guid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();
                        Log.d("TopicAppendActivity", "ecse"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("TopicAppendActivity", response);
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // On errcode "0" the response's c_Photo becomes imgurl and postTopic
                        // starts; the dialog stays up until that second request's callbacks
                        // dismiss it.
                        if(responedBean.getErrcode().equals("0")){
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                imgurl = jsonObject.getString("c_Photo");
                                postTopic();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // On any other code the dialog is dismissed and the response's c_Photo
                            // value is shown as a toast.
                            try {
                                mdialogProgress.dismiss();
                                JSONObject jsonObject2 = new JSONObject(response);
                                String photourl = jsonObject2.getString("c_Photo");
                                Toast.makeText(TopicAppendActivity.this,photourl+"",Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
