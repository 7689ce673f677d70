/*
 * Shows one information item. A fragment is added to the contain_layout container, and an
 * X5WebView above it loads the item's page with a progress bar. The page URL comes from the
 * "url_id" extra and the item id from "info_id". initWidget passes both to the fragment, so
 * initInstance has to have set them first. A share button shares the page URL. The write bar
 * either sends the user to login or opens a popup editor; a published comment is posted and then
 * refreshes the fragment. The writing flag, the popup dismiss listener and MyHandler coordinate
 * the popup, the soft keyboard and the bottom bar, and the back key closes the editor before it
 * closes the screen.
 */
package com.eltetor.integrate.ty.modules.convenience.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import com.tencent.smtt.sdk.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.common.utils.ShareUtils;
import com.eltetor.integrate.ty.common.utils.SoftInputManage;
import com.eltetor.integrate.ty.common.utils.WritePopupUtils;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.InfoDetailFragment;
import com.eltetor.integrate.ty.modules.main.LoginActivity;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public class InfoDetailActivity extends BaseActivity implements View.OnClickListener {

    private X5WebView detail_x5wv;
    private ProgressBar progressBar;
    private LinearLayout main_layout;

    private LinearLayout bottom_layout;

    private LinearLayout write_layout;
    private ImageView share_iv;

    private InfoDetailFragment infoDetailFragment;

    private WritePopupUtils writePopupUtils;

    /**
     * True while the comment popup is open. onKeyDown uses it to choose between closing the popup
     * and finishing.
     */
    private boolean writing;
    /**
     * Created during construction on the UI thread, so it is bound to the main looper and its
     * delayed messages run there.
     */
    private MyHandler myHandler = new MyHandler();

    private String mInfoId;

    private String mInfoUrl;

    private InfomationHttp infomationHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        initWidget();
    }

    @Override
    protected void initInstance() {
        // Either extra may be absent. A null URL only skips the page load in requsetWeb, while
        // mInfoId is still passed to the fragment and to addComment.
        mInfoUrl = getIntent().getStringExtra("url_id");
        mInfoId = getIntent().getStringExtra("info_id");

        infomationHttp = new InfomationHttp(this);

    }

    @Override
    protected void initWidget() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the FragmentManager restored after recreation, so only the first
        // creation adds a new one.
        infoDetailFragment = (InfoDetailFragment) fragmentManager.findFragmentById(R.id.contain_layout);
        if (infoDetailFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            infoDetailFragment = InfoDetailFragment.newInstance(mInfoId, mInfoUrl);
            fragmentTransaction.add(R.id.contain_layout, infoDetailFragment);
            fragmentTransaction.commit();
        }

        main_layout = findViewById(R.id.main_layout);
        share_iv = findViewById(R.id.share_iv);
        share_iv.setOnClickListener(this);


        bottom_layout = findViewById(R.id.bottom_layout);
        write_layout = findViewById(R.id.write_layout);
        write_layout.setOnClickListener(this);

        writePopupUtils = new WritePopupUtils(this, main_layout);
        writePopupUtils.setOnPopupDismissListener(new WritePopupUtils.OnPopupDismissListener() {
            @Override
            public void dismiss() {
                writing = false;
                myHandler.postDelayed(new Runnable() {
                    public void run() {
                        myHandler.sendEmptyMessage(0);
                    }
                }, 100);

            }
        });

        writePopupUtils.setOnPublishListener(new WritePopupUtils.OnPublishListener() {
            @Override
            public void publish(String content) {
                addComment(content);
            }
        });

        detail_x5wv = findViewById(R.id.detail_x5wv);
        progressBar = findViewById(R.id.progressBar);

        // Runs last because it needs detail_x5wv and progressBar, which are looked up just above.
        requsetWeb();
    }

    private void requsetWeb() {
        detail_x5wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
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

        if (mInfoUrl != null) {
            // clearCache(true) also clears cached files on disk, so the page is fetched again
            // instead of taken from an earlier visit.
            detail_x5wv.clearCache(true);
            detail_x5wv.loadUrl(mInfoUrl);
        }
        // client is a field initializer, so it is already built when onCreate reaches this call.
        detail_x5wv.setWebViewClient(client);
    }


    private WebViewClient client = new WebViewClient() {
        // Every link is loaded inside this same web view. Returning true tells the engine the URL
        // has been handled, so no outside browser is opened.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler handler, String host,
                String realm) {
            handler.useHttpAuthUsernamePassword();
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);

        }
    };

    private void addComment(String content) {
        // The comment is posted against mInfoId with the current user's id. onClick only opens the
        // editor when currentUser is set.
        infomationHttp.addComment(mInfoId, currentUser.getId(), content, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {

                infoDetailFragment.refresh();

                // Closes the editor and shows the bottom bar. clearContent then empties the text
                // so the next comment starts blank.
                changeWrite(false);
                writePopupUtils.clearContent();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Joining with "" makes a null error message show as the text "null".
                MyToastUtils.showShort(InfoDetailActivity.this,
                        "" + e.getEmsg());
            }
        });
    }

    private void changeWrite(boolean write) {
        this.writing = write;

        if (writing) {
            bottom_layout.setVisibility(View.GONE);
            writePopupUtils.showPopup();

            // The keyboard is toggled by message 2 about 50 ms after the popup is asked to show,
            // not in the same step.
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    myHandler.sendEmptyMessage(2);
                }
            }, 50);

        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            writePopupUtils.dismissPopup();

        }
    }

    // 0: hide the soft keyboard, then show the bottom bar; 1: show the bottom bar; 2: toggle the soft keyboard
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The show-bar message is queued 100 ms ahead before the keyboard is closed,
                    // so the bar comes back after the keyboard has started to hide.
                    myHandler.postDelayed(new Runnable() {
                        public void run() {
                            myHandler.sendEmptyMessage(1);
                        }
                    }, 100);
                    SoftInputManage.close(InfoDetailActivity.this, main_layout);
                    break;
                case 1:
                    bottom_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    SoftInputManage.toggle(InfoDetailActivity.this);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is always reported as handled, so the default back handling does not run on top of
        // changeWrite or finish.
        boolean retValue = true;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (writing) {
                changeWrite(false);
            } else {
                finish();
            }

        } else {

            retValue = super.onKeyDown(keyCode, event);

        }

        return retValue;


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_iv:
                // Shares a fixed title, text and image, with the page URL from the intent as the
                // link. If mInfoUrl is null, that null is what gets passed.
                ShareUtils.showShare(this, "城市通", "城市通分享",
                        "https://passport.example/Content/themes/images/bg/zhanlve.jpg", mInfoUrl);
                break;
            case R.id.write_layout:
                // Without a logged-in user, LoginActivity is started with request code 0 and the
                // editor stays closed.
                if (currentUser == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    changeWrite(true);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user is read again whatever the request and result codes are, so a cancelled login
        // leaves whatever getCurrentUser returns.
        currentUser = userUtils.getCurrentUser();
    }


}
