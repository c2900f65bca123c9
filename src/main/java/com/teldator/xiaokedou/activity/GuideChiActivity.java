/*
 * Runs a setup screen where the user fills in a child's photo, name, nickname, sex and SIM number
 * before going on to GuideNumActivity. Each editor row opens a dialog or an action sheet, and the
 * value chosen there is posted to the server. Only a success code updates the row's text and the
 * copy kept in SpUtils under the current user's key; code "1" opens the login dialog instead. The
 * photo takes a longer path: camera or gallery, then a 250-pixel square crop, then a JPEG written
 * to tempFile and uploaded. The confirm button checks that the name, sex and SIM rows are not
 * empty.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.JudgeUtil;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.ActionSheetDialog;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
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

public class GuideChiActivity extends Activity {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @Bind(R.id.iv1)
    ImageView miv1;
    @Bind(R.id.tv1)
    TextView mtv1;
    @Bind(R.id.iv2)
    ImageView miv2;
    @Bind(R.id.tv2)
    TextView mtv2;
    @Bind(R.id.iv3)
    ImageView miv3;
    @Bind(R.id.iv_face)
    ImageView mivFace;
    @Bind(R.id.ly_face)
    AutoRelativeLayout mlyFace;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.ly_name)
    AutoRelativeLayout mlyName;
    @Bind(R.id.tv_nick)
    TextView mtvNick;
    @Bind(R.id.ly_nickname)
    AutoRelativeLayout mlyNickname;
    @Bind(R.id.tv_sex)
    TextView mtvSex;
    @Bind(R.id.ly_sex)
    AutoRelativeLayout mlySex;
    @Bind(R.id.tv_simcode)
    TextView mtvSimcode;
    @Bind(R.id.ly_sim)
    AutoRelativeLayout mlySim;
    @Bind(R.id.tv_relation)
    TextView mtvRelation;
    @Bind(R.id.ly_relation)
    AutoRelativeLayout mlyRelation;
    @Bind(R.id.btn_check)
    Button mbtnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first. The binder looks up required views and fails if the
        // layout has not been set yet.
        setContentView(R.layout.activity_guide_chi);
        AppManager.getAppManager().addActivity(this);
        // Every request path below replaces this instance with a new dialog before showing it.
        dialogProgress=new DialogProgress(this,"正在上传中");
        // Shown when the upload answers with any code other than "0", and when an edit answers
        // with code "1".
        loginDialog=new LoginDialog(this);
        ButterKnife.bind(this);
        // Restores the camera's target path when the activity was recreated while the camera was
        // open. This lets the PHOTO_REQUEST_CAREMA result still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this screen: its photo's path comes back through onCreate.
        outState.putString("tempFile", tempFile == null ? null : tempFile.getPath());
    }
    /**
     * 使用照相机拍照获取图片
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * 使用相册中的图片
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 裁剪后的照片返回
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Points to a file named PHOTO_FILE_NAME at the root of external storage. The camera writes
     * into it, saveBitmapFile and postImg overwrite it with the cropped JPEG, and the upload sends
     * it.
     */
    private File tempFile;

    /**
     * Holds the cropped image returned by the crop activity. It is shown in mivFace only after the
     * server accepts the upload.
     */
    Bitmap bitmap;
    /**
     * This name is also sent as the file name of the uploaded part.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * A new dialog replaces this one before each request. postImg's callbacks dismiss whatever the
     * field holds when the answer arrives, while the other post methods dismiss the instance
     * passed to them.
     */
    private DialogProgress dialogProgress;
    LoginDialog loginDialog;

    /**
     * Ids are matched against six cases. iv1, tv1, iv2, tv2, iv3, iv_face, the text views and
     * ly_relation reach the switch and do nothing.
     */
    @OnClick({R.id.iv1, R.id.tv1, R.id.iv2, R.id.tv2, R.id.iv3, R.id.iv_face, R.id.ly_face, R.id.tv_name, R.id.ly_name, R.id.tv_nick, R.id.ly_nickname, R.id.tv_sex, R.id.ly_sex, R.id.tv_simcode, R.id.ly_sim, R.id.tv_relation, R.id.ly_relation, R.id.btn_check})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_check:
                // Moving on needs text in the name, sex and SIM rows. finish removes this screen
                // so that Back does not return to it.
                if (validate()) {
                    Intent intent = new Intent(this, GuideNumActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ly_face:
                // Both cancel flags are off for this sheet, whereas the sex sheet below turns on
                // cancelling by an outside touch.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // 判断存储卡是否可以用，可用进行存储
                                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                                            // Set before launching so that onActivityResult can
                                            // crop this file and the path survives a recreation of
                                            // the activity.
                                            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);

                                            // 从文件中创建uri
                                            Uri uri = Uri.fromFile(tempFile);
                                            // With EXTRA_OUTPUT the camera saves the full picture
                                            // into this file. That is why the result branch reads
                                            // tempFile rather than the returned intent.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                                        } else {
                                            StaticUtils.showToast(GuideChiActivity.this,"未找到存储卡,无法存储照片！");
                                        }
                                    }
                                }).addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //从打开相册选择照片
                                Intent intentchoosephoto = new Intent(Intent.ACTION_PICK);
                                intentchoosephoto.setType("image/*");
                                // The picked image's uri comes back as the result intent's data
                                // and goes straight to crop.
                                startActivityForResult(intentchoosephoto, PHOTO_REQUEST_GALLERY);
                            }
                        })
                        .show();
                break;
            case R.id.ly_name:
                changeName(1);
                break;
            case R.id.ly_nickname:
                changeName(2);
                break;
            case R.id.ly_sex:
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Each request gets a new progress dialog. postSex
                                        // receives it and dismisses that instance on any answer or
                                        // error.
                                        dialogProgress=new DialogProgress(GuideChiActivity.this,"请稍候");
                                        dialogProgress.show();
                                        // The server receives "boy" or "girl", and postSex turns
                                        // these back into 男 or 女 for display.
                                        postSex("boy",dialogProgress);
                                    }
                                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                dialogProgress=new DialogProgress(GuideChiActivity.this,"请稍候");
                                dialogProgress.show();
                                postSex("girl",dialogProgress);
                            }
                        })
                        .show();
                break;
            case R.id.ly_sim:
                changeSim();
                break;
        }
    }

    /**
     * Checks the three rows in a fixed order and reports only the first empty one. For example,
     * with a name set and an empty sex row it toasts 请设置性别 and returns false without looking at
     * the SIM row. The nickname and relation rows are not checked.
     */
    public boolean validate(){
        boolean valid = false;
        // The values come from the displayed text. The post methods change that text only after a
        // success code, so a failed request leaves the row as it was.
        String username=mtvName.getText().toString().trim();
        String sex=mtvSex.getText().toString().trim();
        String simCode=mtvSimcode.getText().toString().trim();
        if (username.equals("")){
            StaticUtils.showToast(this,"请设置姓名");
        }else if (sex.equals("")){
            StaticUtils.showToast(this,"请设置性别");
        }else if (simCode.equals("")){
            StaticUtils.showToast(this,"请设置卡号");
        }else {
            valid=true;
        }
        return valid;
    }

    /**
     * Opens a text-entry dialog for the SIM number. The confirm button closes the dialog and posts
     * only when JudgeUtil.isPhone accepts the trimmed input; otherwise the dialog stays open and a
     * toast appears.
     */
    private void changeSim(){
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        title.setText("设置卡号");
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText edname=(EditText) view.findViewById(R.id.ed);
        edname.setHint("请输入sim卡号");
        final Dialog dialogLoginPwd = new Dialog(this,
                R.style.AlertDialogStyle);
        dialogLoginPwd.setContentView(view);
        // The dialog body is 85% of the display width, truncated to whole pixels; a display 1080
        // pixels wide gives 918.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int)(display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        Button neg=(Button)view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoginPwd.dismiss();
            }
        });
        Button pos=(Button)view.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(JudgeUtil.isPhone(edname.getText().toString().trim())){
                    dialogLoginPwd.dismiss();
                    dialogProgress=new DialogProgress(GuideChiActivity.this,"请稍候");
                    dialogProgress.show();
                    // The same trimmed text is posted. postSimcode stores it as c_IMEI and shows
                    // it in mtvSimcode only on success.
                    postSimcode(edname.getText().toString().trim(), dialogProgress);
                }else {
                    StaticUtils.showToast(GuideChiActivity.this,"请输入正确的sim卡号");
                }
            }
        });
        dialogLoginPwd.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled camera, pick or crop, is ignored,
        // and the previous photo stays in place.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY:
                    // The gallery result must carry data, and its uri is the picked image.
                    if (data != null) {
                        // 得到图片的全路径
                        Uri uri = data.getData();
                        Log.e("图片路径？？",data.getData()+"");
                        crop(uri);
                    }

                    break;
                case PHOTO_REQUEST_CAREMA:
                    // Storage is checked again because the camera wrote to external storage.
                    // tempFile is the path set before launch, or the one restored in onCreate.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        crop(Uri.fromFile(tempFile));
                    } else {
                        StaticUtils.showToast(GuideChiActivity.this,"未找到存储卡，无法存储照片！");
                    }

                    break;
                case PHOTO_REQUEST_CUT:
                    // The crop was asked for return-data, so the bitmap arrives in the "data"
                    // extra rather than in a file.
                    if (data != null) {
                        if (data != null) {
                            bitmap = (Bitmap) data.getParcelableExtra("data");
                            // saveBitmapFile points tempFile at the fixed file and writes the crop
                            // there before postImg reads it.
                            saveBitmapFile(bitmap);
                            dialogProgress=new DialogProgress(this,"请稍候");
                            dialogProgress.show();
                            postImg();
                            // This break ends the switch. The break below is reached only when
                            // data is null.
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Writes the cropped bitmap to tempFile again, then uploads that file as the "pic" part of a
     * multipart post with type "0". The session id is read from the "user0" entry. The student id
     * comes from the current user's entry, which is "user" plus Common.userPos; for example,
     * "user2" when userPos is 2.
     */
    public void postImg(){
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is uploaded when the photo could not be written.
            dialogProgress.dismiss();
            StaticUtils.showToast(GuideChiActivity.this,"未找到存储卡，无法存储照片！");
            return;
        }

        OkHttpUtils.post()
                .addFile("pic", PHOTO_FILE_NAME, tempFile)
                .url(Common.ip_uploadimg)
                .addParams("type", "0")
                .addParams("sessionid", SpUtils.getPersistenceString(GuideChiActivity.this, "user0", "sessionID"))
                .addParams("studentguid", SpUtils.getPersistenceString(GuideChiActivity.this, "user" + Common.userPos, "c_Guid"))
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only the dialog closes. The photo view keeps its
                        // old image and nothing is stored.
                        dialogProgress.dismiss();
                        Log.d("PersonSetActivity", "ecse"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        Gson gson = new Gson();
                        ResponedBean responedBean=gson.fromJson(response,ResponedBean.class);
                        // Success is errcode "0", and only then is the new image shown.
                        if(responedBean.getErrcode().equals("0")) {
                            dialogProgress.dismiss();
                            mivFace.setImageBitmap(bitmap);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // The server's photo path is read from the c_Photo key of the same
                                // body. If that key is missing, getString throws and the
                                // JSONException is caught, so nothing is stored; the success toast
                                // still shows.
                                String headImg=jsonObject.getString("c_Photo");
                                SpUtils.savePersistence(GuideChiActivity.this, "user"+ Common.userPos, "c_Photo",headImg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            StaticUtils.showToast(GuideChiActivity.this,"上传成功");
                        }else{
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // Any other code closes the dialog and opens the login dialog,
                                // whether or not the body has a c_Photo key.
                                jsonObject.optString("c_Photo");
                                dialogProgress.dismiss();
                                loginDialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Uses the same dialog layout as changeSim. Type 1 edits the name and keeps the layout's own
     * title and hint, while type 2 sets the nickname title and hint. Unlike changeSim, confirm
     * does not check the input: it closes the dialog and posts the trimmed text even when it is
     * empty.
     */
    private void changeName(int type){
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText edname=(EditText) view.findViewById(R.id.ed);
        if(type==2){
            title.setText("修改昵称");
            edname.setHint("请输入昵称");
        }
        final Dialog dialogLoginPwd = new Dialog(this,
                R.style.AlertDialogStyle);
        dialogLoginPwd.setContentView(view);
        // The width is the same 85% of the display as in changeSim.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int)(display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        Button neg=(Button)view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoginPwd.dismiss();
            }
        });
        Button pos=(Button)view.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoginPwd.dismiss();
                dialogProgress=new DialogProgress(GuideChiActivity.this,"请稍候");
                dialogProgress.show();
                // type is read when confirm is tapped, and any value other than 1 posts a
                // nickname.
                if(type==1){
                    postName(edname.getText().toString().trim(), dialogProgress);
                }else {
                    postNick(edname.getText().toString().trim(), dialogProgress);
                }
            }
        });
        dialogLoginPwd.show();
    }

    /**
     * Sends the shared edit request to Common.ip_eduser with every field present and only
     * c_StuName filled. The dialog closes before the body is parsed, so it closes on every answer.
     * Errcode "0" stores the name under the current user's c_StuName and shows it, "1" opens the
     * login dialog, and any other code shows the server's errmsg.
     */
    public  void postName(String name,final DialogProgress mdialogProgress){
        OkHttpUtils.post()
                .url(Common.ip_eduser)
                .addParams("c_Photo","")
                .addParams("c_StuName",name)
                .addParams("c_Sex","")
                .addParams("c_IMEI","")
                .addParams("sessionid", SpUtils.getPersistenceString(GuideChiActivity.this, "user0", "sessionID"))
                .addParams("teamguid","")
                .addParams("studentguid", SpUtils.getPersistenceString(GuideChiActivity.this,"user"+Common.userPos,"c_Guid"))
                .addParams("c_Nick","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed call only closes the dialog, and the row keeps its previous text.
                mdialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("PersonSetActivity", response);
                mdialogProgress.dismiss();
                Gson gson = new Gson();
                ResponedBean responedBean=gson.fromJson(response, ResponedBean.class);
                if(responedBean.getErrcode().equals("0")) {
                    SpUtils.savePersistence(GuideChiActivity.this, "user"+ Common.userPos, "c_StuName",name);
                    mtvName.setText(name);
                }else if(responedBean.getErrcode().equals("1")){
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(GuideChiActivity.this,responedBean.getErrmsg());
                }
            }
        });
    }

    /**
     * Sends the same request with only c_IMEI filled, using the SIM number. Success stores the
     * number as c_IMEI and shows it; codes "1" and others are handled as in postName.
     */
    public  void postSimcode(String simcode,final DialogProgress mdialogProgress){
        OkHttpUtils.post()
                .url(Common.ip_eduser)
                .addParams("c_Photo","")
                .addParams("c_StuName","")
                .addParams("c_Sex","")
                .addParams("c_IMEI",simcode)
                .addParams("sessionid", SpUtils.getPersistenceString(GuideChiActivity.this, "user0", "sessionID"))
                .addParams("teamguid","")
                .addParams("studentguid", SpUtils.getPersistenceString(GuideChiActivity.this,"user"+Common.userPos,"c_Guid"))
                .addParams("c_Nick","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("PersonSetActivity", response);
                mdialogProgress.dismiss();
                Gson gson = new Gson();
                ResponedBean responedBean=gson.fromJson(response, ResponedBean.class);
                if(responedBean.getErrcode().equals("0")) {
                    SpUtils.savePersistence(GuideChiActivity.this, "user"+ Common.userPos, "c_IMEI",simcode);
                    mtvSimcode.setText(simcode);
                }else if(responedBean.getErrcode().equals("1")){
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(GuideChiActivity.this,responedBean.getErrmsg());
                }
            }
        });
    }

    /**
     * Sends the same request with c_Sex set to the English value. The session id comes from the
     * current user's entry rather than "user0".
     */
    public  void postSex(final String sex,final DialogProgress mdialogProgress){
        OkHttpUtils.post()
                .url(Common.ip_eduser)
                .addParams("c_Photo","")
                .addParams("c_StuName","")
                .addParams("c_Sex",sex)
                .addParams("c_IMEI","")
                .addParams("sessionid", SpUtils.getPersistenceString(GuideChiActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("teamguid","")
                .addParams("studentguid", SpUtils.getPersistenceString(GuideChiActivity.this,"user"+Common.userPos,"c_Guid"))
                .addParams("c_Nick","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("PersonSetActivity", response);
                mdialogProgress.dismiss();
                Gson gson = new Gson();
                ResponedBean responedBean=gson.fromJson(response, ResponedBean.class);
                if(responedBean.getErrcode().equals("0")) {
                    // Any value other than "boy" is shown as 女 and stored as "girl". The callers
                    // pass only "boy" or "girl".
                    if(sex.equals("boy")) {
                        mtvSex.setText("男");
                        SpUtils.savePersistence(GuideChiActivity.this, "user" + Common.userPos, "c_Sex", "boy");
                    }else {
                        mtvSex.setText("女");
                        SpUtils.savePersistence(GuideChiActivity.this, "user" + Common.userPos, "c_Sex", "girl");
                    }
                }else if(responedBean.getErrcode().equals("1")){
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(GuideChiActivity.this,responedBean.getErrmsg());
                }
            }
        });
    }

    /**
     * Sends the same request with only c_Nick filled. Success shows the nickname and stores it as
     * c_Nick.
     */
    public  void postNick(String nick,final DialogProgress mdialogProgress){
        OkHttpUtils.post()
                .url(Common.ip_eduser)
                .addParams("c_Photo","")
                .addParams("c_StuName","")
                .addParams("c_Sex","")
                .addParams("c_IMEI","")
                .addParams("sessionid", SpUtils.getPersistenceString(GuideChiActivity.this, "user" + Common.userPos, "sessionID"))
                .addParams("teamguid","")
                .addParams("studentguid", SpUtils.getPersistenceString(GuideChiActivity.this, "user" + Common.userPos, "c_Guid"))
                .addParams("c_Nick",nick)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mdialogProgress.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("PersonSetActivity", response);
                mdialogProgress.dismiss();
                Gson gson = new Gson();
                ResponedBean responedBean=gson.fromJson(response, ResponedBean.class);
                if(responedBean.getErrcode().equals("0")) {
                    mtvNick.setText(nick);
                    SpUtils.savePersistence(GuideChiActivity.this, "user"+ Common.userPos, "c_Nick",nick);
                }else if(responedBean.getErrcode().equals("1")){
                    loginDialog.show();
                } else {
                    StaticUtils.showToast(GuideChiActivity.this,responedBean.getErrmsg());
                }
            }
        });
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source uri is either the camera's tempFile or the gallery item.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 to 1 fixes a square crop, and outputX and outputY scale it to 250 by 250
        // pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // return-data asks for the cropped bitmap in the result's "data" extra. The
        // PHOTO_REQUEST_CUT code sends the answer to the branch that reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     *  保存裁剪之后的图片数据
     */
    public void saveBitmapFile(Bitmap bitmap){
        // Always points tempFile at the fixed external-storage file. A gallery crop never set
        // tempFile, so this gives postImg a file to write and upload.
        tempFile = new File(Environment.getExternalStorageDirectory(),PHOTO_FILE_NAME);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // A write failure is only printed here. postImg writes the same file again and stops
            // the upload with a toast if that write fails.
            e.printStackTrace();
        }
    }

}
