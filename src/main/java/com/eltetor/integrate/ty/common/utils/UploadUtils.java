/*
 * Builds an UploadFile description and hands it to FileTransfer, which performs the upload and
 * reports to the given OkFileLisener. The first overload sends several files from a map under a
 * caller-chosen key name; the second sends one file under the fixed key "file".
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eltetor.integrate.sdk.network.oldversion.FileTransfer;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.UploadFile;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.OkFileLisener;

import java.io.File;
import java.util.Map;

/*上传文件工具类*/
public class UploadUtils {
    private Context mContext;
    private FileTransfer fileTransfer;

    /**
     * This form key is used only by the single-file overload.
     */
    private static final String UPLOAD_KEY = "file";

    public UploadUtils(Context mContext) {
        this.mContext = mContext;
        this.fileTransfer = new FileTransfer(mContext);
    }

    public void uploadFile(String keyName, Map<String, String> imagePathsMap, Map<String, String> params,
                           String url, OkFileLisener mOkFileLisener) {
        UploadFile uploadFile = new UploadFile();
        // type 1: several files
        uploadFile.setType(1);
        uploadFile.setFilePathMap(imagePathsMap);
        uploadFile.setUrl(url);
        uploadFile.setUploadParams(params);
        uploadFile.setKeyName(keyName);
        fileTransfer.upload(uploadFile, mOkFileLisener);
    }

    public void uploadFile(String imagePath, Map<String, String> params, String url, OkFileLisener mOkFileLisener) {
        UploadFile uploadFile = new UploadFile();
        // type 0: single file
        uploadFile.setType(0);
        uploadFile.setFilePath(imagePath);
        uploadFile.setUrl(url);
        uploadFile.setUploadParams(params);
        // The server file name is the last path segment, so "/a/b/photo.jpg" gives "photo.jpg";
        // with an empty path no server name is set.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            uploadFile.setServerFileName(file.getName());
        }
        uploadFile.setKeyName(UPLOAD_KEY);
        fileTransfer.upload(uploadFile, mOkFileLisener);
    }
}
