/*
 * Version data sent to and returned from the version check. The flags are Boolean wrappers so that
 * a missing field can stay null, and the check methods read null as false.
 */
package com.eltetor.integrate.ty.components.version.entity;

import com.eltetor.integrate.sdk.common.entity.Entity;

/**
 * ● 功能描述：app版本的实体信息
 */

public class AppVersion extends Entity {

    /**
     * 最新的版本是否有更新
     */
    public Boolean hasNewVersion;
    /**
     * 是否强制更新
     */
    public Boolean isForce;
    /**
     * 最新的版本号
     */
    public String lastAppVersion;
    /**
     * 版本的描述值
     */
    public String versionDesc;
    /**
     * 下载地址
     */
    public String downloadUrl;
    /**
     * APP 的大小
     */
    public String appSize;

    /**
     * 查询是否有新的版本
     */
    public boolean checkHaveNewVersion() {
        // A null flag yields false instead of throwing NullPointerException on unboxing.
        return this.hasNewVersion != null && this.hasNewVersion;
    }

    /**
     * 判断是否强制更新
     */
    public boolean checkIsForce() {
        return this.isForce != null && this.isForce;
    }
}
