package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import java.util.List;

/**
 * Reply of QueryBookListByMaster: the master, his like count and whether the user likes
 * him, and a page of the books he recommends (total books).
 */
public class QueryBookListByMasterResponse {

    public static class Body {
        public BookMaster master;
        public int total;
        public int likes;
        public boolean liked;
        public List<PortletBook> books;
    }
}
