/*
 * Carries a single string field, trueState, behind a plain getter and setter with no checks on its
 * value.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

//身份认证返回数据
public class RealAuthBack {

    private String trueState;

    public String getTrueState() {
        return trueState;
    }

    public void setTrueState(String trueState) {
        this.trueState = trueState;
    }
}
