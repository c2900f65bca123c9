/*
 * Shows the profile of the currently selected student account, read from preferences under the key
 * "user" + Common.userPos, and lets the user change name, nickname, sex, SIM number and photo.
 * Each text or sex edit opens a dialog or action sheet, shows a DialogProgress and posts to
 * Common.ip_eduser with only that field filled. A reply code of "0" saves the value and shows it,
 * "1" opens the login dialog, and any other code toasts the server's message. The photo goes
 * camera or gallery, then crop, then saveBitmapFile and postImg, all driven by onActivityResult,
 * with tempFile and bitmap carrying the image between steps.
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
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class UserCardMesActivity extends Activity {

    @Bind(R.id.ly_face)
    AutoRelativeLayout lyFace;
    @Bind(R.id.ly_name)
    AutoRelativeLayout lyName;
    @Bind(R.id.ly_nickname)
    AutoRelativeLayout lyNickname;
    @Bind(R.id.ly_sex)
    AutoRelativeLayout lySex;
    @Bind(R.id.ly_number)
    AutoRelativeLayout lyNumber;
    @Bind(R.id.ly_class)
    AutoRelativeLayout lyClass;
    @Bind(R.id.ly_sim)
    AutoRelativeLayout lySim;
    /**
     * These two views are looked up by hand in initView rather than bound, so they are null until
     * initView has run.
     */
    private TextView mtv_school;
    private TextView mtv_simcode;
    /**
     * Created in initView and shown whenever a reply reports code "1". postImg shows it on any
     * non-zero code.
     */
    LoginDialog loginDialog;
    /**
     * One shared slot: each new request replaces it. The four field-update callbacks dismiss the
     * instance handed to them, while postImg's callbacks dismiss whatever the field holds when the
     * reply arrives.
     */
    private DialogProgress dialogProgress;
    @Bind(R.id.iv_face)
    ImageView miv_face;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout lyBack;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.tv_nick)
    TextView mtvNick;
    @Bind(R.id.tv_sex)
    TextView mtvSex;
    @Bind(R.id.tv_number)
    TextView mtvNumber;
    @Bind(R.id.tv_class)
    TextView mtvClass;
    /**
     * These three request codes tell the camera, gallery and crop results apart in
     * onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * The same file is used for the camera output, the saved crop result and the upload. It is set
     * when the camera option is chosen or in saveBitmapFile, and is null before either runs. It is
     * kept across recreation.
     */
    private File tempFile;
    /**
     * Used both as the camera's file name under the external storage root and as the file name of
     * the "pic" part in the upload.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because ButterKnife.bind looks the annotated ids up in
        // the content view. initView must come after bind, because it writes into bound fields.
        setContentView(R.layout.activity_user_card_mes);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        // Restores the camera target path saved by onSaveInstanceState, so a camera result that
        // lands after recreation still finds its photo.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this screen: its photo's path comes back through onCreate.
        outState.putString("tempFile", tempFile == null ? null : tempFile.getPath());
    }

    /**
     * Fills the screen only from stored preferences; no request is made here. With Common.userPos
     * 1, every value comes from the "user1" store.
     */
    private void initView() {
        mtv_school = (TextView) findViewById(R.id.tv_school);
        mtv_school.setText(SpUtils.getPersistenceString(this, "user" + Common.userPos,
                "c_SchoolName"));
        // Built here so that every later reply handler can show it.
        loginDialog = new LoginDialog(this);
        mtv_simcode= (TextView) findViewById(R.id.tv_simcode);
        // An empty stored c_Photo shows the bundled avatar. Otherwise ImageLoader loads the stored
        // value with memory and disk caching, so repeat visits reuse the cached image.
        if(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_Photo").equals("")){
            miv_face.setImageResource(R.drawable.avatar_icon);
        }else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_Photo"),
                    miv_face,options);
        }

        mtv_simcode.setText(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_IMEI"));
        mtvName.setText(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_StuName"));
        mtvNick.setText(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_Nick"));
        // Only the exact value "boy" gives the first label. Any other value, including an empty
        // one, shows the second.
        if (SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_Sex").equals("boy"))
            mtvSex.setText("男");
        else mtvSex.setText("女");
        mtvNumber.setText(SpUtils.getPersistenceString(this,"user"+ Common.userPos,"c_StuCode"));
        // Grade name and team name are joined with no separator between them.
        mtvClass.setText(SpUtils.getPersistenceString(this,"user"+ Common.userPos,
                "c_GradeName")+SpUtils.getPersistenceString(this,"user"+ Common.userPos,
                "c_TeamName"));

    }

    @OnClick({R.id.ly_back, R.id.ly_face, R.id.iv_back, R.id.ly_name, R.id.ly_nickname,
            R.id.ly_sex, R.id.ly_number, R.id.ly_class,R.id.ly_sim})
    public void onClick(View view) {
        // ly_number and ly_class appear in the binding list but have no case here, so taps on them
        // fall through the switch without effect.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_face:
                // The first item hands off to the camera and the second to the gallery picker.
                // Both return through onActivityResult with their request code.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                        // 判断存储卡是否可以用，可用进行存储
                                        if (Environment.getExternalStorageState().equals(
                                                Environment.MEDIA_MOUNTED)) {
                                            // The camera is told to write the full photo into
                                            // tempFile at the storage root. Because of this, the
                                            // camera branch of onActivityResult reads tempFile
                                            // rather than the returned intent.
                                            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                                            Uri uri = Uri.fromFile(tempFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                                        } else {
                                            StaticUtils.showToast(UserCardMesActivity.this, "未找到存储卡，无法存储照片！");
                                        }
                                    }

                                })
                        .addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intentchoosephoto = new Intent(
                                                Intent.ACTION_PICK);
                                        intentchoosephoto.setType("image/*");
                                        startActivityForResult(intentchoosephoto,
                                                PHOTO_REQUEST_GALLERY);
                                    }
                                }).show();
                break;
            case R.id.ly_name:
                changeName(1);
                break;
            case R.id.ly_nickname:
                changeName(2);
                break;
            case R.id.ly_sex:
                // Choosing an item posts "boy" or "girl" at once, with no extra confirmation step.
                // The label updates only when the server accepts it.
                new ActionSheetDialog(this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dialogProgress=new DialogProgress(UserCardMesActivity.this
                                        ,"请稍候");
                                        dialogProgress.show();
                                        postSex("boy",dialogProgress);
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dialogProgress=new DialogProgress(UserCardMesActivity.this
                                                ,"请稍候");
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

    //修改卡号
    private void changeSim() {
        // The dialog's panel is sized to 85% of the display width and wraps its height. For a
        // 1080-pixel-wide display that is (int)(1080 * 0.85) = 918 pixels.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        title.setText("设置卡号");
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText edname = (EditText) view.findViewById(R.id.ed);
        edname.setHint("请输入sim卡号");
        edname.setMaxLines(1);
        // Number input keeps the keyboard to digits, but the value is still checked before it is
        // sent.
        edname.setInputType(InputType.TYPE_CLASS_NUMBER);
        final Dialog dialogLoginPwd = new Dialog(this, R.style.AlertDialogStyle);
        dialogLoginPwd.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        Button neg = (Button) view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoginPwd.dismiss();
            }
        });
        Button pos = (Button) view.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must pass JudgeUtil.isPhone before anything is sent. On failure
                // the dialog stays open with a toast, so the user can correct the number.
                if(JudgeUtil.isPhone(edname.getText().toString().trim())){
                dialogLoginPwd.dismiss();
                dialogProgress = new DialogProgress(UserCardMesActivity.this
                        , "请稍候");
                dialogProgress.show();
                postSimcode(edname.getText().toString().trim(),dialogProgress);
                } else
                    StaticUtils.showToast(UserCardMesActivity.this,"请输入正确的sim卡号");
            }
        });
        dialogLoginPwd.show();
    }

    //修改姓名/昵称
    private void changeName(final int type) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText edname = (EditText) view.findViewById(R.id.ed);
        edname.setMaxLines(1);
        if (type == 2) {
            title.setText("修改昵称");
            edname.setHint("请输入昵称");
        }
        final Dialog dialogLoginPwd = new Dialog(this, R.style.AlertDialogStyle);
        dialogLoginPwd.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        Button neg = (Button) view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoginPwd.dismiss();
            }
        });
        Button pos = (Button) view.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any check, so any trimmed text, even an empty one, is
                // posted as it is.
                dialogLoginPwd.dismiss();
                dialogProgress = new DialogProgress(UserCardMesActivity.this
                        , "请稍候");
                dialogProgress.show();
                if (type == 1) {
                    postName(edname.getText().toString().trim(), dialogProgress);
                } else {
                    postNick(edname.getText().toString().trim(), dialogProgress);
                }
            }
        });
        dialogLoginPwd.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera, pick or crop, is ignored, and the screen
        // stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {// 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();// 得到图片的全路径
                    Log.e("图片路径？？", data.getData() + "");
                    crop(uri);
                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {// 从相机返回的数据
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // This depends on tempFile being set, either by the camera item in onClick or
                    // by the restore in onCreate.
                    crop(Uri.fromFile(tempFile));
                } else {
                    StaticUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // 从剪切图片返回的数据
                if (data != null) {
                    // 拿到剪切数据
                    if (data != null) {
                        // The crop returns its image inside the intent under "data" because crop
                        // asked for return-data. The bitmap field keeps it for postImg and for
                        // display once the upload succeeds.
                        bitmap = (Bitmap) data.getParcelableExtra("data");
                        saveBitmapFile(bitmap);
                        // The progress dialog is stored in the field because postImg and its
                        // callbacks dismiss it through that field rather than through a parameter.
                        dialogProgress = new DialogProgress(UserCardMesActivity.this
                                , "请稍候");
                        dialogProgress.show();
                        postImg();

                    }
                }
            }

        }
    }

    // 裁剪
    private void crop(Uri uri) {
        // Asks the system crop activity for a 1:1 selection scaled to 250 by 250 pixels, with face
        // detection turned off. Its result comes back as PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // With return-data set, the cropped bitmap travels back in the result intent instead of
        // being written to a file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Sends the new name with the account's student guid and leaves every other profile field
     * empty. Here the session id is read from the "user0" store, whatever userPos is.
     */
    public void postName(final String name, final DialogProgress mdialogProgress) {
        OkHttpUtils
                .post()
                .url(Common.ip_eduser)
                .addParams("c_Photo", "")
                .addParams("c_StuName", name)
                .addParams("c_Sex", "")
                .addParams("c_IMEI", "")
                .addParams("sessionid", SpUtils.getPersistenceString(this,
                        "user0", "sessionID"))
                .addParams("teamguid", "")
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_Guid"))
                .addParams("c_Nick", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        // The reply is parsed with Gson, and its errcode string picks the outcome:
                        // "0" for success, "1" for the login dialog, anything else for a toast of
                        // errmsg.
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // Preferences and the label change only after the server accepts the
                            // name, so a failed request leaves both as they were.
                            SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                    "c_StuName", name);
                            mtvName.setText(name);
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(UserCardMesActivity.this, responedBean.getErrmsg());
                        }
                    }
                });

    }

    /**
     * Same request shape as postName, with the number in c_IMEI. The session id again comes from
     * "user" + 0, which is "user0".
     */
    public void postSimcode(final String simcode,final DialogProgress mdialogProgress) {
        OkHttpUtils
                .post()
                .url(Common.ip_eduser)
                .addParams("c_Photo", "")
                .addParams("c_StuName", "")
                .addParams("c_Sex", "")
                .addParams("c_IMEI", simcode)
                .addParams("sessionid", SpUtils.getPersistenceString(UserCardMesActivity.this, "user" +
                        0, "sessionID"))
                .addParams("teamguid", "")
                .addParams("studentguid", SpUtils.getPersistenceString
                        (UserCardMesActivity.this, "user" + Common.userPos, "c_Guid"))
                .addParams("c_Nick", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                    "c_IMEI", simcode);
                            mtv_simcode.setText(simcode);
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(UserCardMesActivity.this, responedBean.getErrmsg());
                        }
                    }
                });

    }

    /**
     * Unlike postName and postSimcode, this reads the session id from the current userPos store.
     */
    public void postSex(final String sex, final DialogProgress mdialogProgress) {
        OkHttpUtils.post().url(Common.ip_eduser)
                .addParams("c_Photo", "")
                .addParams("c_StuName", "")
                .addParams("c_Sex", sex)
                .addParams("c_IMEI", "")
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "sessionID"))
                .addParams("teamguid", "")
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "c_Guid"))
                .addParams("c_Nick", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // The stored value is normalised: "boy" is saved as "boy", and
                            // anything else is saved as "girl". This matches the two labels
                            // initView derives.
                            if (sex.equals("boy")) {
                                mtvSex.setText("男");
                                SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                        "c_Sex", "boy");
                            } else {
                                mtvSex.setText("女");
                                SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                        "c_Sex", "girl");
                            }
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(UserCardMesActivity.this, responedBean.getErrmsg());
                        }

                    }
                });
    }

    /**
     * Same request shape as postSex, with the session id taken from the current userPos store and
     * only c_Nick filled.
     */
    public void postNick(final String nick, final DialogProgress mdialogProgress) {
        OkHttpUtils.post().url(Common.ip_eduser)
                .addParams("c_Photo", "")
                .addParams("c_StuName", "")
                .addParams("c_Sex", "")
                .addParams("c_IMEI", "")
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "sessionID"))
                .addParams("teamguid", "")
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "c_Guid"))
                .addParams("c_Nick", nick)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // On success the label and the stored nickname are updated together, so
                        // the next initView shows the same value.
                        if (responedBean.getErrcode().equals("0")) {
                            mtvNick.setText(nick);
                            SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                    "c_Nick", nick);
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(UserCardMesActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }

    private void postClass() {
        OkHttpUtils.post().url(Common.ip_getteam)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "sessionID"))
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" +
                        Common.userPos, "c_Guid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {

                        }
                    }
                });
    }

    /**
     * Writes the bitmap into tempFile again as JPEG at quality 100, then uploads that file. The
     * write has to finish before the upload reads the file.
     */
    public void postImg() {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is uploaded when the photo could not be written.
            dialogProgress.dismiss();
            StaticUtils.showToast(this, "未找到存储卡，无法存储照片！");
            return;
        }
        // Multipart upload: the file goes in part "pic" under PHOTO_FILE_NAME, with type "0" and
        // the student guid. The session id comes from "user0".
        OkHttpUtils.post().addFile("pic", PHOTO_FILE_NAME, tempFile).url(Common.ip_uploadimg)
                .addParams("type", "0")
                .addParams("sessionid", SpUtils.getPersistenceString(UserCardMesActivity.this, "user" +
                        0, "sessionID"))
                .addParams("studentguid", SpUtils.getPersistenceString(UserCardMesActivity.this, "user" +
                        Common.userPos, "c_Guid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only closes the progress dialog and logs; the
                        // displayed photo and the stored photo stay unchanged.
                        dialogProgress.dismiss();
                        Log.d("PersonSetActivity", "ecse" + e.toString());

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // On code "0" the cropped bitmap is shown at once, and the server's
                        // c_Photo value is stored so that later visits load it in initView. If the
                        // key is missing, the JSONException leaves preferences unchanged, but the
                        // success toast still shows.
                        if (responedBean.getErrcode().equals("0")) {
                            dialogProgress.dismiss();
                            miv_face.setImageBitmap(bitmap);// 用ImageView显示出来
                            try {
                                JSONObject jsonObject_mes = new JSONObject(response);
                                String s = jsonObject_mes.getString("c_Photo");
                                SpUtils.savePersistence(UserCardMesActivity.this, "user" + Common.userPos,
                                        "c_Photo", s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            StaticUtils.showToast(UserCardMesActivity.this, "上传成功");
                        } else {
                            try {
                                JSONObject jsonObject_mes = new JSONObject(response);
                                // Any other code closes the dialog and opens the login dialog,
                                // whether or not the body has a c_Photo key.
                                jsonObject_mes.optString("c_Photo");
                                dialogProgress.dismiss();
                                loginDialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });

    }

    // 保存bitmap
    Bitmap bitmap;

    /**
     * Points tempFile at the same fixed file under the external storage root that the camera uses,
     * so a camera photo there is replaced by the cropped image. A write failure is only printed,
     * and the caller goes on to postImg regardless.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将图片压缩到流中
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
