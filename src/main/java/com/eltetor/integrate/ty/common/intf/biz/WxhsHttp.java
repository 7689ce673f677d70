/*
 * Sends two calls to the txhy service through ProjectHttp. getSignature sets no fields of its own
 * before requesting. getIdEntityInfo stores the caller's token as authToken before requesting
 * redirect, and its reply reaches the listener typed as IDEntityInfo.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.wxhs.IDEntityInfo;
import com.eltetor.integrate.ty.common.entity.appserver.wxhs.SignatureInfo;

/** 无限惠生接口*/
public class WxhsHttp extends ProjectHttp {

    public WxhsHttp(Context context) {
        super(context);
    }

    /** 获取签名*/
    public void getSignature(RequestListener<SignatureInfo> requestListener){
        request(requestListener, "http://pubvalidate.example:8080/myCity/txhy/interface/getSignature", true);
    }

    /** 获取身份信息*/
    public void getIdEntityInfo(String token,RequestListener<IDEntityInfo> requestListener){
        addMapParams(
               "authToken",token
        );
        request(requestListener, "http://pubvalidate.example:8080/myCity/txhy/interface/redirect", true);
    }


}
