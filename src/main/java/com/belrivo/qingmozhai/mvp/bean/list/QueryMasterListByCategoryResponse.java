/*
 * QueryMasterListByCategory parses into Body. masterList is the slice for the given index, and
 * total is a separate count from the size of that list.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import java.util.List;

/**
 * Reply of QueryMasterListByCategory.
 */
public class QueryMasterListByCategoryResponse {

    public static class Body {
        public int total;
        public List<BookMaster> masterList;
    }
}
