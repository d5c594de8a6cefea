package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;
import java.util.List;

/**
 * Reply of QueryCoinHistoryRequest (max = number of entries).
 */
public class QueryCoinHistoryResponse {

    public static class Body {
        public int max;
        public List<ExCoinHistory> list;
    }
}
