/*
 * Empty view interface that only inherits IBaseView and adds no methods.
 */
package com.eltetor.integrate.ty.components.version.view;

import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

public interface IVersionView extends IBaseView {
}
