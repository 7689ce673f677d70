/*
 * Recompresses an image to a size limit. It decodes the file at full size, lowers the JPEG quality
 * in steps of 10 until the buffer fits, then writes the buffer to dstPath.
 */
package com.eltetor.integrate.ty.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureDecode {

    /**
     * 把 srcPath 的图片以 JPEG 压到不超过 maxKb 千字节(质量最低 10)，写到 dstPath
     */
    public static void compressToFile(String srcPath, String dstPath, int maxKb) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The comparison uses whole kilobytes, so 205800 bytes counts as 200 and passes a limit of
        // 200. At quality 10 the loop stops even if the buffer is still too big.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fos = new FileOutputStream(dstPath);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
