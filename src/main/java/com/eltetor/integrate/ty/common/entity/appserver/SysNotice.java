/*
 * One id, written by setId and read back by getEditId; null until it is set.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.eltetor.integrate.ty.common.listener.EditListener;

/**
 * 系统通知：编辑列表按 id 选中。
 */
public class SysNotice implements EditListener {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getEditId() {
        return id;
    }
}
