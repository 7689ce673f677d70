/*
 * Runs once per process at startup. The root_url string resource becomes the shared base for the
 * account, oration and version URL constants. The network cache and crash log singletons then
 * receive the application.
 */
package com.eltetor.integrate.ty;

import android.app.Application;

import com.eltetor.integrate.modules.account.constants.AccountUrlConstants;
import com.eltetor.integrate.modules.oration.constants.OrationUrlConstants;
import com.eltetor.integrate.sdk.common.component.crashlog.CrashLogManager;
import com.eltetor.integrate.sdk.network.netcache.NetCacheManager;
import com.eltetor.integrate.ty.components.version.constants.VersionUrlConstants;

/**
 * 应用入口：初始化各模块的接口根地址、网络缓存和崩溃日志
 */
public class TyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String rootUrl = getString(R.string.root_url);
        AccountUrlConstants.init(rootUrl);
        OrationUrlConstants.init(rootUrl);
        VersionUrlConstants.init(rootUrl);
        NetCacheManager.getInstance().init(this);
        CrashLogManager.getInstance().init(this);
    }
}
