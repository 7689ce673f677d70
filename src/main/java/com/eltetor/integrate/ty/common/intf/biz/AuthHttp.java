/*
 * Wraps the real-name service endpoints. Each form method passes its arguments to addMapParams as
 * name and value pairs, then calls request with the listener and a path under AUTH_URL. Several
 * steps hand an id forward: guoZhengTong1 gives it in GuoZhengTongFirstBack, guoZhengTong11,
 * tolianAuth and tolianSimpleAuth return one, and guoZhengTong2, guoZhengTong3, upPhone and
 * setPassword take it back. uploadPhoto works differently: it sends an image file and a key pair
 * to OCR_URL through UploadUtils and unwraps the JSON reply itself.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.faceIDCard.IDCardInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.GuoZhengTongFirstBack;
import com.eltetor.integrate.ty.common.utils.UploadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：国政通(身份证识别、两要素、人像比对)、通联(两要素、银行卡四要素)认证，绑定手机号、设置密码；身份证 OCR 识别
 */
public class AuthHttp extends ProjectHttp {

    /** 城市通用户实名认证 */
    private static final String AUTH_URL = "http://realauth.example:8080/app/cityThroughUser/interface/";
    /** 身份证 OCR 识别服务：代替 StringConstant.FaceIDCardUrl(https，代理设置带不到替身服务，见 README) */
    private static final String OCR_URL = "http://ocr.example:8080/cardpp/v1/ocridcard";

    /**
     * Passes the context up; uploadPhoto later reads it back as mContext to build UploadUtils.
     */
    public AuthHttp(Context context) {
        super(context);
    }

    /** 身份证号是否已注册：成功表示未注册 */
    public void checkUserExist(String cardCode, RequestListener<String> requestListener) {
        // addMapParams runs before request in every form method here, so the values are in place
        // when request is called.
        addMapParams("cardCode", cardCode);
        request(requestListener, AUTH_URL + "checkUserExist", true);
    }

    /** 国政通身份证识别认证：身份证正反面照片(Base64) */
    public void guoZhengTong1(String frontImage, String backImage, RequestListener<GuoZhengTongFirstBack> requestListener) {
        // The keys frontImage and backImage must match the names the endpoint reads; the listener
        // gets a GuoZhengTongFirstBack that carries the id used by later steps.
        addMapParams(
                "frontImage", frontImage,
                "backImage", backImage
        );
        request(requestListener, AUTH_URL + "guoZhengTongFirst", true);
    }

    /** 国政通两要素认证(人像核查前)：返回认证用户 id */
    public void guoZhengTong11(String realName, String cardCode, RequestListener<String> requestListener) {
        // Same two parameters as guoZhengTong111, but a different endpoint, and the answer is a
        // String rather than a GuoZhengTongFirstBack.
        addMapParams(
                "realName", realName,
                "cardCode", cardCode
        );
        request(requestListener, AUTH_URL + "guoZhengTongTwoElement", true);
    }

    /** 国政通两要素实名认证 */
    public void guoZhengTong111(String realName, String cardCode, RequestListener<GuoZhengTongFirstBack> requestListener) {
        // Sends the same realName and cardCode pair as guoZhengTong11, but to guoZhengTongSimple,
        // and the reply is parsed as GuoZhengTongFirstBack.
        addMapParams(
                "realName", realName,
                "cardCode", cardCode
        );
        request(requestListener, AUTH_URL + "guoZhengTongSimple", true);
    }

    /** 国政通人像比对：人像照片(Base64) */
    public void guoZhengTong2(String cardCode, String realName, String faceImage, String id, RequestListener<String> requestListener) {
        // The method's parameters list cardCode before realName, unlike guoZhengTong11 and
        // guoZhengTong111, so callers must not swap them; id is the one returned by an earlier
        // step.
        addMapParams(
                "cardCode", cardCode,
                "realName", realName,
                "faceImage", faceImage,
                "id", id
        );
        request(requestListener, AUTH_URL + "guoZhengTongSecond", true);
    }

