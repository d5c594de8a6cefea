/*
 * QuerySpecialBookListRequest parses into Body. list is the requested page, and totalCount and
 * totalPage are for paging.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import java.util.List;

/**
 * Reply of QuerySpecialBookListRequest.
 */
public class QuerySpecialBookListResponse {

    public static class Body {
        public int totalCount;
        public int totalPage;
        public List<SpecialBookList> list;
    }
}
