/*
 * Posts BindInfo requests to the bind-info endpoints and returns the replies as
 * ResultEntity<BindInfo>. Unlike AccountBiz, it uses the two-argument post overload, so this class
 * never passes getHeaders in explicitly.
 */
package com.eltetor.integrate.modules.account.biz;

import android.content.Context;

import com.eltetor.integrate.modules.account.constants.AccountUrlConstants;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.biz.BaseNetBiz;

import java.util.HashMap;

/**
 * description：关联的证照信息相关网络交互定义
 **/
public class BindInfoBiz extends BaseNetBiz<BindInfo, BindInfo, ResultEntity<BindInfo>> {

    public BindInfoBiz(Context context){
        super(context);
    }

    /**
     *
     * description：获取关联的证照信息
     * @return
     */
    public ResultEntity<BindInfo> getBindInfo(){
        // Get and remove build a fresh BindInfo from the stored context, so the body carries only
        // what RequestEntity(context) fills in and takes nothing from the caller.
        BindInfo bindInfo = new BindInfo(context);
        return post(bindInfo, AccountUrlConstants.URL_GET_BINDINFO);
    }

    /**
     *
     * description：添加关联的证照信息
     * @param bindInfo
     * @return
     */
    public ResultEntity<BindInfo> addBindInfo(BindInfo bindInfo) {
        return post(bindInfo, AccountUrlConstants.URL_ADD_BINDINFO);
    }

    /**
     *
     * description：移除设备绑定
     * @return
     */
    public ResultEntity<BindInfo> removeBindInfo(){
        BindInfo bindInfo = new BindInfo(context);
        return post(bindInfo, AccountUrlConstants.URL_REMOVE_BINDINFO);
    }

    /**
     *
     * description：更新证照关联的手机号码
     * @param bindInfo
     * @return
     */
    public ResultEntity<BindInfo> updateBindInfo(BindInfo bindInfo) {
        // The target is the change-number endpoint, so the new phone belongs in telephone, which
        // is sent as Phonenum.
        return post(bindInfo, AccountUrlConstants.URL_UPDATE_MOBILEPHONE);
    }

    @Override
    protected HashMap<String, String> getHeaders() {
        return null;
    }

}
