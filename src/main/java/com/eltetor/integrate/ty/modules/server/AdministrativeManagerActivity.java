/*
 * Shows a web page in an X5WebView from the Tencent web SDK, with a progress bar above it.
 * initWidget binds both views, installs a WebChromeClient that drives the bar from load progress,
 * and then loads a fixed page address.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class AdministrativeManagerActivity extends BaseActivity {
    private X5WebView main_mv;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrative_manager);
        initWidget();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        progressbar = findViewById(R.id.progressBar);
        main_mv = findViewById(R.id.main_wv);
        main_mv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                if (i == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(i);
                }
            }
        });
        // The client is set before loadUrl, so progress from this first load reaches the bar.
        main_mv.loadUrl("http://203.0.113.10:803/index.html");
    }

    @Override
    protected void initInstance() {

    }
}
