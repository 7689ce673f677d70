/*
 * Shows a two-button AlertDialog and forwards only the positive click to the listener. The
 * negative button has no listener and just closes the dialog.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：确定键回调 dailogOk，取消键关闭
 */
public class MyDailogUtil {

    public static void myDailog(Context context, String title, String message, String okText,
                                final onDailogOkLisener lisener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // lisener must not be null. A null listener throws only when the positive
                        // button is pressed.
                        lisener.dailogOk(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface onDailogOkLisener {
        void dailogOk(DialogInterface dialog, int which);
    }
}
