/*
 * Shrinks image files while decoding them and writes them out as JPEG at quality 80. decodeSampled
 * first reads only the bounds, picks a power-of-two sample size for the target size, then decodes
 * again. getCompressBase64 turns the result into Base64 text, and ratioAndGenThumb saves it
 * through storeImage.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageFactory {

    /** JPEG 压缩质量 */
    private static final int QUALITY = 80;

    /**
     * 把 path 的图片按 imageView 的大小(未测量时按屏幕大小)缩小，JPEG 压缩后转为 Base64
     */
    public static String getCompressBase64(Context context, String path, ImageView imageView) throws FileNotFoundException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // An ImageView that has not been laid out yet reports 0, so the screen size is used as the
        // target instead.
        if (width <= 0 || height <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        Bitmap bitmap = decodeSampled(path, width, height);
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 把 bitmap 以 JPEG 存到 path */
    public static void storeImage(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates missing parent folders so the stream can open. The stream is closed even if
            // compress throws.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** 按宽高缩小 imgPath 的图片并存到 outPath */
    public static void ratioAndGenThumb(String imgPath, String outPath, float width, float height) throws IOException {
        // Fractional sizes are truncated. A value of 0 or less on either side skips the shrinking.
        Bitmap bitmap = decodeSampled(imgPath, (int) width, (int) height);
        if (bitmap == null) {
            throw new FileNotFoundException(imgPath);
        }
        storeImage(bitmap, outPath);
    }

    private static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while the halved image still covers the target on both sides. For
            // a 4000x3000 image and a 900x700 target, the sample goes to 2, then to 4 (1000x750),
            // and stops before 8 (500x375).
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
