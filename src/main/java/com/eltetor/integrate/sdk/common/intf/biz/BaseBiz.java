/*
 * Common contract for business operations typed by request, response and result entities; the only
 * required operation is cancellation.
 */
package com.eltetor.integrate.sdk.common.intf.biz;

import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;

public interface BaseBiz<REQ extends Entity, RESP extends Entity, Result extends ResultEntity<RESP>> {

    /**
     * 取消该业务操作
     */
    void cancel();

}
