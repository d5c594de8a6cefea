/*
 * QueryRelationBookRequest parses its reply into Body; books is null when the key is absent.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import java.util.List;

/**
 * Reply of QueryRelationBookRequest.
 */
public class QueryRelationBookResponse {

    public static class Body {
        public List<RelationBook> books;
    }
}
