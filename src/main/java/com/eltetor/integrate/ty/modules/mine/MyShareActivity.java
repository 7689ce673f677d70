/*
 * Opens the ShareSDK one-key share panel when the share button is tapped, filled from string
 * resources.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.os.Bundle;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.common.view.SubmitButton;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 我的分享：把应用分享给好友(一键分享)
 */
public class MyShareActivity extends BaseActivity implements View.OnClickListener {

    private SubmitButton share_sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        initWidget();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        share_sb = (SubmitButton) findViewById(R.id.share_sb);
        share_sb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_sb:
                // Every field comes from string resources, so changing the shared title, text,
                // image or link only needs a resource edit. The site name reuses the title string.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(getString(R.string.share_title));
                oks.setTitleUrl(getString(R.string.share_title_url));
                oks.setText(getString(R.string.share_description));
                oks.setImageUrl(getString(R.string.share_image_url));
                oks.setUrl(getString(R.string.share_url));
                oks.setSite(getString(R.string.share_title));
                // 启动分享GUI
                oks.show(this);
                break;
            default:
                break;
        }
    }
}
