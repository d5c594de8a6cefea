/*
 * queryBookRequest parses its reply into Body, which holds one Book.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.Book;

/**
 * Reply of queryBookRequest.
 */
public class QueryBookResponse {

    public static class Body {
        public Book book;
    }
}
