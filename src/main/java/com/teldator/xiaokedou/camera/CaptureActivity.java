/*
 * Scans QR codes from the camera preview and binds the card they name. The surface callback opens
 * the camera once the preview surface exists and releases it when the surface goes. Every preview
 * frame is decoded until a code is found; scanning then pauses while one bind request is posted.
 * Success closes the screen, a refused code or network error resumes scanning with that code held
 * back, and an expired session brings up the login dialog.
 */
package com.teldator.xiaokedou.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.teldator.xiaokedou.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Binds a student card: reads the card's QR code (its device code) from the camera preview and
 * posts it with the extra "sessionid". After the first card ("isfirstbind" "1", from login or
 * register) the user logs in again, which loads the card and leads into the first-run guide.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView msv_preview;
    private Camera mcamera;
    private String sessionid;
    private String isfirstbind;
    /** a code is being posted: frames are skipped until the answer */
    private boolean mbinding;
    /** the code the platform last refused: the same card in front of the camera is not sent again */
    private String mrefused;
    private DialogProgress dialogProgress;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        AppManager.getAppManager().addActivity(this);
        // Both extras are read once: sessionid goes with every bind request, and isfirstbind
        // decides whether login follows success.
        sessionid = getIntent().getStringExtra("sessionid");
        isfirstbind = getIntent().getStringExtra("isfirstbind");
        dialogProgress = new DialogProgress(this, "正在绑定");
        loginDialog = new LoginDialog(this);
        msv_preview = (SurfaceView) findViewById(R.id.sv_preview);
        // The camera is not opened here; it waits for surfaceCreated, since the preview needs a
        // ready surface.
        msv_preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening or starting fails, the error is logged and toasted and no frames arrive.
            // A camera already opened stays in mcamera for surfaceDestroyed to release.
            mcamera = Camera.open();
            mcamera.setDisplayOrientation(90);
            mcamera.setPreviewDisplay(holder);
            mcamera.setPreviewCallback(this);
            mcamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CaptureActivity", "camera", e);
            StaticUtils.showToast(this, "无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview callback is removed before stopping so no frame reaches onPreviewFrame after
        // release. mcamera is cleared so a later destroy does nothing.
        if (mcamera != null) {
            mcamera.setPreviewCallback(null);
            mcamera.stopPreview();
            mcamera.release();
            mcamera = null;
        }
    }

    /** One NV21 preview frame: its luminance plane is searched for a QR code. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving at preview rate while a request is out; without this guard one card
        // would be posted many times.
        if (mbinding) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is used: NV21 data begins with the width by height luminance bytes,
        // which is all the reader needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String devcode = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // A refused code stays ignored. E.g. after card A is refused, frames of A return here,
            // while card B is posted and, if refused, takes A's place.
            if (devcode.equals(mrefused)) {
                return;
            }
            mbinding = true;
            dialogProgress.show();
            postBindCard(devcode);
        } catch (ReaderException e) {
            // no code in this frame
        }
    }

    private void postBindCard(final String devcode) {
        OkHttpUtils.post()
                .url(Common.ip_bindcard)
                .addParams("sessionid", sessionid)
                .addParams("devcode", devcode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogProgress.dismiss();
                        StaticUtils.showToast(CaptureActivity.this, "请检查网络");
                        // A network failure is treated like a refusal: the code is held back and
                        // scanning resumes.
                        mrefused = devcode;
                        mbinding = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("CaptureActivity", response);
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        // errcode "0" is success. "1" shows the login dialog and leaves mbinding
                        // set, so scanning stays paused. Any other code shows errmsg and resumes
                        // scanning with that code held back.
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(CaptureActivity.this, "绑定成功");
                            if ("1".equals(isfirstbind)) {
                                startActivity(new Intent(CaptureActivity.this, LoginActivity.class));
                            }
                            finish();
                        } else if (responedBean.getErrcode().equals("1")) {
                            loginDialog.show();
                        } else {
                            StaticUtils.showToast(CaptureActivity.this, responedBean.getErrmsg());
                            mrefused = devcode;
                            mbinding = false;
                        }
                    }
                });
    }
}
