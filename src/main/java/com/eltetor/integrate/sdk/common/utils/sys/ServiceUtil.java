/*
 * Checks whether a service with a given class name is running, and stops a service named by class
 * through the supplied context.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**服务相关
 */
public class ServiceUtil {

	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceAlive(Context ctx, String classNameOfService) {
		ActivityManager myManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 300 running services are listed, so a match beyond that count reads as not
		// running. The name must equal the fully qualified class name exactly.
		ArrayList<ActivityManager.RunningServiceInfo> tempRunningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
				.getRunningServices(300);
		boolean mIsRunning = false;
		for (int i = 0; i < tempRunningService.size(); i++) {
			if (tempRunningService.get(i).service.getClassName().toString()
					.equals(classNameOfService)) {
				mIsRunning = true;
				break;
			}
		}
		return mIsRunning;
	}
	/**
	 * 停止服务
	 */
	public static void stopService(Context ctx, String classNameOfService){
		Intent intent = new Intent();
		intent.setClassName(ctx, classNameOfService);
		ctx.stopService(intent);
	}
}
