/*
 * A plain holder of five strings for one hot-topic item, filled through setters and read back
 * unchanged through getters. No field is checked or converted, so releaseTime keeps whatever text
 * it was given.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 热点专题。
 */
public class HotTopic {
    private String id;
    private String title;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed address.
     */
    private String detailsLink;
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