    /** 国政通认证最后一步：手机号和密码，成功后为实名用户，返回用户 id */
    public void guoZhengTong3(String id, String telephone, String password, RequestListener<String> requestListener) {
        // Takes the id from an earlier step together with the phone number and password chosen by
        // the user.
        addMapParams(
                "id", id,
                "telephone", telephone,
                "password", password
        );
        request(requestListener, AUTH_URL + "guoZhengTongThird", true);
    }

    /** 通联银行卡四要素认证：返回认证用户 id */
    public void tolianAuth(String realName, String cardCode, String bankCard, String telephone, RequestListener<String> requestListener) {
        // Sends four values in one form; bankCard and telephone are the only keys not shared with
        // the two-element calls.
        addMapParams(
                "realName", realName,
                "cardCode", cardCode,
                "bankCard", bankCard,
                "telephone", telephone
        );
        request(requestListener, AUTH_URL + "tolianAuth", true);
    }

    /** 通联两要素认证：返回认证用户 id */
    public void tolianSimpleAuth(String realName, String cardCode, RequestListener<String> requestListener) {
        // Same keys as guoZhengTong11, sent to the tolianSimpleAuth path instead.
        addMapParams(
                "realName", realName,
                "cardCode", cardCode
        );
        request(requestListener, AUTH_URL + "tolianSimpleAuth", true);
    }

    /** 绑定手机号 */
    public void upPhone(String id, String telephone, RequestListener<String> requestListener) {
        // Pairs an id from an earlier step with a phone number; unlike guoZhengTong3 it sets no
        // password, which setPassword does in a separate call.
        addMapParams(
                "id", id,
                "telephone", telephone
        );
        request(requestListener, AUTH_URL + "upPhone", true);
    }

    /** 设置密码，成功后为实名用户，返回用户 id */
    public void setPassword(String id, String password, RequestListener<String> requestListener) {
        addMapParams(
                "id", id,
                "password", password
        );
        request(requestListener, AUTH_URL + "setPassword", true);
    }

    /** 身份证照片 OCR 识别 */
    public void uploadPhoto(String imagePath, final RequestListener<IDCardInfo> requestListener) {
        // This request does not use addMapParams or request: the key pair goes into a local map
        // that UploadUtils sends along with the file.
        Map<String, String> params = new HashMap<>();
        params.put("api_key", StringConstant.FaceIDCardKey);
        params.put("api_secret", StringConstant.FaceIDCardSecret);
        // A new UploadUtils is built from mContext on each call and posts the image at imagePath
        // to OCR_URL; its listener reports back on the caller's requestListener.
        new UploadUtils(mContext).uploadFile(imagePath, params, OCR_URL, new OkFileLisener<String>() {
            // Upload progress is ignored, so the caller only hears about success or failure.
            @Override
            public void progress(long writedBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    // A reply that is not JSON ends here as a CODE_PARSE failure carrying the
                    // parser's message.
                    jsonObject = JSON.parseObject(result);
                } catch (Exception e) {
                    requestListener.onFailure(new OkHttpException(CODE_PARSE, e.getMessage()));
                    return;
                }
                // fastjson's getIntValue gives 0 when code is missing, so a reply without a code
                // counts as success only if CODE_SUCCESS is 0; a reply whose code equals
                // CODE_SUCCESS and that carries a data object goes to onSuccess.
                if (jsonObject.getIntValue("code") == CODE_SUCCESS) {
                    // The data object is mapped onto IDCardInfo; if the reply has no data,
                    // onSuccess receives null.
                    requestListener.onSuccess(jsonObject.getObject("data", IDCardInfo.class));
                } else {
                    // Any other code reaches the listener as an OkHttpException with that code and
                    // the reply's msg text, which may be null.
                    requestListener.onFailure(new OkHttpException(jsonObject.getIntValue("code"), jsonObject.getString("msg")));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Transport failures are passed through unchanged.
                requestListener.onFailure(e);
            }
        });
    }
}
