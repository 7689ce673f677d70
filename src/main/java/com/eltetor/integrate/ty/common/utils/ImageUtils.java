/*
 * Loads images into ImageViews through Glide from a URL, a resource id or a local file, falling
 * back to bundled default icons. Glide.with(context) ties each load to that context's lifecycle.
 * Every show method does nothing when the target view is null. The class also copies or compresses
 * an image file and rotates and mirrors a Bitmap.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltetor.integrate.ty.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    public static void showUrlImage(Context context, String imageUrl, ImageView targetView) {
        if (targetView != null) {
            // A null or empty URL loads the default icon straight away instead of sending a
            // request.
            if (TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .into(targetView);
            } else {
                // The placeholder shows while loading and the error icon replaces it if the load
                // fails.
                Glide.with(context).load(imageUrl)
                        .error(R.mipmap.default_icon)
                        .placeholder(R.mipmap.default_icon)
                        .into(targetView);
            }
        }
    }

    public static void showIdImage(Context context, int imageId, ImageView targetView) {
        if (targetView != null) {
            Glide.with(context).load(imageId).error(R.mipmap.default_icon).into(targetView);
        }
    }

    public static void showFileImage(Context context, String imagePics, ImageView targetView) {
        // An empty path leaves the view unchanged instead of showing the default icon.
        if (targetView != null && !TextUtils.isEmpty(imagePics)) {
            Glide.with(context).load(new File(imagePics))
                    .error(R.mipmap.default_icon)
                    .into(targetView);
        }
    }

    /**
     * Avatars fall back to the head icon and show no placeholder while loading.
     */
    public static void showHead(Context context, String imageUrl, ImageView targetView) {
        if (targetView != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(R.mipmap.default_head_icon).error(R.mipmap.default_head_icon).into(targetView);
            } else {
                Glide.with(context).load(imageUrl).error(R.mipmap.default_head_icon).into(targetView);
            }
        }
    }

    /**
     * Instance method, unlike the static helpers, so callers need an ImageUtils object.
     */
    public void copyImage(String oldImageUrl, String newImageUrl, int compress_size) {
        try {
            File newFile = new File(newImageUrl);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            // A compress_size of 0 means a plain byte copy in 1 KB chunks; any other value is
            // passed to PictureDecode.compressToFile.
            if (compress_size == 0) {
                InputStream isFrom = new FileInputStream(oldImageUrl);
                OutputStream osTo = new FileOutputStream(newImageUrl);
                byte[] bt = new byte[1024];
                int c;
                // read returns -1 at end of stream, which ends the loop.
                while ((c = isFrom.read(bt)) > 0) {
                    osTo.write(bt, 0, c);
                }
                isFrom.close();
                osTo.close();
                return;
            }
            PictureDecode.compressToFile(oldImageUrl, newImageUrl, compress_size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据给予的Bitmap旋转相对于的角度，并水平镜像
     */
    public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        Matrix matrix = new Matrix();
        // Rotation is applied first and the horizontal flip second; createBitmap sizes the result
        // to the transformed bounds, so 90 degrees on a 100x50 bitmap gives 50x100.
        matrix.postRotate(rotateDegree);
        matrix.postScale(-1, 1);
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }

}
