/*
 * Declares no members of its own; it only extends IBaseView, so implementers take on exactly that
 * contract.
 */
package com.eltetor.integrate.modules.auth.wx.view;

import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

public interface IWxAuthView extends IBaseView {

}
