/*
 * SurfaceView whose holder is fetched once in the constructor and handed out for the camera
 * preview to draw on.
 */
package com.eltetor.integrate.ty.common.utils.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览用的 SurfaceView
 */
public class CameraSurfaceView extends SurfaceView {

    private SurfaceHolder mSurfaceHolder;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceHolder = getHolder();
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }
}
