package com.eltetor.integrate.modules.account.view;

import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

/**
 * description ：帐号业务(登录、注册、密码)的视图回调
 */
public interface IAccountView extends IBaseView {

}
