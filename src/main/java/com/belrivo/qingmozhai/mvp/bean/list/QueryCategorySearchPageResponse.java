package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.SonCategory;
import java.util.List;

/**
 * Reply of QueryCategoryList: the parent category with its sub-categories.
 */
public class QueryCategorySearchPageResponse {

    public static class Body {
        public List<SonCategory> categoryList;
    }
}
