/*
 * Gson fills Body from queryBookCharpterRequest. charpters is one page, while totalCount and
 * totalPage describe all pages.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.Charpter;
import java.util.List;

/**
 * Reply of queryBookCharpterRequest.
 */
public class QueryBookCharpterResponse {

    public static class Body {
        public int totalCount;
        public int totalPage;
        public List<Charpter> charpters;
    }
}
