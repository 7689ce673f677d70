/*
 * Base request that carries a system identifier and the device id from SystemInfo; the Context
 * constructor fills both, while the no-argument constructor leaves them null.
 */
package com.eltetor.integrate.sdk.common.entity;

import android.content.Context;

import com.eltetor.integrate.sdk.common.utils.sys.SystemInfo;

import java.security.InvalidParameterException;

/**
 * 所有请求实体的基类<br/>
 * <ul>
 *     提供:
 *     <li>系统标识ID</li>
 *     <li>本机设备ID</li>
 * </ul>
 */
public class RequestEntity extends Entity {

    /**
     * 系统标识ID
     */
    public Integer systemID;
    /**
     * 绑定在设备上的唯一标识
     */
    public String bindDevNumber;

    // 系统标识ID-默认
    private static final Integer SYSTEM_ID_DEFAULT = 7;

    public RequestEntity() {
    }

    /**
     * 创建RequestEntity
     *
     * @param context 用于获取本机设备ID
     */
    public RequestEntity(Context context) {
        // A null context is rejected before SystemInfo is called.
        if (context == null) {
            throw new InvalidParameterException("Invalid Parameter.");
        }
        this.systemID = SYSTEM_ID_DEFAULT;
        this.bindDevNumber = SystemInfo.getDeviceId(context);
    }
}
