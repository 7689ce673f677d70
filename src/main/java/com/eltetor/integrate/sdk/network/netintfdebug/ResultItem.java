/*
 * One candidate response file, optionally tied to a stored request body (POST) or parameter string
 * (GET) that must match for it to be chosen.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

/**
 * ResultItem项
 */
class ResultItem extends NetIntfEntity {

    private static final long serialVersionUID = -3888210851339478909L;

    /**
     * 请求数据所存放的文件名
     */
    protected String reqbodyFileName;

    /**
     * 请求参数所存放的文件名
     */
    protected String paramsFileName;

    /**
     * 响应数据所存放的文件名
     */
    protected String resultFileName;

    protected ResultItem() {

    }

    /**
     * Leaves both request files null, so the item can only be chosen as a fallback.
     */
    protected ResultItem(String resultFileName) {
        this.resultFileName = resultFileName;
    }

    protected ResultItem(String reqbodyFileName, String paramsFileName,
                         String resultFileName) {
        this.reqbodyFileName = reqbodyFileName;
        this.paramsFileName = paramsFileName;
        this.resultFileName = resultFileName;
    }
}
