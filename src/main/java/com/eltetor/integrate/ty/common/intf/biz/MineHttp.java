/*
 * User-account calls: registration, login, password reset, profile, real-name status, area lookups
 * and agent binding. Most of them stage fields and go through ProjectHttp.request. The area
 * lookups use GET, so their fields end up in the query string. Profile editing instead runs a
 * multipart upload through UploadUtils and unwraps the reply's code/msg/data envelope itself,
 * because the upload path returns raw text.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.sdk.common.utils.sys.SystemInfo;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.EditUserInfoBack;
import com.eltetor.integrate.ty.common.entity.thirdserver.RealAuthInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.RegisterBack;
import com.eltetor.integrate.ty.common.entity.thirdserver.UserInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.AgentRqusetData;
import com.eltetor.integrate.ty.common.utils.UploadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的：用户注册、用户信息、实名认证状态、省市区、绑定代理人接口
 */
public class MineHttp extends ProjectHttp {

    /** 城市通用户服务(实名认证上传 trueName 也在这里) */
    private static final String USER_URL = "http://realauth.example:8080/app/cityThroughUser/interface/";
    /** 省市区 */
    private static final String AREA_URL = "http://realauth.example:8080/app/area/interface/";

    public MineHttp(Context context) {
        super(context);
    }

    /** 手机号是否已注册：成功表示未注册 */
    public void checkPhoneExit(String telephone, RequestListener<String> requestListener) {
        addMapParams("telephone", telephone);
        request(requestListener, USER_URL + "checkPhoneExit", true);
    }

    /** 注册 */
    public void userRegister(String telephone, String password, RequestListener<RegisterBack> requestListener) {
        addMapParams(
                "telephone", telephone,
                "password", password
        );
        // The reply data is parsed into RegisterBack via the listener's generic type.
        request(requestListener, USER_URL + "userRegister", true);
    }

    /** 登录：成功时返回用户 */
    public void userLogin(String telephone, String password, RequestListener<User> requestListener) {
        addMapParams(
                "telephone", telephone,
                "password", password
        );
        request(requestListener, USER_URL + "userLogin", true);
    }

    /** 重置密码 */
    public void resetPassword(String telephone, String password, RequestListener<String> requestListener) {
        addMapParams(
                "telephone", telephone,
                "password", password
        );
        request(requestListener, USER_URL + "resetPassword", true);
    }

    /** 获取用户信息 */
    public void getUserInfo(String id, RequestListener<UserInfo> requestListener) {
        addMapParams("id", id);
        request(requestListener, USER_URL + "getUserInfo", true);
    }

    /** 修改用户信息(headPath 为空时不上传头像) */
    public void upUserInfo(String headPath, User user, final OkFileLisener<EditUserInfoBack> fileLisener) {
        // The whole User object is serialized to one JSON string under a single form field, rather
        // than sent as separate fields.
        Map<String, String> params = new HashMap<>();
        params.put("cityThroughUser", JSON.toJSONString(user));
        // This bypasses request, so nothing staged with addMapParams is sent or cleared here;
        // UploadUtils carries the optional head image together with params.
        new UploadUtils(mContext).uploadFile(headPath, params, USER_URL + "editUserInfo", new OkFileLisener<String>() {
            @Override
            public void progress(long writedBytes, long totalBytes) {
                // Upload progress is forwarded unchanged to the caller's listener.
                fileLisener.progress(writedBytes, totalBytes);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    // A reply that is not JSON becomes failure code -2, the same value as
                    // ProjectHttp.CODE_PARSE.
                    jsonObject = JSON.parseObject(result);
                } catch (Exception e) {
                    fileLisener.onFailure(new OkHttpException(-2, e.getMessage()));
                    return;
                }
                // The envelope check mirrors ProjectHttp: code 0 means success, and data is
                // converted to EditUserInfoBack.
                if (jsonObject.getIntValue("code") == 0) {
                    fileLisener.onSuccess(jsonObject.getObject("data", EditUserInfoBack.class));
                } else {
                    // On any other code, the server's code and msg are passed through as the
                    // failure.
                    fileLisener.onFailure(new OkHttpException(jsonObject.getIntValue("code"), jsonObject.getString("msg")));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Transport failures from the upload are relayed as they are.
                fileLisener.onFailure(e);
            }
        });
    }

    /** 获取实名认证信息 */
    public void getRealAuthInfo(String id, RequestListener<RealAuthInfo> requestListener) {
        addMapParams("id", id);
        request(requestListener, USER_URL + "getTrueNameInfo", true);
    }

    /** 省份列表 */
    public void getProvinces(RequestListener<List<String>> requestListener) {
        // The area lookups pass false, so request builds a GET and appends any staged fields as
        // query parameters.
        request(requestListener, AREA_URL + "getProvinces", false);
    }

    /** 省内城市列表 */
    public void getCitys(String province, RequestListener<List<String>> requestListener) {
        addMapParams("province", province);
        // For example, province "X" is sent as a query string like getCitys?province=X,
        // URL-encoded by HttpUrl.
        request(requestListener, AREA_URL + "getCitys", false);
    }

    /** 市内区县列表 */
    public void getDistricts(String province, String city, RequestListener<List<String>> requestListener) {
        addMapParams(
                "province", province,
                "city", city
        );
        request(requestListener, AREA_URL + "getDistricts", false);
    }

    /** 绑定代理人 */
    public void bindingAgentUser(String serviceID, List<AgentRqusetData> agentRqusetDatas, String agentDays,
                                 RequestListener<List<String>> requestListener) {
        // systemID is always sent as the fixed string "7"; the device id is read from SystemInfo
        // at call time.
        addMapParams(
                "systemID", "7",
                "bindDevNumber", SystemInfo.getDeviceId(mContext),
                "serviceID", serviceID,
                "agentDays", agentDays,
                "agentList", JSON.toJSONString(agentRqusetDatas)
        );
        request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/bindingAgentUser", true);
    }
}
