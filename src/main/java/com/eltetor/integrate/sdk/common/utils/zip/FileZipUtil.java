/*
 * Packs files and directory trees into one ZIP archive, and extracts a ZIP archive into a
 * directory. Both directions stream data through a buffer whose size is shared static state.
 * zipFiles opens the archive stream once and hands it to zipFile, which recurses through
 * directories and writes one entry per regular file, building each entry name from its parent
 * names. unZipFile creates the target directory, walks every entry, skips any entry whose resolved
 * path falls outside that directory, and copies the rest to disk. Both public methods log errors
 * and return false instead of throwing.
 */
package com.eltetor.integrate.sdk.common.utils.zip;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 类描述：文件压缩工具类<br>
 */
public class FileZipUtil
{
    private static final String TAG = "FileZipUtil";

    /**
     * Size in bytes for the buffered streams and copy arrays in both zip and unzip. It is static,
     * so a call to setBuffSize changes it for every later call in the process.
     */
    private static int BUFF_SIZE = 1048576;

    /**
     * 方法描述：设置缓存大小，压缩缓存默认1M<br>
     */
    public static void setBuffSize(int size)
    {
        // A zero or negative value makes the buffered stream constructors in zipFiles throw
        // IllegalArgumentException, which zipFiles catches and reports as false.
        BUFF_SIZE = size;
    }

    /**
     * 方法描述：批量压缩文件<br>
     * <p>
     * 
     * @param srcPaths 源文件列表
     * @param destPath 目标压缩文件
     * @param comment 备注
     * @return 操作结果 true成功 false失败
     */
    public static boolean zipFiles(Collection<String> srcPaths, String destPath, String comment)
    {
        ZipOutputStream out = null;
        try
        {
            // One archive stream is shared by every recursive zipFile call. The ZIP central
            // directory is written only when close runs in the finally block, so the archive is
            // complete only after this method returns.
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destPath), BUFF_SIZE));
            // 设置ZIP文件压缩包的注释信息
            out.setComment(comment);
            for (String srcPath : srcPaths)
            {
                LogUtil.dt(TAG, "zipFiles srcPath = ", srcPath);
                File file = new File(srcPath);
                // Paths that do not exist are skipped silently and do not turn the result into
                // false.
                if (file.exists())
                {
                    // Top-level items start with an empty root path, so a file a.txt becomes entry
                    // a.txt and a directory logs becomes the prefix of its children's names.
                    zipFile(file, out, "");
                }
            }

            return true;
        }
        catch (Exception e)
        {
            LogUtil.et(TAG, e, e.getMessage());
            return false;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    LogUtil.et(TAG, e, e.getMessage());
                }
            }
        }
    }

    /**
     * 方法描述：压缩单个文件(如果是文件夹，则迭代)<br>
     */
    private static void zipFile(File resFile, ZipOutputStream zipout, String rootpath) throws FileNotFoundException,
            IOException
    {
        // 连接字符
        String conn = "";
        // The separator is added only once a parent prefix exists, so top-level entries get no
        // leading separator. For example, zipping directory logs that holds a.txt gives root logs,
        // then logs plus the separator plus a.txt.
        if (rootpath.trim().length() != 0)
        {
            conn = File.separator;
        }
        // ZipOutputStream writes entry names as UTF-8, so non-Latin names such as Chinese ones are
        // kept as they are; unzipFile reads them back the same way.
        rootpath = rootpath + conn + resFile.getName();
        if (!resFile.isDirectory())
        {
            LogUtil.dt(TAG, "zipFile rootpath = ", rootpath);

            byte buffer[] = new byte[BUFF_SIZE];
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(resFile), BUFF_SIZE);
            // Each regular file becomes exactly one entry. The entry is opened before its bytes
            // are written and closed afterwards, so the next putNextEntry starts a fresh entry.
            zipout.putNextEntry(new ZipEntry(rootpath));
            int realLength;
            while ((realLength = in.read(buffer)) != -1)
            {
                zipout.write(buffer, 0, realLength);
            }
            in.close();
            zipout.flush();
            zipout.closeEntry();
        }
        else
        {
            // listFiles returns null when the directory cannot be read, and then the directory
            // adds nothing. An empty directory also produces no entry, since only regular files
            // are written.
            File[] fileList = resFile.listFiles();
            if (fileList != null)
            {
                for (File file : fileList)
                {
                    zipFile(file, zipout, rootpath);
                }
            }
        }
    }

    /**
     * 方法描述：解压单个文件<br>
     * <p>
     * 
     * @param srcPath 源文件<br>
     * @param destPath 解压目标文件夹<br>
     * @return 操作结果 true成功 false失败
     */
    @SuppressWarnings("rawtypes")
    public static boolean unZipFile(String srcPath, String destPath)
    {
        LogUtil.dt(TAG, "unZipFile srcPath = ", srcPath);

        InputStream is = null;
        OutputStream os = null;
        try
        {
            // 创建解压目标文件夹
            File unzipPathFile = new File(destPath);
            if (!unzipPathFile.exists())
            {
                unzipPathFile.mkdirs();
            }
            ZipFile zipFile = new ZipFile(srcPath);
            // 开始unzip整个压缩包
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();)
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // 如果是zip子目录,比如说在sd卡要创建/data/data/test/下的文件test.jpg
                // 就要在sd卡先创建data/data/test目录
                // 然后就可直接将文件写入（写入的步骤参考以下代码）
                String filePath = destPath + File.separator + entry.getName();
                LogUtil.dt(TAG, "unZipFile filePath = ", filePath);

                File filePathFile = new File(filePath);
                // 跳过解压目标文件夹之外的条目
                if (!filePathFile.getCanonicalPath().startsWith(unzipPathFile.getCanonicalPath() + File.separator))
                {
                    // Canonical paths resolve .. and symbolic links. The appended separator means
                    // neither the target directory itself nor a sibling such as dest2 beside dest
                    // counts as inside. For example, an entry ../x.txt resolves beside destPath
                    // and is skipped.
                    continue;
                }
                if (entry.isDirectory())
                {
                    if (!filePathFile.exists())
                    {
                        // A directory entry only creates the directory; no data is copied for it.
                        filePathFile.mkdirs();
                    }
                    continue;
                }
                else
                {
                    if (!filePathFile.exists())
                    {
                        // Parents are created here because an archive may hold a/b/c.txt without
                        // separate entries for a or a/b.
                        File parent = filePathFile.getParentFile();
                        if (!parent.exists())
                        {
                            parent.mkdirs();
                        }
                        filePathFile.createNewFile();
                    }
                }
                is = zipFile.getInputStream(entry);
                // FileOutputStream truncates an existing file, so extracted content replaces
                // whatever was already at that path.
                os = new FileOutputStream(filePathFile);
                byte[] buf = new byte[BUFF_SIZE];
                int linenumber = 0;
                while ((linenumber = is.read(buf)) > 0)
                {
                    os.write(buf, 0, linenumber);
                }
                // Streams are closed per entry so each file handle is released before the next
                // entry. The finally block only matters when an exception interrupts a copy.
                is.close();
                os.close();
            }
            zipFile.close();
            // Skipped entries do not count as failure, so true means every entry inside the target
            // directory was written.
            return true;
        }
        catch (Exception e)
        {
            LogUtil.et(TAG, e, e.getMessage());
            return false;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    LogUtil.et(TAG, e, e.getMessage());
                }
            }

            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException e)
                {
                    LogUtil.et(TAG, e, e.getMessage());
                }
            }
        }
    }
}
