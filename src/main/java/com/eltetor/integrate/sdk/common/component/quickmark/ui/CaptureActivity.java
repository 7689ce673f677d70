/*
 * Shows a camera preview and tries to decode a QR code in every preview frame. It ends with
 * RESULT_OK and a ScanResult under KEY_SCAN_RESULT as soon as one frame decodes, or with
 * RESULT_CANCELED if the camera cannot be opened. The camera starts from onResume when the preview
 * surface already exists, otherwise from surfaceCreated, and is released in onPause. Before zxing
 * reads a frame, it is cropped to the ScanConfig scan box, converted from screen pixels to preview
 * pixels.
 */
package com.eltetor.integrate.sdk.common.component.quickmark.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltetor.integrate.sdk.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码界面：打开摄像头预览，对每一帧中 ScanConfig 扫描框所对应的区域用 zxing 解码，
 * 解出后以 "key_scan_result"(ScanResult) 返回 RESULT_OK 并关闭
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    public static final String KEY_SCAN_CONFIG = "key_scan_config";
    public static final String KEY_SCAN_RESULT = "key_scan_result";

    private ScanConfig config;
    private SurfaceView previewSv;
    private Camera camera;
    /**
     * Tracks whether the preview surface exists, since the camera needs a surface to display into
     * and onResume may run before the surface is created.
     */
    private boolean hasSurface;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickmark_capture);
        previewSv = (SurfaceView) findViewById(R.id.sv_capture_preview);
        previewSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                hasSurface = true;
                // The null check stops a second open when onResume has already started the camera;
                // isFinishing skips opening for an activity on its way out.
                if (camera == null && !isFinishing()) {
                    startCamera();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                hasSurface = false;
            }
        });

        // A missing config falls back to the defaults: no scan box, so the whole frame is decoded,
        // and QRCODE as the type.
        config = (ScanConfig) getIntent().getSerializableExtra(KEY_SCAN_CONFIG);
        if (config == null) {
            config = new ScanConfig();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);

        // 扫描框
        View areaV = findViewById(R.id.v_capture_area);
        if (config.areaWidth > 0 && config.areaHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) areaV.getLayoutParams();
            params.width = config.areaWidth;
            params.height = config.areaHeight;
            params.topMargin = config.areaTop;
            areaV.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            startCamera();
        }
    }

    private void startCamera() {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(previewSv.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is unavailable; the caller
            // then gets RESULT_CANCELED with no ScanResult.
            Log.e(TAG, "打开摄像头失败", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is detached before stopping and releasing. camera is then nulled so
            // that surfaceCreated and onResume can open it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 扫描框在预览帧中的位置：按屏幕与预览尺寸的比例换算，未设置扫描框时为整帧
     */
    private Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        if (config.areaWidth <= 0 || config.areaHeight <= 0) {
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The box is taken as horizontally centred on the screen. Example: a 1080x1920 screen with
        // a 600x600 box at top 400 and a 540x960 preview gives left 240, then a rect from 120,200
        // to 420,500 in preview pixels.
        int left = (dm.widthPixels - config.areaWidth) / 2;
        Rect rect = new Rect(left * previewWidth / dm.widthPixels,
                config.areaTop * previewHeight / dm.heightPixels,
                (left + config.areaWidth) * previewWidth / dm.widthPixels,
                (config.areaTop + config.areaHeight) * previewHeight / dm.heightPixels);
        // When the box overlaps the frame, any part outside it is cut off.
        rect.intersect(0, 0, previewWidth, previewHeight);
        return rect;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after finish() until onPause detaches the callback; returning
        // here keeps a second result from being set.
        if (data == null || isFinishing()) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect rect = getFramingRectInPreview(size.width, size.height);
        // An empty crop leaves nothing to decode, so the frame is skipped.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // Only the luminance plane at the start of the preview buffer is read, cropped to rect;
        // the last argument means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧未识别，等待下一帧
            return;
        } finally {
            // Runs after every attempt, decoded or not, clearing per-decode state in the reader
            // while the hints set in onCreate stay in force.
            reader.reset();
        }
        ScanResult scanResult = new ScanResult();
        scanResult.result = result.getText();
        scanResult.scanType = config.scanType;
        Intent intent = new Intent();
        intent.putExtra(KEY_SCAN_RESULT, scanResult);
        setResult(RESULT_OK, intent);
        finish();
    }
}
