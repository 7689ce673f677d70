/*
 * Keeps one shared camera for a capture screen and drives it through a fixed order of calls.
 * doOpenCamera opens it and posts the callback to the main thread, and the callback should start
 * doStartPreview on a surface. doTakePicture captures a JPEG, which mJpegPictureCallback decodes
 * and hands to the listener, and doStopCamera releases the camera. mCamera and isPreviewing are
 * the shared state that each step checks, so calls made out of order return quietly instead of
 * failing.
 */
package com.eltetor.integrate.ty.common.utils.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机操作单例：打开相机(打开后在主线程回调)、按比例选预览尺寸开始预览、拍照(JPEG 解码为 Bitmap 交给监听)、关闭相机
 */
public class CameraInterface {

    private static CameraInterface mCameraInterface;

    private Camera mCamera;
    private boolean isPreviewing = false;
    private PhotoSuccessLisener mPhotoSuccessLisener;
    /**
     * Bound to the main looper, so cameraHasOpened always runs on the main thread, after the code
     * that called doOpenCamera has finished.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    public interface PhotoSuccessLisener {
        void save(Bitmap bitmap);
    }

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    public void setPhotoSuccessLisener(PhotoSuccessLisener photoSuccessLisener) {
        mPhotoSuccessLisener = photoSuccessLisener;
    }

    /** 打开相机，打开后回调 callback */
    public void doOpenCamera(final CamOpenOverCallback callback) {
        if (mCamera == null) {
            // Opening happens on the calling thread. A second call reuses the open camera and only
            // repeats the callback.
            mCamera = Camera.open();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.cameraHasOpened();
            }
        });
    }

    /** 开始预览，预览尺寸取宽高比最接近 previewRate 的 */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            // The preview is stopped first so that new parameters, such as the preview size, can
            // be applied.
            mCamera.stopPreview();
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                // Keeps the size whose width/height ratio is nearest to previewRate. With 1.78,
                // 1280x720 (1.78) beats 640x480 (1.33), and on a tie the earlier size is kept.
                if (Math.abs((float) size.width / size.height - previewRate)
                        < Math.abs((float) best.width / best.height - previewRate)) {
                    best = size;
                }
            }
            params.setPreviewSize(best.width, best.height);
        }
        mCamera.setParameters(params);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
        isPreviewing = true;
    }

    /** 拍照 */
    public void doTakePicture() {
        if (isPreviewing && mCamera != null) {
            mCamera.takePicture(null, null, mJpegPictureCallback);
            // The camera stops previewing after a capture, so another picture needs doStartPreview
            // first. The flag also blocks a second takePicture while one is running.
            isPreviewing = false;
        }
    }

    /** 停止预览并释放相机 */
    public void doStopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isPreviewing = false;
    }

    private Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = null;
            if (data != null && data.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            if (bitmap != null && mPhotoSuccessLisener != null) {
                mPhotoSuccessLisener.save(bitmap);
            }
        }
    };
}
