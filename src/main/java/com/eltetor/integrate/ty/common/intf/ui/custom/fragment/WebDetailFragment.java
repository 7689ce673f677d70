/*
 * Shows one web page in an X5WebView with a progress bar. newInstance stores the URL in the
 * arguments, and onCreate reads it. initWidget sets the page to fit the screen, turns on app cache
 * and DOM storage, and ties the progress bar to loading progress. onActivityCreated then loads the
 * URL, which needs main_wv to have been found in initWidget.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * <p>
 * 加载网页
 */
public class WebDetailFragment extends BaseFragment {

    /**
     * This bundle key is shared by newInstance and onCreate.
     */
    public static final String LOAD_URL = "loadUrl";
    /**
     * 显示网页
     */
    private X5WebView main_wv;
    private ProgressBar progressBar;
    private String mLoadUrl;

    public static WebDetailFragment newInstance(String loadUrl){
        WebDetailFragment webDetailFragment = new WebDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, loadUrl);
        webDetailFragment.setArguments(bundle);
        return webDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created through newInstance, since the arguments are read without a
        // null check.
        mLoadUrl = getArguments().getString(LOAD_URL);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_web_detail, null);
    }

    @Override
    protected void initWidget() {
        main_wv = (X5WebView) mainLayout.findViewById(R.id.main_wv);
        WebSettings webSettings = main_wv.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        // Overview mode together with a wide viewport zooms the page out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        // DOM storage is needed by pages that use localStorage or sessionStorage.
        webSettings.setDomStorageEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        main_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // At 100 the bar is hidden; any lower value shows it again, e.g. a new load after
                // completion reports 10 and the bar reappears at 10.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(i);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The URL is loaded here, after the view has been set up, rather than in onCreate.
        main_wv.loadUrl(mLoadUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
