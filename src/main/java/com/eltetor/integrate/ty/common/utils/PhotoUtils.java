/*
 * Builds the Intents for taking, cropping and picking photos, and maps a picked image back to a
 * file path. The caller starts each Intent for a result: the camera writes to the given path, the
 * crop tool writes a square PNG to outFile, and getChooseImagePath turns the returned Uri into a
 * path.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、裁剪、相册选图的 Intent 与路径
 */
public class PhotoUtils {

    /** 拍照并存到 path(7.0 起经 FileProvider 给出 Uri) */
    public static Intent buildTakePhotoIntent(Context context, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = new FileStorage(context).createPermissionUri(context, path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app read and write the Uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 把 source 裁成正方形，存到 outFile */
    public static Intent cropPhoto(File outFile, Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data set to false, the crop result is written to EXTRA_OUTPUT instead of
        // being returned inside the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return intent;
    }

    /** 相册返回的 Uri 对应的文件路径 */
    public static String getChooseImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme, or with the file scheme, already carries the path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A content Uri is resolved through MediaStore's DATA column. If there is no row, the
        // result stays null, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
