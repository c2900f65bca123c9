/*
 * Shows and edits the signed-in user's profile. onCreate binds the views and restores a pending
 * photo path, then initView shows the progress dialog and getPersonMes fills the rows from a GET
 * request. In onClick, taps on the name, landline, email and phone rows open a text dialog
 * (change), and the sex row opens a two-item sheet; both send one field through postMes. The face
 * row starts a camera or gallery pick, which returns through onActivityResult to crop; the cropped
 * bitmap is then saved to tempFile and uploaded by postImg. dialogProgress, tempFile, bitmap and
 * loginDialog are shared across these paths.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.app.Dialog;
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

import com.teldator.xiaokedou.Bean.PersonBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Fragment.PwdDialogFragment;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonSetActivity extends Activity {
    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * earlier.
     */
    @Bind(R.id.iv_back)
    ImageView mivBack;

    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.iv_face)
    ImageView mivFace;
    @Bind(R.id.ly_face)
    AutoRelativeLayout mlyFace;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.ly_name)
    AutoRelativeLayout mlyName;
    @Bind(R.id.tv_sex)
    TextView mtvSex;
    @Bind(R.id.ly_sex)
    AutoRelativeLayout mlySex;
    @Bind(R.id.tv_number)
    TextView mtvNumber;
    @Bind(R.id.ly_number)
    AutoRelativeLayout mlyNumber;
    @Bind(R.id.tv_email)
    TextView mtvemail;
    @Bind(R.id.ly_email)
    AutoRelativeLayout mlyemail;
    @Bind(R.id.tv_phone)
    TextView mtvPhone;
    @Bind(R.id.ly_phone)
    AutoRelativeLayout mlyPhone;
    /**
     * Created in initView and shown when a request reports the session problem code: errcode 1 for
     * the profile and edit requests, or any non-"0" code in the upload.
     */
    LoginDialog loginDialog;
    @Bind(R.id.ly_qrcode)
    AutoRelativeLayout mlyQrcode;
    @Bind(R.id.ly_findpass)
    AutoRelativeLayout mlyFindPass;
    /**
     * One progress dialog serves every request. Each path shows it before sending and dismisses it
     * in the callbacks.
     */
    private DialogProgress dialogProgress;
    /* 头像名称 */
    private static final String PHOTO_FILE_NAME = "person_photo.jpg";
    /**
     * Shared by the camera branch and saveBitmapFile. The camera result reads this file back, so
     * it must be assigned before the capture intent is started; it is kept across recreation.
     */
    private File tempFile;
    /* 请求码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /* 从相册中选取 */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /* 剪切图片 */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Holds the cropped avatar from the crop result. postImg writes it to tempFile and, on
     * success, shows it in mivFace.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        AppManager.getAppManager().addActivity(this);
        // Binding has to follow setContentView, because the views must already be inflated for the
        // lookups to succeed.
        ButterKnife.bind(this);
        // The progress dialog must exist before initView, which shows it immediately.
        dialogProgress = new DialogProgress(PersonSetActivity.this, "请稍候");
        // Both checks are needed: the bundle is null on first launch, and the key holds null when
        // no photo was pending.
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

    private void initView() {
        // Created before the request starts, so the response callback can show it.
        loginDialog = new LoginDialog(PersonSetActivity.this);
        dialogProgress.show();
        getPersonMes(dialogProgress);
    }

    /**
     * 获取个人信息
     *
     * @param mdialogProgress
     */
    private void getPersonMes(final DialogProgress mdialogProgress) {

        // The session id is appended directly to the profile URL. It is read from the "user0"
        // preferences entry, as in the other two requests.
        OkHttpUtils
                .get()
                .url(Common.ip_getmember + SpUtils.getPersistenceString(PersonSetActivity.this, "user0", "sessionID"))
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("PersonSetActivity", e.toString());
                        // The dialog is dismissed on failure too, so the screen stays usable. The
                        // rows then keep their layout defaults.
                        mdialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        mdialogProgress.dismiss();
                        Gson gson = new Gson();
                        PersonBean personBean = gson.fromJson(response, PersonBean.class);
                        // Here errcode is compared as an int, while the edit and upload responses
                        // compare it as a String.
                        if (personBean.getErrcode() == 0) {
                            mtvName.setText(personBean.getName());
                            mtvPhone.setText(personBean.getPhone());
                            mtvNumber.setText(personBean.getLandline());
                            // Only "boy" shows 男; every other value, including "girl", shows 女.
                            if (personBean.getSex().equals("boy")) {
                                mtvSex.setText("男");
                            } else {
                                mtvSex.setText("女");
                            }
                            mtvemail.setText(personBean.getEmail());
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .build();
                            // The avatar URL is loaded asynchronously into mivFace and cached in
                            // memory and on disk, so reopening the screen can reuse it.
                            ImageLoader.getInstance().displayImage(personBean.getImg(), mivFace, options);

                        } else if (personBean.getErrcode() == 1) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(PersonSetActivity.this, personBean.getErrmsg());
                        }
                    }

                });
    }


    /**
     * One handler serves ten ids; the view id picks the branch.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.ly_face, R.id.ly_name, R.id.ly_sex, R.id.ly_number, R.id.ly_email, R.id.ly_phone, R.id.ly_findpass,R.id.ly_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            // The back icon behaves exactly like the back row.
            case R.id.iv_back:


                finish();
                break;
            // Both sheet items end in onActivityResult, then crop, then the upload.
            case R.id.ly_face:
                //更换头像
                new ActionSheetDialog(PersonSetActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (Environment.getExternalStorageState().equals(
                                                Environment.MEDIA_MOUNTED)) {
                                            // The camera is told to write its full-size photo to
                                            // this fixed file in the storage root. The result
                                            // branch then reads the file through tempFile instead
                                            // of the returned intent.
                                            tempFile = new File(Environment
                                                    .getExternalStorageDirectory(),
                                                    PHOTO_FILE_NAME);
                                            // 从文件中创建uri
                                            Uri uri = Uri.fromFile(tempFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CAREMA
                                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                                        } else {
                                            StaticUtils.showToast(PersonSetActivity.this, "未找到存储卡,无法存储照片");
                                        }
                                    }
                                })
                        .addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // The gallery returns the chosen image's Uri in the result
                                        // intent. The PHOTO_REQUEST_GALLERY branch passes it to
                                        // crop.
                                        Intent intentchoosephoto = new Intent(Intent.ACTION_PICK);
                                        intentchoosephoto.setType("image/*");
                                        // 打开相册，获取图片的返回值
                                        startActivityForResult(intentchoosephoto, PHOTO_REQUEST_GALLERY);
                                    }
                                }).show();

                break;

            case R.id.ly_name:
                change(1, "修改姓名");
                break;
            case R.id.ly_sex:
                // Sex has no text dialog. Each item posts type 2 directly, with "boy" or "girl" as
                // the value.
                new ActionSheetDialog(PersonSetActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dialogProgress.show();

                                        postMes(dialogProgress, 2, "boy");
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dialogProgress.show();

                                        postMes(dialogProgress, 2, "girl");
                                    }
                                }).show();
                break;

            // The type codes map to form fields in postMes: 1 is name, 3 landline, 4 email, 5
            // phone. Code 2 is used only by the sex sheet.
            case R.id.ly_number:
                change(3, "请输入座机");

                break;
            case R.id.ly_email:
                change(4, "请输入邮件");
                break;
            case R.id.ly_phone:
                change(5, "请输入号码");
                break;
            case R.id.ly_findpass:

                // The password dialog is shown as a fragment with the tag "hello".
                PwdDialogFragment pwdDialogFragment = new PwdDialogFragment();
                pwdDialogFragment.show(getFragmentManager(), "hello");

                break;
            case R.id.ly_qrcode:
                // The QR code screen is opened without extras and without expecting a result.
                Intent intent = new Intent(this,QrCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results fall through with no message.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                // 从相册返回的数据
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    Log.e("图片路径？？", data.getData() + "");
                    crop(uri);
                }

            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // 从相机返回的数据
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The camera result ignores data. The photo is already at tempFile, whose path
                    // survives recreation through the saved state.
                    crop(Uri.fromFile(tempFile));
                } else {
                    StaticUtils.showToast(PersonSetActivity.this, "未找到存储卡,无法存储照片");
                }

            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // 从剪切图片返回的数据
                if (data != null) {
                    if (data != null) {
                        // The bitmap arrives in the "data" extra because crop asked for
                        // return-data. saveBitmapFile then points tempFile at the fixed file and
                        // writes it, which the gallery path needs because it never set tempFile.
                        bitmap = (Bitmap) data.getParcelableExtra("data");

                        saveBitmapFile(bitmap);
                        dialogProgress.show();
                        // dialogProgress is passed in, so the dismiss calls inside postImg act on
                        // the shared dialog.
                        postImg(dialogProgress);


                    }



                }

            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop request is handled by whatever app answers this action, with the picked or
        // captured image as input.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // With return-data true, the cropped 250×250 bitmap comes back inside the result intent
        // rather than as a file.
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 修改弹窗
     */
    private void change(final int type, String title) {

        // The dialog width is 85% of the display width, cast to int. For example, a 1080 px wide
        // display gives 1080 × 0.85 = 918 px.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        View view = getLayoutInflater().inflate(R.layout.view_edalertdialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        final EditText ed = (EditText) view.findViewById(R.id.ed);
        ed.setHint(title);
        // Only the phone dialog switches to a numeric keyboard; the landline dialog accepts any
        // text.
        if (type == 5) {
            ed.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        TextView tvtitle = (TextView) view.findViewById(R.id.txt_title);
        tvtitle.setText(title);
        // A plain Dialog using the custom view and R.style.AlertDialogStyle. The negative button
        // only closes it.
        final Dialog dialogLoginPwd = new Dialog(this, R.style.AlertDialogStyle);
        dialogLoginPwd.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        Button neg = (Button) view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialogLoginPwd.dismiss();
            }
        });
        Button pos = (Button) view.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Input is trimmed before the check, so "   " counts as empty and shows a toast.
                if (!ed.getText().toString().trim().equals("")) {
                    switch (type) {
                        // Name and landline are posted without validation.
                        case 1:
                            dialogProgress.show();

                            postMes(dialogProgress, type, ed.getText().toString().trim());
                            dialogLoginPwd.dismiss();
                            break;
                        case 3:
                            dialogProgress.show();
                            postMes(dialogProgress, type, ed.getText().toString().trim());
                            dialogLoginPwd.dismiss();
                            break;
                        // Email and phone are posted only if JudgeUtil accepts them. Otherwise the
                        // dialog stays open with a toast, so the user can correct the entry.
                        case 4:
                            //邮箱
                            if (JudgeUtil.isEmail(ed.getText().toString().trim())) {
                                dialogProgress.show();

                                postMes(dialogProgress, type, ed.getText().toString().trim());
                                dialogLoginPwd.dismiss();
                            } else {
                                StaticUtils.showToast(PersonSetActivity.this, "请输入正确的邮箱地址");

                            }
                            break;
                        case 5:
                            //手机号
                            if (JudgeUtil.isPhone(ed.getText().toString().trim())) {
                                dialogProgress.show();

                                postMes(dialogProgress, type, ed.getText().toString().trim());
                                dialogLoginPwd.dismiss();
                            } else {

                                StaticUtils.showToast(PersonSetActivity.this, "请输入正确的手机号码");
                            }

                            break;
                    }


                } else {
                    StaticUtils.showToast(PersonSetActivity.this, "请输入内容");
                }

            }
        });

        // Each call builds and shows a new dialog.
        dialogLoginPwd.show();

    }

    /**
     * Re-encodes bitmap into tempFile as JPEG at quality 100, then uploads that file. It runs
     * after saveBitmapFile, which sets both tempFile and the saved image.
     */
    public void postImg(final DialogProgress mdiaprogress) {


        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is uploaded when the photo could not be written.
            mdiaprogress.dismiss();
            StaticUtils.showToast(PersonSetActivity.this, "未找到存储卡,无法存储照片");
            // Returning here skips the request entirely.
            return;
        }


        // Sent as a multipart POST: the file goes under the "pic" field with the fixed name, plus
        // type "1", the session id and a student guid.
        OkHttpUtils
                .post()
                .addFile("pic", "person_photo.jpg", tempFile)
                .url(Common.ip_uploadimg)
                .addParams("type", "1")
                .addParams("sessionid", SpUtils.getPersistenceString(PersonSetActivity.this, "user0", "sessionID"))
                .addParams("studentguid", SpUtils.getPersistenceString(PersonSetActivity.this, "user" + Common.userPos, "c_Guid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdiaprogress.dismiss();
                        Log.d("PersonSetActivity", "ecse" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        Gson gson = new Gson();
                        ResponedBean responedBean = gson.fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // On success, the local bitmap is shown directly instead of reloading
                            // the avatar from the server.
                            mdiaprogress.dismiss();
                            mivFace.setImageBitmap(bitmap);
                            StaticUtils.showToast(PersonSetActivity.this, "上传成功");

                        } else {
                            JSONObject jsonObject = null;
                            try {
                                // Any other code closes the dialog and opens the login dialog,
                                // whether or not the body has a c_Photo key.
                                jsonObject = new JSONObject(response);

                                String photo = jsonObject.optString("c_Photo");
                                // The shared field is dismissed here. It is the same object as
                                // mdiaprogress, because onActivityResult passes the field in.
                                dialogProgress.dismiss();
                                loginDialog.show();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });


    }



    public void postMes(final DialogProgress mdialogress, final int type, final String mes) {
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(Common.ip_editmember);
        postFormBuilder.addParams("sessionid", SpUtils.getPersistenceString(PersonSetActivity.this, "user0", "sessionID"));
        switch (type) {
            case 1:
                postFormBuilder.addParams("name", mes);
                postFormBuilder.addParams("sex", "");
                postFormBuilder.addParams("landline", "");
                postFormBuilder.addParams("email", "");
                postFormBuilder.addParams("phone", "");
                break;
            case 2:
                postFormBuilder.addParams("name", "");


                postFormBuilder.addParams("sex", mes);
                postFormBuilder.addParams("landline", "");
                postFormBuilder.addParams("email", "");
                postFormBuilder.addParams("phone", "");
                break;
            case 3:
                postFormBuilder.addParams("name", "");
                postFormBuilder.addParams("sex", "");
                postFormBuilder.addParams("landline", mes);
                postFormBuilder.addParams("email", "");
                postFormBuilder.addParams("phone", "");
                break;
            case 4:
                postFormBuilder.addParams("name", "");
                postFormBuilder.addParams("sex", "");
                postFormBuilder.addParams("landline", "");
                postFormBuilder.addParams("email", mes);
                postFormBuilder.addParams("phone", "");
                break;
            case 5:
                postFormBuilder.addParams("name", "");
                postFormBuilder.addParams("sex", "");
                postFormBuilder.addParams("landline", "");
                postFormBuilder.addParams("email", "");
                postFormBuilder.addParams("phone", mes);
                break;

        }
        // The callbacks capture type and mes, so the response can update the row that was edited.
        postFormBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogress.dismiss();
                        Log.d("PersonSetActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("PersonSetActivity", response);
                        // The dialog is closed before parsing, whatever the errcode.
                        mdialogress.dismiss();
                        Gson gson = new Gson();
                        ResponedBean responedBean = gson.fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // On success, only the matching row is updated with the value that was
                            // sent; the profile is not fetched again.
                            switch (type) {
                                case 1:
                                    mtvName.setText(mes);
                                    break;
                                case 2:
                                    // The same rule as when loading: "boy" shows 男, anything else
                                    // 女.
                                    if (mes.equals("boy")) {
                                        mtvSex.setText("男");
                                    } else {
                                        mtvSex.setText("女");
                                    }
                                    break;
                                case 3:
                                    mtvNumber.setText(mes);
                                    break;
                                case 4:
                                    mtvemail.setText(mes);
                                    break;
                                case 5:
                                    mtvPhone.setText(mes);
                                    break;
                            }
                            StaticUtils.showToast(PersonSetActivity.this, "修改成功");

                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(PersonSetActivity.this, responedBean.getErrmsg());
                        }
                    }

                });
    }


    /**
     * 保存bitmap到本地
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // The same fixed path as the camera branch, so tempFile is set whichever source the image
        // came from.
        tempFile = new File(Environment.getExternalStorageDirectory(), "person_photo.jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // Errors are only printed here: postImg writes the file again and uploads nothing if
            // that fails.
            e.printStackTrace();
        }

    }
}
