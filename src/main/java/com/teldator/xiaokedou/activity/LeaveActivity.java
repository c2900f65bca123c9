/*
 * Shows a leave-request form for one of the students stored on the device, lets the user pick the
 * student, reason type, start and end time and an optional photo, and submits the form to the
 * server. Student names, codes and ids are read through SpUtils under keys "user0", "user1" and so
 * on, and the index of the chosen list row, kept in itemposition, selects the entry for every
 * later lookup. On submit all text fields are checked first. If a photo is shown, it is written to
 * a file and uploaded, and the photo path from the reply is then sent with the form in postLeave;
 * otherwise the form goes out straight away. The time picker and the two dropdown lists write
 * their choice into the form's text views, and camera and gallery results come back through
 * onActivityResult, which rotates, saves and shows the image.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.BitmapUtil;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.ActionSheetDialog;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.View.QNumberPicker;
import com.teldator.xiaokedou.adapter.PopNameAdapter;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private, not private, so the binder class in the same package can
 * assign and clear them.
 */
public class LeaveActivity extends Activity {

    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.iv_back)
    ImageView mivBack;
    /**
     * One picker serves both time fields; timeid records which of the two opened it.
     */
    TimePickerView pvTime;

    private ImageView miv_leave;
    /**
     * Holds the file the camera writes to, and the JPEG that saveBitmapFile and postImg write and
     * upload; its path is kept across recreation by onSaveInstanceState.
     */
    private File tempFile;

    @Bind(R.id.ed_name)
    TextView medName;
    @Bind(R.id.ed_number)
    TextView medNumber;
    @Bind(R.id.ed_class)
    TextView medClass;
    @Bind(R.id.ed_custody)
    EditText medCustody;
    @Bind(R.id.ed_custodyphone)
    EditText medCustodyPhone;
    @Bind(R.id.ed_reasontype)
    TextView medReasonType;
    @Bind(R.id.ed_reasonmes)
    EditText medReasonMes;
    @Bind(R.id.ed_timebegin)
    TextView medTimebegin;
    @Bind(R.id.ed_timeend)
    TextView medTimeend;
    @Bind(R.id.btn_choose)
    Button mbtnChoose;
    @Bind(R.id.btn_submit)
    Button mbtnSubmit;
    @Bind(R.id.btn_cancel)
    Button mbtnCancel;
    @Bind(R.id.tv_report)
    TextView mtvReport;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * The camera output and the saved upload copy share this one name in the external storage
     * root, so each new photo replaces the previous one.
     */
    private static final String PHOTO_FILE_NAME = "leave_photo.jpg";

    LoginDialog loginDialog;
    DialogProgress mdialogProgress;
    /**
     * The latest rotated photo; postImg encodes it again into tempFile, so it has to be set before
     * a photo is uploaded, which onActivityResult does whenever it makes the image visible.
     */
    Bitmap bitmap;


    /**
     * Exactly three entries; showReasonPopupWindow loops over indices 0 to 2 and sizes its popup
     * for three rows.
     */
    private String[] reasontypes = {"病假", "事假", "其他"};
    /**
     * Both popups are built on their first show and reused after that.
     */
    PopupWindow popupWindow;
    PopupWindow popupReasonWindow;
    /**
     * Row index of the chosen student in the stored user list, -1 until a name is picked; it is
     * also handed to the report screen as "position".
     */
    int itemposition;
    private List<HashMap<String, Object>> mnames;
    private List<HashMap<String, Object>> mreasontypes;

    /**
     * The server path of the uploaded photo, taken from the c_Photo field of the upload reply;
     * when no photo is sent it stays empty, and postLeave then sends "," as pic.
     */
    String imgurl = "";
    /**
     * Set to "start" or "end" by onClick just before the picker opens, and read by the picker's
     * callback.
     */
    private String timeid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_leave);
        AppManager.getAppManager().addActivity(this);
        itemposition = -1;
        // Binding must follow setContentView, so the ids exist in the inflated layout; initView
        // then uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // The camera may be in front when the system recreates this screen; its photo is in the
        // file kept here.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            // The path saved in onSaveInstanceState is restored here, so a camera result arriving
            // after recreation can still find its file.
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            // Only the path string is saved; onCreate rebuilds the File from it.
            outState.putString("tempFile", tempFile.getPath());
        }
    }


    private void initView() {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //初始时间为当前时间
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // equals is called on timeid, so the picker has to be opened through onClick,
                // which sets it first.
                if (timeid.equals("start")) {
                    medTimebegin.setText(getTime(date));
                } else {
                    medTimeend.setText(getTime(date));
                }

            }
        });

        loginDialog = new LoginDialog(this);
        // This progress dialog is shown on submit and dismissed in the network callbacks of
        // postImg and postLeave.
        mdialogProgress = new DialogProgress(this, "上传中");

        // The photo view is not bound like the others; its visibility is what tells the submit
        // button whether a photo is attached.
        miv_leave = (ImageView) findViewById(R.id.iv_leave);

        medName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    /**
     * 获取时间方法
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call, so this static method shares no state; the output
        // has a four-digit year, month and day, then a 24-hour hour and minute, with no seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Every id here is also wired by the binder; ed_number, ed_class and ed_custody are listed but
     * fall through to default and do nothing.
     */
    @OnClick({R.id.ly_back, R.id.iv_back, R.id.tv_report, R.id.ed_name, R.id.ed_number, R.id.ed_class, R.id.ed_custody,
            R.id.ed_reasontype, R.id.ed_timebegin, R.id.ed_timeend,
            R.id.btn_choose, R.id.btn_submit, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_report:
                Intent intent = new Intent(this, LeaveReportActivity.class);
                // itemposition is -1 if no student has been picked yet.
                intent.putExtra("position", itemposition);
                startActivity(intent);
                break;
            case R.id.ed_name:
                showPopupWindow(medName);
                break;
            case R.id.ed_reasontype:
                showReasonPopupWindow(medReasonType);
                break;
            case R.id.ed_timebegin:
                // timeid must be set before show so that the picker's callback writes to the right
                // field.
                timeid = "start";
                pvTime.show();
                break;
            case R.id.ed_timeend:
                timeid = "end";
                pvTime.show();
                break;
            case R.id.btn_choose:
                new ActionSheetDialog(this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍一张", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // 激活相机
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
                                        // 判断存储卡是否可用，存储照片文件
                                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                            // The camera is told to write the full image to
                                            // tempFile; onActivityResult reads it back from that
                                            // same path.
                                            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                                            Uri uri = Uri.fromFile(tempFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                                        } else {
                                            StaticUtils.showToast(LeaveActivity.this, "未找到存储卡,无法存储照片！");
                                        }
                                    }
                                }).addSheetItem("相机中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The gallery result arrives as a content Uri in the returned
                                // intent's data, which onActivityResult resolves to a file.
                                Intent intentchoosephoto = new Intent("android.intent.action.PICK");
                                intentchoosephoto.setType("image/*");
                                startActivityForResult(intentchoosephoto, PHOTO_REQUEST_GALLERY);
                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // checkMes covers only the text fields; the photo is optional.
                if (checkMes()) {
                    // The dialog stays up across the upload and the form post; each path dismisses
                    // it in its own callbacks.
                    mdialogProgress.show();
                    // A visible photo means onActivityResult has stored one, so it is uploaded
                    // first and postImg then calls postLeave with the returned path.
                    if (miv_leave.getVisibility() == View.VISIBLE) {
                        postImg();
                    } else {
                        postLeave();
                    }
                } else {
                    StaticUtils.showToast(this, "请填写所有信息");
                }

                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void yearAndMouth(int year, QNumberPicker monthPicker, QNumberPicker dayPicker) {
        //闰年
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            if (monthPicker.getValue() == 2) {
                dayPicker.setMaxValue(29);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            } else if (monthPicker.getValue() == 4 || monthPicker.getValue() == 6 || monthPicker.getValue() == 9 || monthPicker.getValue() == 11) {
                dayPicker.setMaxValue(30);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            } else {
                dayPicker.setMaxValue(31);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            }
        } else {
            if (monthPicker.getValue() == 2) {
                dayPicker.setMaxValue(28);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            } else if (monthPicker.getValue() == 4 || monthPicker.getValue() == 6 || monthPicker.getValue() == 9 || monthPicker.getValue() == 11) {
                dayPicker.setMaxValue(30);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            } else {
                dayPicker.setMaxValue(31);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            }
        }


    }

    private void showPopUp(View v) {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.GRAY);
        TextView tv = new TextView(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setText("I'm a pop -----------------------------!");
        tv.setTextColor(Color.WHITE);
        layout.addView(tv);
        popupWindow = new PopupWindow(layout, 200, 400);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Log.d("location", location[0] + "//" + location[1]);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
    }

    /**
     * On the first call the student list is built from stored data and the popup is created; later
     * calls reuse it, so the list is not rebuilt while this activity lives.
     */
    private void showPopupWindow(View parent) {
        if (popupWindow == null) {
            mnames = new ArrayList<>();

            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_name, null);    //popupwindow填充的view
            ListView lv_group = (ListView) view.findViewById(R.id.lv_name);

            // The number of students is the size of the message list in the JSON stored under
            // user0/usermes; each name is then read from its own "user" + j entry.
            LoginBean userBean = new Gson().fromJson(SpUtils.getPersistenceString(this, "user0", "usermes"), LoginBean.class);

            for (int j = 0; j < userBean.getMessage().size(); j++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", SpUtils.getPersistenceString(this, "user" + j, "c_StuName"));
                mnames.add(map);
            }

            PopNameAdapter groupAdapter = new PopNameAdapter(mnames, this);
            lv_group.setAdapter(groupAdapter);
            Log.d("location", parent.getWidth() + "//" + parent.getHeight());
            // The width matches the anchor field and the height is one anchor height per student,
            // e.g. a 120 px field with 3 students gives a 360 px popup.
            popupWindow = new PopupWindow(view, parent.getWidth(), parent.getHeight() * userBean.getMessage().size());
            lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // The row index becomes itemposition, which postImg, postLeave and the report
                    // screen use to pick the "user" + index entry.
                    itemposition = position;
                    medName.setText((String) mnames.get(position).get("name"));
                    medNumber.setText(SpUtils.getPersistenceString(LeaveActivity.this, "user" + position, "c_StuCode"));
                    // The class text is the grade name followed directly by the team name, with no
                    // separator.
                    medClass.setText(SpUtils.getPersistenceString(LeaveActivity.this, "user" + position, "c_GradeName") + SpUtils.getPersistenceString(LeaveActivity.this, "user" + position, "c_TeamName"));


                }
            });
        }
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        Log.d("location", location[0] + "//" + location[1]);
        // Places the popup's top-left corner at the anchor's left edge, just below it, in screen
        // coordinates.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
    }

    /**
     * Reuses the student popup's layout and adapter to show the three reason types, built once
     * like the student list.
     */
    private void showReasonPopupWindow(View parent) {
        if (popupReasonWindow == null) {
            mreasontypes = new ArrayList<>();

            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_name, null);    //popupwindow填充的view
            ListView lv_group = (ListView) view.findViewById(R.id.lv_name);

            for (int j = 0; j < 3; j++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", reasontypes[j]);
                mreasontypes.add(map);
            }

            PopNameAdapter groupAdapter = new PopNameAdapter(mreasontypes, this);
            lv_group.setAdapter(groupAdapter);
            Log.d("location", parent.getWidth() + "//" + parent.getHeight());
            // Three rows tall, one anchor height each, to match the three entries.
            popupReasonWindow = new PopupWindow(view, parent.getWidth(), parent.getHeight() * 3);
            lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (popupReasonWindow != null) {
                        popupReasonWindow.dismiss();
                    }
                    // Only the text is stored; postLeave sends this displayed text as leavetype.
                    medReasonType.setText((String) mreasontypes.get(position).get("name"));
                }
            });
        }
        popupReasonWindow.setFocusable(true);
        popupReasonWindow.setOutsideTouchable(true);
        popupReasonWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        Log.d("location", location[0] + "//" + location[1]);
        popupReasonWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
    }


    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.linegreen)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so any earlier photo and its visible state stay as they
        // were.
        if (resultCode == RESULT_OK) { // 如果返回码是可以用的
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.d("图片路径1？？", data.getData() + "");
                    try {
                        Bitmap photoBmp;
                        // The picked Uri is resolved to a file, decoded in compressed form and
                        // then rotated by the angle getBitmapDegree reads from that file.
                        File file = BitmapUtil.getFileFromMediaUri(LeaveActivity.this, uri);
                        photoBmp = BitmapUtil.getCompBitmapFromUri(LeaveActivity.this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);

                        // The saved copy overwrites tempFile, which is the file postImg uploads.
                        saveBitmapFile(bitmap);

                        // Making the image visible marks a photo as attached for the submit
                        // button.
                        miv_leave.setVisibility(View.VISIBLE);
                        miv_leave.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        // If reading the image fails, the view is left as it was and no photo is
                        // marked.
                        e.printStackTrace();
                    }

                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) { // 如果是调用相机
                // The camera path reads tempFile, which the "拍一张" handler set before launching the
                // camera.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        Bitmap photoBmp = null;
                        File file = BitmapUtil.getFileFromMediaUri(LeaveActivity.this, Uri.fromFile(tempFile));
                        photoBmp = BitmapUtil.getCompBitmapFromUri(LeaveActivity.this, Uri.fromFile(file));
                        int degree = BitmapUtil.getBitmapDegree(file.getAbsolutePath());
                        bitmap = BitmapUtil.rotateBitmapByDegree(photoBmp, degree);

                        saveBitmapFile(bitmap);

                        miv_leave.setVisibility(View.VISIBLE);
                        miv_leave.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    StaticUtils.showToast(this, "未找到存储卡,无法存储照片！");
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) { // 取得裁剪后的图片
                if (data != null) {
                    if (data != null) {
                        bitmap = data.getParcelableExtra("data");
                    }
                }
            }
        }
    }

    /**
     * Writes bitmap into tempFile as a JPEG at quality 100 and uploads it as the multipart field
     * pic, together with type 2, the session id stored for user0 and the chosen student's guid.
     */
    public void postImg() {

        // try-with-resources closes the stream even when writing fails; a failure is only printed,
        // and the upload still goes ahead with whatever the file holds.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//压缩位图
            bos.flush();//输出

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        OkHttpUtils.post()
                .addFile("pic", PHOTO_FILE_NAME, tempFile)
                .url(Common.ip_uploadimg)
                .addParams("type", "2")
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" + itemposition, "c_Guid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the dialog is closed and nothing else happens; the
                        // form stays filled in.
                        mdialogProgress.dismiss();
                        Log.d("LeaveActivity", "ecse" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("LeaveActivity", response);
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // Errcode "0" means success: the photo path is read from c_Photo and the
                        // form post is chained, with the progress dialog still showing until
                        // postLeave's callbacks.
                        if (responedBean.getErrcode().equals("0")) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                imgurl = jsonObject.getString("c_Photo");
                                postLeave();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // For any other code the dialog is closed; loginDialog follows
                                // only if c_Photo can be read from the reply.
                                mdialogProgress.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                jsonObject.getString("c_Photo");
                                loginDialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * tempFile is always reset to the fixed path before writing, so a gallery pick also ends up in
     * the file that postImg sends.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile))) {
            // Quality 100 keeps the full JPEG detail; postImg encodes the same bitmap again before
            // uploading.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//压缩位图
            bos.flush();//输出

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every form field, trimmed, plus the team, school and student guids of the chosen
     * "user" + itemposition entry; the session id always comes from user0, whichever student is
     * chosen.
     */
    public void postLeave() {
        OkHttpUtils.post()
                .url(Common.ip_leave)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .addParams("stuname", medName.getText().toString().trim())
                .addParams("stucode", medNumber.getText().toString().trim())
                .addParams("teamguid", SpUtils.getPersistenceString(this, "user" + itemposition, "c_MemTeamGuid"))
                .addParams("schoolguid", SpUtils.getPersistenceString(this, "user" + itemposition, "schoolguid"))
                .addParams("studentguid", SpUtils.getPersistenceString(this, "user" + itemposition, "c_Guid"))
                .addParams("guardian", medCustody.getText().toString().trim())
                .addParams("guardianphone", medCustodyPhone.getText().toString().trim())
                .addParams("leavetype", medReasonType.getText().toString().trim())
                .addParams("reason", medReasonMes.getText().toString().trim())
                .addParams("startdate", medTimebegin.getText().toString().trim())
                .addParams("enddate", medTimeend.getText().toString().trim())
                .addParams("pic", imgurl + ",")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mdialogProgress.dismiss();
                        Log.d("LeaveActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before the reply is examined, so it never stays
                        // open after a response.
                        mdialogProgress.dismiss();
                        Log.d("LeaveActivity", response);
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // Errcode "0" opens the report screen for the same student and shows the
                        // success toast; "1" shows the login dialog; any other code shows the
                        // server's errmsg.
                        if (responedBean.getErrcode().equals("0")) {
                            Intent intent = new Intent(LeaveActivity.this, LeaveReportActivity.class);
                            intent.putExtra("position",itemposition);
                            startActivity(intent);
                            StaticUtils.showToast(LeaveActivity.this, "已成功提交，在审核中");
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(LeaveActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }


    /**
     * Returns true only when all nine text fields are non-blank after trimming; a field holding
     * only spaces counts as empty.
     */
    public boolean checkMes() {
        if (medName.getText().toString().trim().equals("") || medNumber.getText().toString().trim().equals("") || medClass.getText().toString().trim().equals("") ||
                medCustody.getText().toString().trim().equals("") || medCustodyPhone.getText().toString().trim().equals("") || medReasonType.getText().toString().trim().equals("") || medReasonMes.getText().toString().trim().equals("") ||
                medTimebegin.getText().toString().trim().equals("") || medTimeend.getText().toString().trim().equals("")
                ) {
            return false;
        } else {
            return true;
        }
    }

}
