/*
 * Declares the callback through which a view receives a finished request's typed result entity.
 */
package com.eltetor.integrate.sdk.common.intf.view;

import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;

public interface IBaseView {
	public <E extends Entity> void loadCompleted(ResultEntity<E> resultEntity);
}
