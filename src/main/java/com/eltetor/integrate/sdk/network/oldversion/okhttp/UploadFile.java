/*
 * Holds, through plain getters and setters, everything FileTransfer.upload reads: the target url,
 * the mode, the field name for file parts and the extra text parameters.
 */
package com.eltetor.integrate.sdk.network.oldversion.okhttp;

import java.util.Map;

/**
 * 一次文件上传的描述：type 0 单个文件(filePath)，type 1 多个文件(filePathMap: 文件名 -> 路径)
 */
public class UploadFile {

    /**
     * Only 1 selects filePathMap. Every other value is treated as single-file mode.
     */
    private int type;
    private String url;
    /**
     * Form field name shared by every file part of the request.
     */
    private String keyName;
    private String filePath;
    /**
     * Read only in single-file mode, where it replaces the local file's name.
     */
    private String serverFileName;
    private Map<String, String> filePathMap;
    /**
     * Sent as text fields; null values go out as empty strings.
     */
    private Map<String, String> uploadParams;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getServerFileName() {
        return serverFileName;
    }

    public void setServerFileName(String serverFileName) {
        this.serverFileName = serverFileName;
    }

    public Map<String, String> getFilePathMap() {
        return filePathMap;
    }

    public void setFilePathMap(Map<String, String> filePathMap) {
        this.filePathMap = filePathMap;
    }

    public Map<String, String> getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(Map<String, String> uploadParams) {
        this.uploadParams = uploadParams;
    }
}
