/*
 * success is a string, so a check must compare it as text against "true" rather than test a
 * boolean.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

/**
 * Answer to submitting an application: success is "true" when it was taken.
 */
public class RequsetInfo {
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
