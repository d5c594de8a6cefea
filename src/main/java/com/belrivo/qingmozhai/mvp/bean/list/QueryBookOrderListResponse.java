package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.BookOrderList;
import java.util.List;

/**
 * Reply of QueryBookOrderListRequest (max = number of orders).
 */
public class QueryBookOrderListResponse {

    public static class Body {
        public int pageNo;
        public int max;
        public List<BookOrderList> orders;
    }
}
