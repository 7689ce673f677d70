/*
 * Compresses and decompresses whole byte arrays in memory in zlib format through Deflater and
 * Inflater. Both drain the codec in 1024-byte chunks into a growing output buffer, and compress
 * output is the format decompress expects. Both log sizes and a ratio, release the native codec
 * with end in a finally block, and return null when an exception is caught.
 */
package com.eltetor.integrate.sdk.common.utils.zip;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZLIBUtil
{

    private static final String TAG = "ZLIBUtil";

    /**
     * 方法描述：解压
     */
    public static byte[] decompress(byte[] input)
    {
        LogUtil.dt(TAG, "解压前大小：" + input.length);

        byte[] reBytes = null;
        // The Inflater holds native memory, so it is created before the try and end is called in
        // finally whether or not inflation succeeds.
        Inflater decompresser = new Inflater();
        ByteArrayOutputStream bao = null;
        try
        {
            // The input length is only the starting capacity; the buffer grows as decompressed
            // data exceeds it.
            bao = new ByteArrayOutputStream(input.length);
            decompresser.setInput(input);
            byte[] buf = new byte[1024];
            // Truncated input leaves finished() false while inflate returns 0 for lack of input,
            // so the loop stops with an error. A preset dictionary has the same effect.
            while (!decompresser.finished())
            {
                int i = decompresser.inflate(buf);
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary()))
                {
                    throw new DataFormatException("Incomplete zlib stream");
                }
                bao.write(buf, 0, i);
            }
            reBytes = bao.toByteArray();

            // The ratio is input over output, as in GzipUtil: 200 compressed bytes inflating to
            // 800 log 25.
            LogUtil.dt(TAG, "解压后大小：" + reBytes.length, ", 压缩率：" + input.length * 100 / reBytes.length, "%");
        }
        catch (Exception e)
        {
            LogUtil.et(TAG, e, "解压失败.");
        }
        finally
        {
            try
            {
                if (bao != null)
                {
                    bao.close();
                }
                decompresser.end();
            }
            catch (IOException e)
            {
                LogUtil.et(TAG, e, "关闭流失败.");
            }
        }
        return reBytes;
    }

    /**
     * 方法描述：压缩
     */
    public static byte[] compress(byte[] input)
    {
        byte[] reBytes = null;
        // Like the Inflater above, the Deflater is released with end in finally.
        Deflater compresser = new Deflater();
        ByteArrayOutputStream bao = null;
        try
        {
            compresser.setInput(input);
            // finish must be called before deflating so that finished() turns true once all input
            // and the zlib trailer have been emitted. Without it the loop would not end.
            compresser.finish();
            bao = new ByteArrayOutputStream(input.length);
            byte[] buf = new byte[1024];
            while (!compresser.finished())
            {
                int i = compresser.deflate(buf);
                bao.write(buf, 0, i);
            }
            reBytes = bao.toByteArray();

            // The ratio is output over input: 1000 bytes deflated to 300 log 30.
            LogUtil.dt(TAG, "压缩后大小：" + reBytes.length, ", 压缩率：" + reBytes.length * 100 / input.length, "%");
        }
        catch (Exception e)
        {
            LogUtil.et(TAG, e, "压缩失败.");
        }
        finally
        {
            try
            {
                if (bao != null)
                {
                    bao.close();
                }
                compresser.end();
            }
            catch (IOException e)
            {
                LogUtil.et(TAG, e, "关闭流失败.");
            }
        }

        return reBytes;
    }

}
