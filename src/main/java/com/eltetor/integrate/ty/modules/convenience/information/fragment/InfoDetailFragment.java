/*
 * Shows one information item as a web page in a list header, with its paged comments below.
 * newInstance stores the item id and the page URL. initWidget adds a header holding an X5WebView
 * that loads the URL, with a progress bar that follows the loading. realLoadData fetches comment
 * pages by item id, and tapping a comment opens CommentDetailActivity with that Comment as an
 * extra. When the page finishes loading, the WebViewClient calls setLoadSuccess(true) on the
 * CommentAdapter.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import com.tencent.smtt.sdk.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.eltetor.integrate.ty.modules.convenience.information.CommentDetailActivity;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.CommentAdapter;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class InfoDetailFragment extends MyYListFragment {
    /**
     * Item id read in onCreate; it keys every comment request.
     */
    private String mInfoId;
    /**
     * Page URL loaded in the header web view. When it is null, nothing is loaded.
     */
    private String mInfoUrl;

    private InfomationHttp infomationHttp;
    /**
     * Guards against adding the header and bumping HEAD_VIEW_COUNT a second time.
     */
    private boolean isAddTop;

    /**
     * Progress bar driven by the WebChromeClient progress callbacks in initTop.
     */
    private ProgressBar progressBar;

    public InfoDetailFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InfoDetailFragment.
     */
    public static InfoDetailFragment newInstance(String infoId, String infoUrl) {
        InfoDetailFragment fragment = new InfoDetailFragment();
        Bundle args = new Bundle();
        args.putString("info_id", infoId);
        // The key must match the one read back in onCreate.
        args.putString("url_id", infoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfoId = getArguments().getString("info_id");
        mInfoUrl = getArguments().getString("url_id");
        infomationHttp = new InfomationHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // Concatenating with "" turns a null id into the string "null" instead of passing null.
        infomationHttp.getComment(mInfoId + "", mPage + "", everyPageNum + "", new RequestListener<List<Comment>>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                buildWhenSuccess(comments);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported with code 2.
                loadfailed(2);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new CommentAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        Intent intent = new Intent(mContext, CommentDetailActivity.class);
        Comment comment = (Comment) allList.get(position);
        // Uses the same extra key, "info_comment", that CommentDetailFragment reads its argument
        // under.
        intent.putExtra("info_comment", comment);
        startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTop() {
        LinearLayout topView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_info_detail_top, null);
        if (!isAddTop) {
            main_ylv.addHeaderView(topView);
            HEAD_VIEW_COUNT++;
            isAddTop = true;
        }
        X5WebView detail_x5wv = topView.findViewById(R.id.detail_x5wv);
        // Found through the fragment's own findViewById rather than inside topView.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        detail_x5wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // At 100 the bar is hidden. For any lower value it is shown again if hidden and
                // then set; a value of 40 shows a bar at 40.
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
            // Passing true also clears the cached files, so the page is fetched fresh before
            // loading.
            detail_x5wv.clearCache(true);
            detail_x5wv.loadUrl(mInfoUrl);
        }
        detail_x5wv.setWebViewClient(client);
    }

    //网页加载完成后通知评论适配器
    private WebViewClient client = new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every navigation is loaded in this same view, and returning true tells the WebView
            // the URL has been handled.
            webView.loadUrl(s);
            return true;
        }


        public void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpAuthHandler, String host, String realm) {
            // Answers an HTTP auth challenge with the username and password the WebView has stored
            // for it, without prompting.
            httpAuthHandler.useHttpAuthUsernamePassword();
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);
            // adapter stays null until the base class builds it from a comment load. If the page
            // finishes first, the flag is not set.
            if (adapter != null) {
                ((CommentAdapter) adapter).setLoadSuccess(true);
            }
        }
    };
}
