/*
 * Holds title, url and time as plain strings. time is free text that is not parsed or compared
 * here, so any format passes.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 问计台的招募文章：标题、地址、时间。
 */
public class Recruit {
    private String title;
    private String url;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
