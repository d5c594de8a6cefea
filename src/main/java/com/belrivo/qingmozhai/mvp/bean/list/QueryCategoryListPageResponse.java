/*
 * QueryCategoryListPage takes no parameters and parses its reply into the channelList field of
 * Body.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import java.util.List;

/**
 * Reply of QueryCategoryListPage.
 */
public class QueryCategoryListPageResponse {

    public static class Body {
        public List<CategoryChannel> channelList;
    }
}
