/*
 * Drives the QR scan screen on Robolectric's camera. A shadow records the camera the screen opens,
 * a helper paints a QR code into a synthetic preview frame, and that frame is pushed through the
 * preview callback. A code placed inside the configured scan area must be decoded and returned as
 * the activity result. A code outside the area must be ignored while the preview keeps running.
 */
package com.eltetor.integrate.sdk.common.component.quickmark.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eltetor.integrate.sdk.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureActivityTest.DeviceCamera.class)
public class CaptureActivityTest {

    /** The device's camera: Robolectric's, remembering the one the screen opened. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Set on every open and read by the tests after start(). It is static because the shadowed
         * open is a static method.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            opened = ShadowCamera.open();
            return opened;
        }
    }

    private static ScanConfig config() {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        ScanConfig config = new ScanConfig();
        // The scan area is a square 70% of the screen width, with its top a quarter of the way
        // down; for example, a 480x800 screen gives a 336-pixel square starting at y=200.
        config.areaWidth = (int) (dm.widthPixels * 0.7);
        config.areaHeight = config.areaWidth;
        config.areaTop = dm.heightPixels / 4;
        config.scanType = ScanType.QRCODE;
        return config;
    }

    /** An NV21 frame, white, with a QR code of text drawn at (x, y) of the preview. */
    private static byte[] frame(int width, int height, String text, int x, int y, int side) throws Exception {
        // NV21 layout: width*height luminance bytes, followed by half as many interleaved chroma
        // bytes, so 3/2 bytes per pixel.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Luminance 255 is white and chroma 128 is neutral, which gives a plain white, colourless
        // frame.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int j = 0; j < side; j++) {
            for (int i = 0; i < side; i++) {
                // Dark modules set luminance to 0. Nothing checks bounds, so x+side must not
                // exceed width and y+side must not exceed height.
                if (qr.get(i, j)) frame[(y + j) * width + x + i] = 0;
            }
        }
        return frame;
    }

    private Activity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("key_scan_config", config());
        Activity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // the preview's surface comes after the screen resumes, as on a device
        SurfaceView preview = activity.findViewById(R.id.sv_capture_preview);
        // No surface is created on its own here, so surfaceCreated is called by hand on every
        // registered callback to let the screen start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    @Test
    public void qrCodeInTheScanAreaIsDecodedAndReturned() throws Exception {
        Activity activity = start();
        Camera camera = DeviceCamera.opened;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the middle of the preview lies inside the configured area
        int side = Math.min(size.width, size.height) / 4;
        int cx = size.width / 2 - side / 2;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ScanConfig c = config();
        // Maps the area's vertical centre from screen rows to preview rows by the height ratio,
        // then backs off half the code's side. For example, area top 200, height 336, preview
        // height 480 and screen height 800 give (368*480)/800 = 220, and with side 120, cy = 160.
        int cy = (c.areaTop + c.areaHeight / 2) * size.height / dm.heightPixels - side / 2;
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, "http://pdf.example/doc/42", cx, cy, side));

        ShadowActivity shadow = shadowOf(activity);
        // These are checked straight after the callback with no wait, so decoding finishes the
        // screen synchronously, with RESULT_OK and the ScanResult extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ScanResult result = (ScanResult) shadow.getResultIntent().getSerializableExtra("key_scan_result");
        assertEquals("http://pdf.example/doc/42", result.result);
        assertEquals(ScanType.QRCODE, result.scanType);
    }

    @Test
    public void codeOutsideTheScanAreaIsNotRead() throws Exception {
        Activity activity = start();
        Camera camera = DeviceCamera.opened;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The side is at most a fifth of the preview height, while the area starts a quarter of
        // the way down, so a code drawn at the origin lies wholly above the area.
        int side = Math.min(size.width, size.height) / 5;
        // top-left corner of the preview, above the scan area
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, "outside", 0, 0, side));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(camera).isPreviewing());
    }
}
