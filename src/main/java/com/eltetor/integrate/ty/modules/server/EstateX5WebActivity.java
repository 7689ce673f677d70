/*
 * Loads a fixed web page into the inherited X5 web view and exposes this activity to the page's
 * JavaScript as the object "android". Through that object the page can call takephoto to open the
 * camera. initWidget registers the interface before initData loads the page, so it is already
 * present on the first load.
 */
package com.eltetor.integrate.ty.modules.server;

import android.Manifest;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.X5WebActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;

public class EstateX5WebActivity extends X5WebActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        x5_webview.addJavascriptInterface(this, "android");
    }

    @Override
    protected void initData() {
        super.initData();
        x5_webview.loadUrl("http://203.0.113.10:8020/test/html/demo.html");
    }

    @JavascriptInterface
    public void takephoto() {
        // Camera and storage permissions are requested together. Only when the check succeeds does
        // it create an image path and start the camera with request code 1. The failed callback is
        // empty, so a refusal leaves everything unchanged.
        CheckPermissionUtils.checkPermission(this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                FileStorage fileStorage = new FileStorage(EstateX5WebActivity.this);
                String originalPath = fileStorage.createImagePath();
                Intent intent = PhotoUtils.buildTakePhotoIntent(EstateX5WebActivity.this, originalPath);
                startActivityForResult(intent, 1);
            }

            @Override
            public void failed() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
