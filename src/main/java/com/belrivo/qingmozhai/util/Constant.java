/*
 * Holds the chapter cache directory path, computed once at class initialisation from the private
 * files directory of AppUtils.getAppContext().
 */
package com.belrivo.qingmozhai.util;

import com.belrivo.framework.utils.AppUtils;

import java.io.File;

public class Constant {

    //章节缓存目录（应用私有目录下），以分隔符结尾
    public static final String BOOK_CACHE_PATH = AppUtils.getAppContext().getFilesDir().getAbsolutePath()
            + File.separator + "book_cache" + File.separator;
}
