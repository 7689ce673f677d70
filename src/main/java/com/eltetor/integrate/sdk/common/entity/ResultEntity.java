/*
 * Response envelope that BaseNetBiz parses from JSON: code and message from NetEntity, a single
 * data object, a dataList, and returnData describing a stored file.
 */
package com.eltetor.integrate.sdk.common.entity;

import java.util.List;

public class ResultEntity<T extends Entity> extends NetEntity {
    private static final long serialVersionUID = -5193565791959649800L;

    public String returnMsg;
    public T data;
    public List<T> dataList;

    public ReturnData returnData;
    public String pdfLocalPath;//pdf保存本地路径

    public ResultEntity() {
    }

    public ResultEntity(int code) {
        this(code, null);
    }

    public ResultEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Being a non-static inner class, each ReturnData belongs to an enclosing ResultEntity;
     * toString shows only strUrl.
     */
    public class ReturnData extends Entity {
        public String attachID;
        public String createTime;
        public String file;
        public String status;
        public String strUrl;

        @Override
        public String toString() {
            return "strUrl = " + strUrl;
        }

    }

}
