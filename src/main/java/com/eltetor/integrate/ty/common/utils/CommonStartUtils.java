/*
 * Static helpers that each build an explicit Intent for one target activity, add extras under
 * fixed string keys, and start it from the given context. The receiving activities must read the
 * same keys. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which these helpers
 * do not add.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.content.Intent;

import com.eltetor.integrate.ty.common.intf.ui.custom.activity.PictureActivity;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.X5WebActivity;
import com.eltetor.integrate.ty.modules.convenience.information.InfoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonStartUtils {

    /**
     * The list is cast to ArrayList, so passing any other List type throws ClassCastException;
     * type is passed through unchanged as pic_type.
     */
    public static void startPathPicture(Context context, int type, List<String> picPathList, int currentPic) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("pic_paths", (ArrayList<String>) picPathList);
        intent.putExtra("pic_type", type);
        intent.putExtra("current_pic", currentPic);
        context.startActivity(intent);
    }

    /**
     * Resource-id pictures are always sent with pic_type 0 alongside the pic_ids list, which is
     * also cast to ArrayList.
     */
    public static void startIdPicture(Context context, List<Integer> picIdList, int currentPic) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putIntegerArrayListExtra("pic_ids", (ArrayList<Integer>) picIdList);
        intent.putExtra("pic_type", 0);
        intent.putExtra("current_pic", currentPic);
        context.startActivity(intent);
    }

    public static void startX5Webview(Context context, String loadUrl, String webTitle) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("webTitle", webTitle);
        context.startActivity(intent);
    }

    /**
     * The three-argument overload leaves out hideTitle entirely, so the receiver's default applies
     * there; this one always sets it.
     */
    public static void startX5Webview(Context context, String loadUrl, String webTitle, boolean hideTitle) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("hideTitle", hideTitle);
        context.startActivity(intent);
    }

    public static void startInfoDetail(Context context, String infoUrl, String infoId) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("url_id", infoUrl);
        intent.putExtra("info_id", infoId);
        context.startActivity(intent);
    }

    /**
     * Sends exactly the same extras to the same activity as startInfoDetail.
     */
    public static void startInfoDetailOfCity(Context context, String infoUrl, String infoId) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("url_id", infoUrl);
        intent.putExtra("info_id", infoId);
        context.startActivity(intent);
    }

}
