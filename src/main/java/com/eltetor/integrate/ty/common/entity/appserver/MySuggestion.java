/*
 * Holds an id, returned by getEditId, and a list of image address strings.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.eltetor.integrate.ty.common.listener.EditListener;

import java.util.List;

/**
 * 我的建议：编辑列表按 id 选中，附带图片地址。
 */
public class MySuggestion implements EditListener {
    private String id;
    private List<String> imageUrls;

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up through
     * getImageUrls; it may be null.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public String getEditId() {
        return id;
    }
}
