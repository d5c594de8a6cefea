/*
 * querySearchBookInfo parses its reply into Body; bookList is null when the key is absent.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import java.util.List;

/**
 * Reply of querySearchBookInfo.
 */
public class SearchBookResponse {

    public static class Body {
        public List<SearchBook> bookList;
    }
}
