package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import java.util.List;

/**
 * Reply of QueryPortletDetailRequest (totalCount books in totalPage pages) and of
 * QueryCategoryBookList (total books in max pages).
 */
public class QueryPortletDetailResponse {

    public static class Body {
        public int totalCount;
        public int totalPage;
        public int total;
        public int max;
        public List<PortletBook> books;
    }
}
