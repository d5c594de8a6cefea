package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;

/**
 * Reply of QuerySpecialBookListDetailRequest: one book list with a page of its books.
 */
public class QuerySpecialBookListDetailResponse {

    public static class Body {
        public int totalCount;
        public int totalPage;
        public SpecialBookList booklist;
    }
}
