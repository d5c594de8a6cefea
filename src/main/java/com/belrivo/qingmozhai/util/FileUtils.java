/*
 * Small file helpers. getFile creates missing parent directories and the file itself. deleteFile
 * removes a file or a whole directory tree, children first. close shuts a Closeable and only
 * prints an IOException.
 */
package com.belrivo.qingmozhai.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 获取文件，不存在时创建上级目录和文件
     */
    public static File getFile(String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An IOException here is only printed and the File is still returned, so the file
                // may not exist afterwards.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which then goes straight to delete; children are
        // removed first because File.delete fails on a non-empty directory.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child.getAbsolutePath());
            }
        }
        file.delete();
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
