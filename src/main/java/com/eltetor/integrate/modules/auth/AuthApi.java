/*
 * Starts an identity verification through IdentityService and turns its outcome into a callback.
 * On success the result map is copied field by field into a new WxAuthInfo, which is passed to
 * callback.success. On failure the message is passed to callback.fail unchanged.
 */
package com.eltetor.integrate.modules.auth;

import android.content.Context;

import com.eltetor.integrate.modules.auth.wx.entity.WxAuthInfo;
import com.eltetor.integrate.sdk.common.intf.api.BaseApi;

import java.util.Map;

import identityservice.IdentityService;

/**
 * description ：实名核身API，通过外部身份核验服务取得用户的身份信息
 */
public class AuthApi extends BaseApi {

    /**
     * description：开始微信实名核身，核身成功后回调身份信息
     */
    public static void startWxAuth(Context context, final ICallback<WxAuthInfo> callback) {
        IdentityService.start(context, new IdentityService.Listener() {
            @Override
            public void onSuccess(Map<String, String> identity) {
                // Each field comes from Map.get, so a key missing from the result leaves that
                // field null rather than failing the whole result.
                WxAuthInfo wxAuthInfo = new WxAuthInfo();
                wxAuthInfo.name = identity.get(IdentityService.NAME);
                wxAuthInfo.idCardNo = identity.get(IdentityService.ID_CARD_NO);
                wxAuthInfo.mobilePhone = identity.get(IdentityService.MOBILE_PHONE);
                wxAuthInfo.sex = identity.get(IdentityService.SEX);
                wxAuthInfo.nation = identity.get(IdentityService.NATION);
                wxAuthInfo.birthday = identity.get(IdentityService.BIRTHDAY);
                wxAuthInfo.address = identity.get(IdentityService.ADDRESS);
                wxAuthInfo.authority = identity.get(IdentityService.AUTHORITY);
                wxAuthInfo.validDatePeriod = identity.get(IdentityService.VALID_DATE_PERIOD);
                callback.success(wxAuthInfo);
            }

            @Override
            public void onFail(String message) {
                callback.fail(message);
            }
        });
    }
}
