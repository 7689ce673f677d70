/*
 * Shows a guide page bundled in the app's assets inside the inherited X5 web view, with the
 * inherited top bar hidden. Page scripts can reach this activity as the object "android" and call
 * takephoto. The interface is added in initWidget, before initData loads the page, so it is
 * available from the first load.
 */
package com.eltetor.integrate.ty.modules.server;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.X5WebActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;

public class GuideX5WebActivity extends X5WebActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        x5_webview.addJavascriptInterface(this, "android");
        // Hides the inherited top bar on this screen only; the shared X5WebActivity behaviour is
        // otherwise kept.
        top_layout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        x5_webview.loadUrl("file:///android_asset/banshizhinan-index.html");
    }

    @JavascriptInterface
    public void takephoto() {
        // Both permissions must be granted before a new image path is created and the camera
        // starts with request code 1. If permission is refused, failed does nothing, and the page
        // gets no sign of it, since takephoto returns void.
        CheckPermissionUtils.checkPermission(this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                FileStorage fileStorage = new FileStorage(GuideX5WebActivity.this);
                String originalPath = fileStorage.createImagePath();
                Intent intent = PhotoUtils.buildTakePhotoIntent(GuideX5WebActivity.this, originalPath);
                startActivityForResult(intent, 1);
            }

            @Override
            public void failed() {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }
}
