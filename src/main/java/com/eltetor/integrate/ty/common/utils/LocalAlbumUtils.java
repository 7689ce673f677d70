/*
 * Scans the device's MediaStore images and groups files that still exist into albums by bucket
 * display name. Each localAction call clears the shared list and map, queries images newest first,
 * puts each existing file into its bucket's list, then wraps each bucket in a LocalAlbum.
 * getLocalAlbumList returns that same list object, so its contents change on the next scan. The
 * single instance keeps the ContentResolver of the first context passed in.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.eltetor.integrate.ty.common.entity.appserver.LocalAlbum;
import com.eltetor.integrate.ty.common.entity.appserver.LocalPic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地相册处理
 */
public class LocalAlbumUtils {

    private ContentResolver resolver;
    private List<LocalAlbum> localAlbumList = new ArrayList<>();
    /**
     * Maps each bucket name to its pictures in query order while a scan runs.
     */
    private HashMap<String, ArrayList<LocalPic>> hash = new HashMap<>();

    private LocalAlbumUtils(Context context) {
        this.resolver = context.getContentResolver();
    }

    public static LocalAlbumUtils instance = null;

    /**
     * Built on the first call only; contexts passed later are ignored.
     */
    public static LocalAlbumUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocalAlbumUtils(context);
        }
        return instance;
    }

    public List<LocalAlbum> getLocalAlbumList() {
        return localAlbumList;
    }

    public void localAction() {
        // Clearing first keeps repeated scans from adding duplicate albums.
        localAlbumList.clear();
        hash.clear();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = resolver.query(mImageUri, null, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                String bucket = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                File file = new File(path);
                // Rows whose file no longer exists on disk are skipped.
                if (file.exists()) {
                    // The first picture of a bucket such as "Camera" creates its list; later ones
                    // from that bucket are appended to it.
                    if (hash.containsKey(bucket)) {
                        LocalPic photo = new LocalPic();
                        photo.setId(id);
                        photo.setPath(path);
                        hash.get(bucket).add(photo);
                    } else {
                        ArrayList<LocalPic> childrens = new ArrayList<>();
                        LocalPic photo = new LocalPic();
                        photo.setId(id);
                        photo.setPath(path);
                        childrens.add(photo);
                        hash.put(bucket, childrens);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // HashMap iteration order decides the album order, so it is not defined.
        for (String bucket : hash.keySet()) {
            LocalAlbum localAlbum = new LocalAlbum();
            localAlbum.setName(bucket);
            localAlbum.setLocalPicList(hash.get(bucket));
            localAlbumList.add(localAlbum);
        }
    }

    /**
     * 文件的复制
     */
    public void copy(String oldPath, String newPath) throws Exception {
        InputStream isFrom = new FileInputStream(oldPath);
        OutputStream osTo = new FileOutputStream(newPath);
        byte[] bt = new byte[1024];
        int c;
        while ((c = isFrom.read(bt)) > 0) {
            osTo.write(bt, 0, c);
        }
        isFrom.close();
        osTo.close();
    }

}
