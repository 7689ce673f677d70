/*
 * Shows a bottom popup with a text box and a submit button for writing content. The popup is built
 * on the first showPopup and reused afterwards, so clearContent and dismissPopup work only after
 * at least one showPopup. Submit trims the text and shows a toast when it is empty. Otherwise it
 * passes the text to OnPublishListener without closing the popup, leaving dismissPopup and
 * clearContent to the caller.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

public class WritePopupUtils {
    private Context mContext;
    private View mView;
    private PopupWindow writePopup;

    private EditText content_et;
    private TextView submit_tv;

    private OnPublishListener mOnPublishListener;
    private OnPopupDismissListener mOnPopupDismissListener;

    public WritePopupUtils(Context mContext, View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /*构造弹出框*/
    private void buildPopup() {
        LinearLayout containLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R
                .layout.layout_write_popup, null);

        content_et = (EditText) containLayout.findViewById(R.id.content_et);
        submit_tv = (TextView) containLayout.findViewById(R.id.submit_tv);

        writePopup = new PopupWindow(containLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        writePopup.setFocusable(true);
        writePopup.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        writePopup.setOutsideTouchable(true);
        writePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyWindowUtils.changeWindowAlpha(mContext, 1f);
                // Runs on every dismissal, including outside touches, after the window alpha has
                // been restored.
                if (mOnPopupDismissListener != null) mOnPopupDismissListener.dismiss();
            }
        });

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is rejected with a toast, so "   "
                // never reaches publish.
                String content = content_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) MyToastUtils.showShort(mContext, "内容不能为空");
                else {
                    if (mOnPublishListener != null) mOnPublishListener.publish(content);
                }
            }
        });
    }

    /*清除输入内容*/
    public void clearContent() {
        // Because the same EditText is reused, text stays in the box between shows unless this is
        // called.
        content_et.setText("");
    }

    public void setOnPopupDismissListener(OnPopupDismissListener mOnPopupDismissListener) {
        this.mOnPopupDismissListener = mOnPopupDismissListener;
    }

    public void showPopup() {
        if (writePopup == null) buildPopup();
        writePopup.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // Focus moves to the text box each time the popup is shown, and the window stays dimmed to
        // 0.85 until the dismiss listener restores it.
        content_et.requestFocus();
        MyWindowUtils.changeWindowAlpha(mContext, 0.85f);
    }

    public void dismissPopup() {
        writePopup.dismiss();
    }

    public void setOnPublishListener(OnPublishListener mOnPublishListener) {
        this.mOnPublishListener = mOnPublishListener;
    }

    public interface OnPublishListener {
        void publish(String content);
    }

    public interface OnPopupDismissListener {
        void dismiss();
    }
}
