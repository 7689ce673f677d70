/*
 * Opens the one-key share panel. url serves as both the title link and the shared link, and title
 * also serves as the site name.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享
 */
public class ShareUtils {

    public static void showShare(Context context, String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(title);
        oks.show(context);
    }
}
