/*
 * Decides where the app writes image files and makes unique names for them. The constructor uses
 * external storage when it is mounted and the app cache directory otherwise, and creates
 * "citypass/crop" and "citypass/image" under that root. The create methods return random-UUID
 * names inside those directories without creating the files. createPermissionUri turns a path into
 * a Uri that can be given to other apps, and getRealFilePath maps a file or content Uri back to a
 * filesystem path.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.UUID;

/**
 * 文件存储位置及命名方式
 */

public class FileStorage {

    private Context mContext;
    private File cropImageDir;
    private File imageDir;

    public FileStorage(Context context) {
        mContext = context;
        File rootFile;
        //判断是否有SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootFile = Environment.getExternalStorageDirectory();
        } else {
            rootFile = context.getCacheDir();
        }
        String rootName = "/citypass";

        //裁剪存储
        cropImageDir = new File(rootFile, rootName + "/crop");
        if (!cropImageDir.exists()) {
            // mkdirs also creates "citypass" if it is missing.
            cropImageDir.mkdirs();
        }
        //拍照等图片文件存储
        imageDir = new File(rootFile, rootName + "/image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    public File createCropFile() {
        String path = "";
        if (cropImageDir != null) {
            // The name is a random UUID plus ".png", so repeated calls practically never collide.
            path = UUID.randomUUID().toString() + ".png";
        }
        return new File(cropImageDir, path);
    }

    public File createImageFile() {
        String path = "";
        if (imageDir != null) {
            path = UUID.randomUUID().toString() + ".jpg";
        }
        return new File(imageDir, path);
    }

    public String createImagePath() {
        String fileName = "";
        if (imageDir != null) {
            fileName = UUID.randomUUID().toString() + ".jpg";
        }
        // Builds the path by string concatenation, giving "<imageDir>/<uuid>.jpg".
        return imageDir + "/" + fileName;
    }

    public String createImagePath(String fileName) {
        // The given name is appended as is; no extension or uniqueness is added.
        return imageDir + "/" + fileName;
    }

    /**
     * 创建图片名称，不要路径
     */
    public String createImageName() {
        // Returns only a name; no file is created and no directory is prefixed.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        return fileName;
    }

    public File getImageDir() {
        return imageDir;
    }

    /**
     * 获取到Uri，需要对系统版本进行判断
     */
    public Uri createPermissionUri(Context context, String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    "com.eltetor.integrate.ty.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * 通过Uri获取文件的真实路径
     */
    public String getRealFilePath(Uri uri) {
        // Stays null for a null Uri, an unknown scheme, or a content Uri with no row or no DATA
        // column.
        String data = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A Uri without a scheme is taken as a plain path.
            if (null == scheme) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // Only the DATA column is requested, which holds the file path for MediaStore
                // images.
                Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return data;
    }

}
