/*
 * Stores one id through setId and returns it unchanged from getEditId; it stays null until setId
 * runs.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.eltetor.integrate.ty.common.listener.EditListener;

/**
 * 热线记录：编辑列表按 id 选中。
 */
public class HotLineRecord implements EditListener {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getEditId() {
        return id;
    }
}
