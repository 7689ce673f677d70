/*
 * Base screen for Cordova-hosted web pages that puts the web view below a native title bar, with a
 * loading progress bar and a load-failure panel. onCreate runs the Cordova setup, tints the status
 * bar and inflates the shared layout. It then builds the web view itself and adds it to the
 * content container. The web view clients show the progress bar while a page loads and show the
 * failure panel when an error is reported, and tapping the failure message reloads the current
 * URL. The title-bar setters use the widget with no null check, so they need onCreate to have
 * finished.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.app.Instrumentation;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.utils.StatusBarUtil;
import com.eltetor.integrate.sdk.common.widget.titlebar.SimpleOnTitleBarClickImpl;
import com.eltetor.integrate.sdk.common.widget.titlebar.TitlebarWidget;

import java.util.Locale;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * H5BaseActivity 基础类
 */

public abstract class H5BaseActivity extends CordovaActivity {
    private static final String TAG = "H5BaseActivity";

    private TitlebarWidget titlebarWidget;
    private ProgressBar progressBar;
    private FrameLayout contentContainer;
    private RelativeLayout loadFailRl;
    private TextView loadFailMessageTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initBaseAppView reads the preferences, pluginEntries and cordovaInterface fields
        // inherited from CordovaActivity, so the parent's onCreate must run before initBase.
        super.onCreate(savedInstanceState);

        // A null from getStatusBarColor leaves the status bar as it is.
        Integer color = getStatusBarColor();

        if (null != color) {
            StatusBarUtil.setColor(this, color);
        }

        // The layout must be in place before initBase, because initBase looks up every base view
        // by id.
        setContentView(R.layout.activity_hybrid_base);

