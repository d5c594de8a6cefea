/*
 * QueryMasterCategoryList posts no parameters and parses its reply into the categoryList field of
 * Body.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.Category;
import java.util.List;

/**
 * Reply of QueryMasterCategoryList.
 */
public class QueryMasterCategoryListResponse {

    public static class Body {
        public List<Category> categoryList;
    }
}
