/*
 * Offers a bottom popup with three choices: take a photo, pick from the album, or cancel. The
 * popup is built on the first showPopup call and reused after that; each show dims the window to
 * 0.7 and every dismissal restores it to 1. Choosing a photo option dismisses the popup, asks
 * CheckPermissionUtils for the permissions that path needs, and calls take or choose on the
 * TakeOrChooseListener from the success callback.
 */
package com.eltetor.integrate.ty.common.utils;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.view.SubmitButton;

/*拍照或从相册选择图片*/
public class TakePhotoUtils {
    private Context mContext;
    /**
     * The view that the popup is shown against, at the bottom of the screen.
     */
    private View mView;

    private PopupWindow photoPopup;
    private TakeOrChooseListener mTakeOrChooseListener;

    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;

    public TakePhotoUtils(Context mContext, View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /*拍照或从相册中选择*/
    public void showPhotoPopup() {
        // Later calls skip the inflation and reuse the click listeners set up here; they read
        // mTakeOrChooseListener at click time, so a listener set after the first show still takes
        // effect.
        if (photoPopup == null) {
            LinearLayout containLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R
                    .layout.layout_photo_popup, null);

            SubmitButton photograph_sb = (SubmitButton) containLayout.findViewById(R.id
                    .photograph_sb);
            SubmitButton album_sb = (SubmitButton) containLayout.findViewById(R.id.album_sb);
            RelativeLayout cancel_layout = (RelativeLayout) containLayout.findViewById(R.id
                    .cancel_layout);

            photoPopup = new PopupWindow(containLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            photoPopup.setAnimationStyle(R.style.bottom_popup_animation);
            photoPopup.setOutsideTouchable(true);
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MyWindowUtils.changeWindowAlpha(mContext, 1f);
                }
            });

            photograph_sb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first restores the window alpha before the permission request
                    // appears.
                    photoPopup.dismiss();
                    checkCameraPermission();
                }
            });

            album_sb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoPopup.dismiss();
                    checkAlbumPermission();
                }
            });

            cancel_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoPopup.dismiss();
                }
            });
        }

        // Dimmed only once the popup exists and restored by its dismiss listener, so each show and
        // dismiss pair leaves the window at full opacity.
        MyWindowUtils.changeWindowAlpha(mContext, 0.7f);
        photoPopup.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 动态申请读写照相机权限
     */
    private void checkCameraPermission() {
        // The camera path asks for CAMERA and WRITE_EXTERNAL_STORAGE together, and take is called
        // only from success.
        CheckPermissionUtils.checkPermission(mContext, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                /*拍照*/
                if (mTakeOrChooseListener != null) {
                    mTakeOrChooseListener.take();
                }
            }

            @Override
            public void failed() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 动态申请读写内部存储的权限
     */
    private void checkAlbumPermission() {
        // The album path asks only for WRITE_EXTERNAL_STORAGE before choose is called.
        CheckPermissionUtils.checkPermission(mContext, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                /*从相册中选择*/
                if (mTakeOrChooseListener != null) {
                    mTakeOrChooseListener.choose();
                }
            }

            @Override
            public void failed() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public interface TakeOrChooseListener {
        /*拍照*/
        void take();

        /*从相册中选择*/
        void choose();
    }

    public void setTakeOrChooseListener(TakeOrChooseListener mTakeOrChooseListener) {
        this.mTakeOrChooseListener = mTakeOrChooseListener;
    }
}
