/*
 * Compresses and decompresses whole byte arrays in memory in GZIP format, so gzipBytes output can
 * be passed straight to unGzipBytes. Each method logs the sizes and a ratio and closes its streams
 * in a finally block. Each returns null instead of throwing when the data cannot be processed.
 */
package com.eltetor.integrate.sdk.common.utils.zip;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 类描述：文件压缩工具类<br>
 */
public class GzipUtil
{
    private static final String TAG = "GzipUtil";

    /**
     * 方法描述：文件解压缩<br>
     */
    public static byte[] unGzipBytes(byte[] input)
    {
        LogUtil.dt(TAG, "解压前大小：" + input.length);

        byte[] bytes = null;
        ByteArrayInputStream bis = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream bos = null;

        try
        {
            bis = new ByteArrayInputStream(input);
            // The GZIP header is read in this constructor, so input without a valid header fails
            // here and the method returns null.
            gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[2048]; // 每次缓冲的字节数组
            bos = new ByteArrayOutputStream();
            int num = -1;
            // Data is copied in 2048-byte chunks until end of stream; the output buffer grows as
            // needed.
            while ((num = gzip.read(buf, 0, buf.length)) != -1)
            {
                bos.write(buf, 0, num);
            }

            bytes = bos.toByteArray();

            // The ratio is the compressed size as a percentage of the decompressed size: 300 input
            // bytes expanding to 1200 give 300 * 100 / 1200 = 25.
            LogUtil.dt(TAG, "解压后大小：" + bytes.length, ", 压缩率：" + input.length * 100 / bytes.length, "%");
        }
        catch (Exception e)
        {
            LogUtil.et(TAG, e, "解压失败.");
        }
        finally
        {
            try
            {
                if (bis != null)
                {
                    bis.close();
                }
                if (gzip != null)
                {
                    gzip.close();
                }
                if (bos != null)
                {
                    bos.close();
                }
            }
            catch (IOException e)
            {
                LogUtil.et(TAG, e, "关闭流失败.");
            }
        }

        return bytes;
    }

    /**
     * 方法描述：文件加压缩<br>
     */
    public static byte[] gzipBytes(byte[] input)
    {
        LogUtil.dt(TAG, "压缩前大小：" + input.length);

        byte[] baos = null;
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try
        {
            gzip = new GZIPOutputStream(bos);
            gzip.write(input);
            // finish writes the remaining deflated data and the GZIP trailer before the buffer is
            // read. Without it, toByteArray would return an incomplete stream.
            gzip.finish();

            baos = bos.toByteArray();

            // Here the ratio is output over input, with empty input logged as 0: 1000 bytes
            // compressing to 250 log 25.
            LogUtil.dt(TAG, "压缩后大小：" + baos.length,
                    ", 压缩率：" + (input.length == 0 ? 0 : baos.length * 100 / input.length), "%");
        }
        catch (IOException e)
        {
            LogUtil.et(TAG, e, "压缩失败.");
        }
        finally
        {
            try
            {
                if (gzip != null)
                {
                    gzip.close();
                }
                if (bos != null)
                {
                    bos.close();
                }
            }
            catch (IOException e)
            {
                LogUtil.et(TAG, e, "关闭流失败.");
            }
        }

        return baos;
    }
}
