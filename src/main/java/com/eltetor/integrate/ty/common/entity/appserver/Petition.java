/*
 * Pairs a title with a detailsLink string; both are set and read as given and stay null until they
 * are set.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 信访指南的一条：标题与详情页地址。
 */
public class Petition {
    private String title;
    private String detailsLink;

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
}
