/*
 * Holds one hot item's id, title, links, release time and publishing unit as plain strings with
 * getters and setters.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 热点事项：列表行与轮播图共用，详情页地址为 detailsLink。
 */
public class HotEvent {
    private String id;
    private String title;
    private String detailsLink;
    /**
     * The picture address for the same item that detailsLink describes.
     */
    private String imageLink;
    /**
     * Kept as the text received; nothing here parses it as a date.
     */
    private String releaseTime;
    private String publishingUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getPublishingUnit() {
        return publishingUnit;
    }

    public void setPublishingUnit(String publishingUnit) {
        this.publishingUnit = publishingUnit;
    }
}
