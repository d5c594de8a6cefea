/*
 * QuerySpecialBookRecommendRequest parses into Body. list holds the page asked for, and totalCount
 * and totalPage describe the paging.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;
import java.util.List;

/**
 * Reply of QuerySpecialBookRecommendRequest.
 */
public class QuerySpecialBookRecommendResponse {

    public static class Body {
        public int totalCount;
        public int totalPage;
        public List<SpecialBookRecommend> list;
    }
}