        initBase();
    }

    /**
     * 获取状态栏背景色，返回null，则表示不需要改变状态栏颜色，返回一个正确的颜色值，则表示需要改变状态栏颜色
     *
     * @return 状态栏颜色
     */
    protected Integer getStatusBarColor() {
        // By default the status bar takes the title bar's background colour; a subclass can return
        // null to leave the status bar unchanged.
        return getResources().getColor(R.color.widget_titlebar_background_color);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Calls toString on the argument, so a null title throws.
        titlebarWidget.setTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        titlebarWidget.setTitle(titleId);
    }

    protected void setTitlebarWidgetVisibility(int visibility) {
        titlebarWidget.setVisibility(visibility);
    }

    protected void setTitlebarWidgetLeftBtnVisibility(int visibility) {
        titlebarWidget.setLeftVisibility(visibility);
    }

    protected void setTitlebarWidgetLeftBtnLableColor(int color) {
        titlebarWidget.setLeftLabelColor(color);
    }

    protected void setTitlebarWidgetLeftBtnIcon(int res) {
        titlebarWidget.setLeftIcon(res);
    }

    protected void setTitlebarWidgetLeftBtnEnable(boolean enable) {
        titlebarWidget.setLeftEnable(enable);
    }

    protected void setTitlebarWidgetLeftBtnLabel(String label) {
        titlebarWidget.setLeftLabel(label);
    }

    protected void setTitlebarWidgetLeftBtnLabel(int res) {
        setTitlebarWidgetLeftBtnLabel(getString(res));
    }

    protected void setTitlebarWidgetRightBtnVisibility(int visibility) {
        titlebarWidget.setRightVisibility(visibility);
    }

    protected void setTitlebarWidgetRightBtnLableColor(int color) {
        titlebarWidget.setRightLabelColor(color);
    }

    protected void setTitlebarWidgetRightBtnIcon(int res) {
        titlebarWidget.setRightIcon(res);
    }

    protected void setTitlebarWidgetRightBtnEnable(boolean enable) {
        titlebarWidget.setRightEnable(enable);
    }

    protected void setTitlebarWidgetRightBtnLabel(String label) {
        titlebarWidget.setRightLabel(label);
    }

    protected void setTitlebarWidgetRightBtnLabel(int res) {
        setTitlebarWidgetRightBtnLabel(getString(res));
    }

    /**
     * Replaces the listener set in bindBaseEvents, so the left button no longer sends a back key
     * unless the new listener does so itself.
     */
    protected void setTitlebarWidget(TitlebarWidget.OnTitleBarClickListener listener) {
        titlebarWidget.setOnTitleBarClickListener(listener);
    }

    /**
     * Views come first: the web view is added to contentContainer, its clients use progressBar and
     * loadFailRl, and bindBaseEvents uses titlebarWidget and loadFailMessageTv.
     */
    private void initBase() {
        initBaseViews();
        initBaseAppView();
        bindBaseEvents();
    }

    private void initBaseViews() {
        titlebarWidget = (TitlebarWidget) findViewById(R.id.tb_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_loading);
        contentContainer = (FrameLayout) findViewById(R.id.sliding_container);
        loadFailRl = (RelativeLayout) findViewById(R.id.rl_load_fail);
        loadFailMessageTv = (TextView) findViewById(R.id.tv_load_fail_message);

        // The failure panel starts hidden and appears only after a reported load error.
        hideLoadFailLayout();
    }

    private void initBaseAppView() {
        // The web view is built here and stored in the inherited appView, so that it can be placed
        // inside contentContainer below the title bar.
        appView = makeWebView();
        appView.getView().setId(100);
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The background is changed only when the preference exists, so the black fallback passed
        // to getInteger does not take effect.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        appView.getView().requestFocusFromTouch();


        // Then load the spinner and the app:

        if (!appView.isInitialized()) {
            // The guard keeps an already initialized web view from being initialized a second
            // time.
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        // Wire the hardware volume controls to control media if desired.
        String volumePref = preferences.getString("DefaultVolumeStream", "");
        // Lowercasing uses the English locale so that "Media" or "MEDIA" also match on every
        // device locale; the empty default leaves the volume stream unchanged.
        if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        SystemWebView swv;

        swv = (SystemWebView) appView.getView();
        // The client extends Cordova's own client, and each override calls super, so Cordova's
        // page and URL handling stays in effect.
        swv.setWebViewClient(new SystemWebViewClient((SystemWebViewEngine) appView.getEngine()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The platform calls this overload for failed subresources as well as for the main
                // page, so any such error shows the failure panel.
                showLoadFailLayout();
            }
        });
        swv.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) appView.getEngine()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is made visible again on every update, so it reappears when the next
                // page starts loading.
                progressBar.setVisibility(View.VISIBLE);
                // Multiplies the 0 to 100 value by 100 before passing it to the bar, for example
                // 42 becomes 4200; the bar fills in proportion to its maximum from the layout.
                progressBar.setProgress(newProgress*100);
                progressBar.postInvalidate();
                // The bar is hidden only when progress reaches exactly 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The web view goes into the container from the shared layout, not into the activity's
        // root view.
        contentContainer.addView(swv);
    }

    private void bindBaseEvents() {
        titlebarWidget.setOnTitleBarClickListener(new SimpleOnTitleBarClickImpl(){
            @Override
            public void onLeftClick(View view) {
                // Instrumentation.sendKeyDownUpSync may not be called from the main thread, so the
                // simulated back key press is sent from a new thread and then goes through the
                // activity's normal key dispatch.
                new Thread() {
                    @Override public void run() {
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    }
                }.start();
            }
        });

        // The message text itself is the retry target: tapping it reloads the URL the web view
        // currently holds.
        loadFailMessageTv.setClickable(true);
        loadFailMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新加载一下
                loadUrl(appView.getUrl());
                // The panel is hidden before the reload result is known; a new error shows it
                // again.
                hideLoadFailLayout();
            }
        });
    }

    private void hideLoadFailLayout() {
        loadFailRl.setVisibility(View.GONE);
    }

    private void showLoadFailLayout() {
        loadFailRl.setVisibility(View.VISIBLE);
    }
}
