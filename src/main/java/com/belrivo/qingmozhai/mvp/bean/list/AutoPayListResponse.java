/*
 * Gson fills Body from the autoPlayList reply; the outer class only groups it.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.AutoPayBookInfo;
import java.util.List;

/**
 * Reply of autoPlayList.
 */
public class AutoPayListResponse {

    public static class Body {
        public List<AutoPayBookInfo> autoPayList;
    }
}
