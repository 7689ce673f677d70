/*
 * Sends an AppVersion as the request body to URL_CHECK_APP_VERSION through BaseNetBiz.post and
 * returns the result wrapped in a ResultEntity. VersionUrlConstants.init must run first, otherwise
 * the URL passed here is still null.
 */
package com.eltetor.integrate.ty.components.version.biz;

import android.content.Context;

import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.biz.BaseNetBiz;
import com.eltetor.integrate.ty.components.version.constants.VersionUrlConstants;
import com.eltetor.integrate.ty.components.version.entity.AppVersion;

import java.util.HashMap;

/**
 * ● 功能描述：App 版本检查 api 请求
 */

public class VersionBiz extends BaseNetBiz<AppVersion, AppVersion, ResultEntity<AppVersion>> {


    public VersionBiz(Context mContext) {
        super(mContext);
    }

    /**
     * 检查app版本
     *
     * @param appVersion App版本实体
     * @return 返回app版本信息
     */
    public ResultEntity<AppVersion> checkVersion(AppVersion appVersion) {

        // The headers argument is whatever getHeaders returns, which is null in this class.
        return post(appVersion, VersionUrlConstants.URL_CHECK_APP_VERSION, getHeaders(), true);
    }


    @Override
    protected HashMap<String, String> getHeaders() {
        return null;
    }
}
