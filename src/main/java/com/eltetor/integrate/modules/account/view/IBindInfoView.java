package com.eltetor.integrate.modules.account.view;

import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

/**
 * description ：证照关联信息业务的视图回调
 */
public interface IBindInfoView extends IBaseView {

}
