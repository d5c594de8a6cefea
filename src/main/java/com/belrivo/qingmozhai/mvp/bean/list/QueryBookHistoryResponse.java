/*
 * QueryBookHistoryRequest parses its reply into Body; books stays null if the key is missing.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import java.util.List;

/**
 * Reply of QueryBookHistoryRequest.
 */
public class QueryBookHistoryResponse {

    public static class Body {
        public List<HistoryBook> books;
    }
}
