/*
 * Turns a request result into user feedback by its code. Only code 1 produces output, while 0 and
 * every other code are ignored. The first method toasts the message, or a packaged server-error
 * string when the message is empty. The second always logs, and toasts only a non-empty message.
 */
package com.eltetor.integrate.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

/**
 * Description: 请求网络错误提示
 */
public class ErrorMessageUtil {

    /**
     * An empty or null message falls back to the packaged server-error text, so the toast is never
     * blank; e.g. code 1 with message "" shows that string.
     */
    public static void showErrorMsg(ResultEntity result, Context context) {
        int rcode = result.code;
        String msg = result.message;
        switch (rcode) {
            case 1://请求错误
                if (TextUtils.isEmpty(msg))
                    showToast(context, R.string.common_server_error);
                else
                    showToast(context, msg);
                break;
            case 0://成功
                break;
            default:
            	break;

        }
    }

    /**
     * With code 1 an empty message only writes the fallback text to the log and shows nothing on
     * screen, while a non-empty message is both logged and toasted.
     */
    public static void showErrorMsg(ResultEntity result, ImageView iv_error, Context context) {
        int rcode = result.code;
        String msg = result.message;
        switch (rcode) {
            case 1://请求失败（其他原因）
                if (TextUtils.isEmpty(msg))
                    LogUtil.e(context.getResources().getString(R.string.common_server_error));
                else {
                    LogUtil.e(msg);
                    showToast(context, msg);
                }
                break;
            case 0://成功
                break;
            default:
            	break;
        }
    }

    /**
     * Builds the text from a string resource id resolved through the given context.
     */
    private static void showToast(Context mContext, int res) {
        Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
    }

    private static void showToast(Context mContext, String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }
}
