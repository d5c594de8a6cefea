package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import java.util.List;

/**
 * Reply of QueryBookShelvesRequest: the shelf in order and its background picture.
 */
public class QueryBookShelvesResponse {

    public static class Body {
        public String background;
        public List<ShelfBook> books;
    }
}
