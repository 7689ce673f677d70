/*
 * Holds a user's real-name state and the submitted material, all as strings.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver;

/**
 * 实名认证信息：状态（0 未认证，1 审核中，2 已认证，3 未通过，4 失效）与提交的资料。
 */
public class RealAuthInfo {
    /**
     * trueState is a string, not an int, so a check for the verified state must compare against
     * the text "2", not the number 2; a null state matches none of the listed values.
     */
    private String trueState;
    private String userName;
    private String cardCode;
    /**
     * frontUrl, reverseUrl and holeUrl hold image addresses as text; nothing here loads or checks
     * them.
     */
    private String frontUrl;
    private String reverseUrl;
    private String holeUrl;

    public String getTrueState() {
        return trueState;
    }

    public void setTrueState(String trueState) {
        this.trueState = trueState;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getReverseUrl() {
        return reverseUrl;
    }

    public void setReverseUrl(String reverseUrl) {
        this.reverseUrl = reverseUrl;
    }

    public String getHoleUrl() {
        return holeUrl;
    }

    public void setHoleUrl(String holeUrl) {
        this.holeUrl = holeUrl;
    }
}
