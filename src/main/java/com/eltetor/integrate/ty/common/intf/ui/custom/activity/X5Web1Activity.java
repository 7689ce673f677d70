/*
 * Hosts an X5WebView page under a titled top bar and exposes this activity to the page's
 * JavaScript as the object named android, through which the page can ask for a photo. initInstance
 * reads the URL and title extras, initWidget binds the views and registers the bridge, and
 * initData loads the page. onCreate calls them in that order because the title and the bridge must
 * be in place before the page loads.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.CheckPermissionUtils;
import com.eltetor.integrate.ty.common.utils.FileStorage;
import com.eltetor.integrate.ty.common.utils.PhotoUtils;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.common.view.X5WebView;

public class X5Web1Activity extends BaseActivity implements View.OnClickListener{

    private TopLayoutView top_layout;

    public static final String LOAD_URL = "loadUrl";

    public static final String WEB_TITLE = "webTitle";

    private String loadUrl;

    private String webTitle;

    private X5WebView x5_webview;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_webview);
        // A hidden, resizing soft keyboard is set right after the content view, so the web layout
        // shrinks instead of being covered when an input field takes focus.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initInstance();
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

        loadUrl = getIntent().getStringExtra(LOAD_URL);
        webTitle = getIntent().getStringExtra(WEB_TITLE);

    }

    @Override
    protected void initWidget() {

        top_layout = (TopLayoutView) findViewById(R.id.top_layout);
        // An absent or empty title is shown as blank text rather than passing null to setTitle.
        top_layout.setTitle(TextUtils.isEmpty(webTitle)?"":webTitle);
        x5_webview = (X5WebView) findViewById(R.id.x5_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Registered before any load in initData, so the interface already exists when the page's
        // scripts run.
        x5_webview.addJavascriptInterface(this,"android");

    }

    @Override
    protected void initData() {

        x5_webview.loadUrl("http://203.0.113.10:8020/test/html/demo.html");

    }

    /**
     * Called from page script as android.takephoto(); it first asks for camera and storage write
     * permission and, only on success, creates an image file path and launches the capture intent
     * with request code 1.
     */
    @JavascriptInterface
    public void takephoto(){

        CheckPermissionUtils.checkPermission(X5Web1Activity.this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                FileStorage fileStorage = new FileStorage(X5Web1Activity.this);
                String originalPath = fileStorage.createImagePath();
                Intent intent = PhotoUtils.buildTakePhotoIntent(X5Web1Activity.this,originalPath);
                startActivityForResult(intent,1);
            }

            @Override
            public void failed() {

            }
        },Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_tv:
                finish();
                break;
            default:
                break;
        }
    }

}
