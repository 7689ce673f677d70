/*
 * Shows the URL given in the launching Intent in an X5WebView, with a progress bar, an optional
 * top bar and a no-data panel that doubles as a retry button. onCreate runs initInstance,
 * initWidget and initData in that order, since the title, the clients and the URL must come from
 * the extras before the first load. The loadError flag is shared between the web client callbacks
 * and initData to decide whether the no-data panel stays up. The back key walks the page history
 * before closing the screen, and top_layout and x5_webview are protected so subclasses can reach
 * them.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.TopLayoutView;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebActivity extends BaseActivity implements View.OnClickListener{

    protected TopLayoutView top_layout;

    public static final String LOAD_URL = "loadUrl";

    public static final String WEB_TITLE = "webTitle";

    public static final String HIDE_TITLE = "hideTitle";

    private String loadUrl;

    private String webTitle;

    private boolean hideTitle;

    protected X5WebView x5_webview;

    private ProgressBar progressBar;

    private RelativeLayout nodata_layout;

    private boolean loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_webview);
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
        // Defaults to false, so the top bar shows unless the caller asks to hide it.
        hideTitle = getIntent().getBooleanExtra(HIDE_TITLE, false);

    }

    @Override
    protected void initWidget() {

        top_layout = (TopLayoutView) findViewById(R.id.top_layout);
        top_layout.setTitle(TextUtils.isEmpty(webTitle)?"":webTitle);
        if(hideTitle){
            top_layout.setVisibility(View.GONE);
        }
        x5_webview = (X5WebView) findViewById(R.id.x5_webview);
        nodata_layout = (RelativeLayout) findViewById(R.id.nodata_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        x5_webview.getSettings().setLoadWithOverviewMode(true);
        x5_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress below 100 shows the bar again if an earlier load hid it and sets its
                // value, so 40 shows the bar at 40; reaching 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // Cancelling the result and returning true suppresses the page's alert dialog, so no
            // message is shown to the user.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }
        });
        x5_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                loadError = true;
                nodata_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!loadError) {
                    nodata_layout.setVisibility(View.GONE);
                }
            }

        });
        // Tapping the panel retries through initData, which clears loadError; the panel stays
        // visible until that load finishes without an error.
        nodata_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    @Override
    protected void initData() {

        // An empty or missing URL loads nothing and leaves loadError as it was.
        if(!TextUtils.isEmpty(loadUrl)){
            loadError = false;
            x5_webview.loadUrl(loadUrl);
        }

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

    /**
     * Back goes one step back in the web history when it can and finishes only when there is none;
     * it is always consumed, while every other key is reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5_webview.canGoBack()) {
                x5_webview.goBack();
            }else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // History is cleared before the activity's own teardown in super.onDestroy.
        x5_webview.clearHistory();
        super.onDestroy();
    }

}
