/*
 * Packs a single file, or the contents of a folder, into one zip archive. zip opens the output
 * stream and adds each top-level item. addToZip recurses through subfolders and names each entry
 * by its path relative to the source, using forward slashes. The source folder itself gets no
 * entry, and empty folders produce no entries.
 */
package com.fenmelix.sdk.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    public static final ZipUtil INSTANCE = new ZipUtil();

    private ZipUtil() {
    }

    /**
     * 添加文件到Zip文件中
     */
    private void addToZip(ZipOutputStream zos, File file, String parent) throws IOException {
        FileInputStream fis = null;
        try {
            if (!file.isDirectory()) {
                // File data is copied in 4096-byte chunks.
                byte[] buffer = new byte[4096];
                fis = new FileInputStream(file);
                // The entry name is the parent prefix plus the file name, so parent "docs/" and
                // a.txt give "docs/a.txt".
                zos.putNextEntry(new ZipEntry(parent + file.getName()));
                while (true) {
                    int readLen = fis.read(buffer);
                    if (readLen == -1) {
                        break;
                    }
                    zos.write(buffer, 0, readLen);
                }
                zos.closeEntry();
            } else {
                File[] entries = file.listFiles();
                for (int i = 0; i < entries.length; i++) {
                    // Appends this folder's name to the prefix, so b.txt in folder sub under docs
                    // becomes "docs/sub/b.txt".
                    addToZip(zos, entries[i], parent + file.getName() + "/");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // The input stream is closed even when writing fails, and a failed close is only
            // printed, so it cannot hide the first exception.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件压缩
     * @param src  要压缩的文件或目录
     * @param dest 生成的Zip文件路径
     */
    public final void zip(String src, String dest) throws IOException {
        ZipOutputStream zos = null;
        try {
            File destFile = new File(dest);//目标文件
            File file = new File(src);//要压缩的文件
            zos = new ZipOutputStream(new FileOutputStream(destFile));//文件输出流
            if (file.isFile()) {
                addToZip(zos, file, "");
            } else {
                //如果要打包的是文件夹，则把文件夹里面的文件放进zip文件内，而不是文件夹本身
                File[] entries = file.listFiles();
                // listFiles returns null when src does not exist, cannot be read, or is not a
                // folder.
                if (entries == null) {
                    throw new IOException("Cannot list files of " + src);
                }
                for (int i = 0; i < entries.length; i++) {
                    addToZip(zos, entries[i], "");
                }
            }
            // finish writes the archive's central directory; close below then releases the output
            // file.
            zos.finish();
        } catch (IOException e) {
            throw e;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
