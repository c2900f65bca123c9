/*
 * Tests binding a student card by scanning a QR code in CaptureActivity under Robolectric, with
 * ShadowCamera taking the frames the test builds. start launches the activity with a session from
 * newAccount and the first-bind flag. open fires the preview surface's creation callbacks and
 * returns the shadow of the camera the activity holds. frame builds NV21 frames that are either
 * blank or show a QR code. The tests feed frames, wait for the toast, and then check whether the
 * activity finishes and what it starts.
 */
package com.teldator.xiaokedou.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.activity.GuideParActivity;
import com.teldator.xiaokedou.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.teldator.xiaokedou.TestSupport.PASSWORD;
import static com.teldator.xiaokedou.TestSupport.login;
import static com.teldator.xiaokedou.TestSupport.newAccount;
import static com.teldator.xiaokedou.TestSupport.next;
import static com.teldator.xiaokedou.TestSupport.startServer;
import static com.teldator.xiaokedou.TestSupport.toast;
import static com.teldator.xiaokedou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera is a device: Robolectric's ShadowCamera hands the preview frames the test makes. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    /** Opens the bind screen, lets its preview surface appear and answers the camera it opened. */
    private ShadowCamera open(CaptureActivity capture) {
        // The fake holder only records callbacks, so each surfaceCreated is called by hand to let
        // the activity open its camera.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the private field mcamera by reflection, and it must already be
        // previewing.
        ShadowCamera camera = shadowOf((Camera) ReflectionHelpers.getField(capture, "mcamera"));
        assertTrue(camera.isPreviewing());
        return camera;
    }

    /** An NV21 preview frame of the camera's preview size showing a QR code of text, or a blank one. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full Y plane plus a half-size VU plane: width * height * 3 / 2 bytes, for
        // example 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the luminance plane white.
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code is a square of the shorter side in the top-left corner. Only Y bytes at y *
            // width + x are written, so the rest stays as filled.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    private CaptureActivity start(String session) {
        // Both extras are strings; setup takes the activity through create, start and resume.
        Intent intent = new Intent().putExtra("sessionid", session).putExtra("isfirstbind", "1");
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    @Test
    public void theFirstCardIsReadFromThePreviewBoundAndLoginLeadsIntoTheGuide() throws Exception {
        CaptureActivity capture = start(newAccount("13700000004", null));
        ShadowCamera camera = open(capture);
        Camera real = ReflectionHelpers.getField(capture, "mcamera");
        // A blank frame comes first, so the scan must pass over a frame with no code before the
        // card binds.
        camera.invokePreviewCallback(frame(real, null));
        camera.invokePreviewCallback(frame(real, "860001000000011"));
        waitFor(() -> "绑定成功".equals(toast()));
        // A bind starts LoginActivity and finishes the scan. Logging into the new account then
        // leads to GuideParActivity.
        next(capture, LoginActivity.class);
        assertTrue(capture.isFinishing());
        next(login("13700000004", PASSWORD), GuideParActivity.class);
    }

    @Test
    public void anUnknownCardToastsAndScanningGoesOn() throws Exception {
        CaptureActivity capture = start(newAccount("13700000005", null));
        ShadowCamera camera = open(capture);
        Camera real = ReflectionHelpers.getField(capture, "mcamera");
        // An unknown card only toasts: the activity stays open and starts nothing, and a later
        // frame with a known card still binds.
        camera.invokePreviewCallback(frame(real, "999"));
        waitFor(() -> "没有此学生卡".equals(toast()));
        assertFalse(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
        camera.invokePreviewCallback(frame(real, "860001000000022"));
        waitFor(capture::isFinishing);
        assertEquals("绑定成功", toast());
    }
}
