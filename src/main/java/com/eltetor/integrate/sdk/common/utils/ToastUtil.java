/*
 * Shows short messages on the UI thread for callers that hold an Activity. Two static toasts are
 * kept across calls: a plain one whose text is replaced on every call, and a centred one that gets
 * a freshly inflated layout view each time. Both are built with the Application context rather
 * than the Activity.
 */
package com.eltetor.integrate.sdk.common.utils;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

public class ToastUtil {
	/**
	 * Created on first use, then reused so each call updates the same toast object.
	 */
	private static Toast toast = null;
	private static Toast diyToast = null;

	private ToastUtil() {

	}

	/**
	 * A null activity makes this a no-op.
	 */
	public static void toastOnUiThread(Activity activity, final String message) {
		if(activity != null) {
				final Application application = activity.getApplication();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (toast == null) {
							toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
						}
						toast.setText(message);
						toast.show();
					}
				});
		}
	}

	/**
	 * The activity must not be null, because the string is resolved before delegating.
	 */
	public static void toastOnUiThread(Activity activity, int resId) {
		String toastMsg = activity.getString(resId);
		toastOnUiThread(activity, toastMsg);
	}
	
	/**
	 * The try only covers posting the runnable; exceptions inside run occur later on the UI thread
	 * and are not caught here.
	 */
	public static void toast(Activity activity, final int msgId) {
		if(activity != null) {
			try {
				final Application application = activity.getApplication();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (diyToast == null) {
							diyToast = new Toast(application);
						}
						// A new view is inflated for every call, and the message id is set on its
						// tv_msg text view before it replaces the toast's view.
						View toastView = LayoutInflater.from(application).inflate(R.layout.layout_common_msg_dialog, null);
						TextView tv_msg = ((TextView) toastView.findViewById(R.id.tv_msg));
						tv_msg.setText(msgId);
						diyToast.setView(toastView);
						diyToast.setGravity(Gravity.CENTER, 0, 0);
						diyToast.show();
					}
				});
			} catch (Exception ex) {
				LogUtil.e(ex, ex.getMessage());
			}
		}
	}
}
