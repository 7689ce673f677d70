/*
 * Pairs a feedback category's id with its display name, both kept exactly as set.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 反馈类型：发布反馈时选择，上传时带 id。
 */
public class FeedbackType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
