/*
 * Keeps one text file per chapter at BOOK_CACHE_PATH + bookId + separator + chapterId + ".nb",
 * through a lazily created shared instance. Both save methods first pass the content through
 * FileUtil.formatChapterContent. One overwrites the .nb file directly; the other writes a
 * chapterId_temp.nb file and renames it into place. Reads either return an open reader or the
 * whole file as one string. IO errors in the save and content-read methods are printed and turned
 * into null or false.
 */
package com.belrivo.qingmozhai.readveiw.manager;

import android.text.TextUtils;

import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.readveiw.listener.util.FileUtil;
import com.belrivo.qingmozhai.util.Constant;
import com.belrivo.qingmozhai.util.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

public class CacheManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CacheManager manager=null;
    public static CacheManager getInstance(){
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    /**
     * Example: bookId "12" and chapterId "3" give BOOK_CACHE_PATH + "12" + separator + "3.nb".
     */
    public File getCacheChapterFile(String bookId, String chapterId) {
        return FileUtils.getFile(Constant.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb");
    }
    /**
     * 存储章节到指定文件中(覆盖旧文件)
     * @return 返回章节文件
     */
    public File saveChapterInfo(String bookId, String chapterId, String content) {
        Writer writer = null;
        content = FileUtil.formatChapterContent(content);
        File bookFile = getInstance().getCacheChapterFile(bookId, chapterId);
        //创建缓存字符输出流
        try {
            // FileWriter without an append flag truncates any existing file, so old chapter text
            // is replaced.
            writer = new BufferedWriter(new FileWriter(bookFile));
            //写入文件
            writer.write(content);
            writer.flush();
            // The finally block still runs after this return, so the writer is closed before the
            // caller gets the file.
            return bookFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(writer);
        }
        // Reached only after an IOException.
        return null;
    }

    /**
     * 以临时文件形式存储Chapter,成功后返回true
     * @return 成功true,失败false
     */
    public boolean saveChapterInfoToTemp(String bookId, String chapterId, String content) {
        //删除临时文件
        getInstance().deleteCacheChapter(bookId, chapterId + "_temp");
        Writer writer = null;
        content = FileUtil.formatChapterContent(content);
        // Example: chapterId "3" writes 3_temp.nb beside the final 3.nb.
        File tempFile = getInstance().getCacheChapterFile(bookId, chapterId + "_temp");
        try {
            writer = new BufferedWriter(new FileWriter(tempFile));
            writer.write(content);
            writer.flush();
            //将文件重命名为.nb文件
            File newFile = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator +
                    chapterId + ".nb");
            // renameTo signals failure by returning false, not by throwing, so this boolean is the
            // only sign of a failed move. It runs before finally closes the writer.
            return tempFile.renameTo(newFile);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(writer);
        }
        return false;
    }

    /**
     * 获取缓存章节输入流
     */
    public BufferedReader getCacheChapterBufferedReader(String bookId, String chapterId) throws FileNotFoundException {
        BufferedReader bufferedReader = null;
        //获取章节缓存文件
        File file = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb");
        // Null means no cache file. Otherwise the caller receives an open reader and must close
        // it.
        if (!file.exists()) return null;
        FileReader fileReader = new FileReader(file);
        bufferedReader=new BufferedReader(fileReader);
        return bufferedReader;
    }
    /**
     * 获取已缓存的章节内容
     */
    public String getCacheChapterContent(final String bookId, final String chapterId) {
        File file = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator
                + chapterId + ".nb");
        if (!file.exists()) return null;
        long millis=System.currentTimeMillis();
        BufferedReader bufferedReader = null;
        InputStream read=null;
        String content = null;
        try {
            StringBuilder res=new StringBuilder();
            String temp;
            read=new FileInputStream(file);
            bufferedReader=new BufferedReader(new InputStreamReader(read));
            // readLine drops line terminators and none are re-added, so a file holding "a\nb"
            // yields "ab".
            while ((temp=bufferedReader.readLine())!=null){
                res.append(temp);
            }
            content = res.toString();
        }  catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(bufferedReader);
            FileUtils.close(read);
        }
        LogUtils.d("getCacheChapterContent:  "+(System.currentTimeMillis()-millis));
        return  content;
    }
    /**
     * 判断章节是否缓存
     */
    public boolean isChapterCached(final String bookId, final String chapterId) {
        File file = new File(Constant.BOOK_CACHE_PATH + bookId + File.separator
                + chapterId + ".nb");
        // This checks existence only, so an empty .nb file counts as cached.
        if (file.exists()) {
            return true;
        }
        return false;
    }
    /**
     * 删除书籍缓存
     */
    public void deleteCacheBook(String bookId) {
        // Without this guard, an empty id would make the path the cache root itself.
        if (TextUtils.isEmpty(bookId)) return;
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bookId);
    }


    /**
     * 删除章节缓存
     */
    public void deleteCacheChapter(String bookId, String chapterId) {
        // Either id being empty stops the call, so no path is built from a partial name.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) return;
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb");
    }
}
