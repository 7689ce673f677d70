/*
 * Holds a single carousel picture address exactly as it was set.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 首页轮播图片。
 */
public class HotImage {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
