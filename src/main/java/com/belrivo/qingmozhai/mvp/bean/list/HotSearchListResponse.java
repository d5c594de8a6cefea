/*
 * ApiMangerClient.hotSearchList parses its reply body into Body, one HotSearchInfo per category.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import java.util.List;

/**
 * Reply of hotSearchList.
 */
public class HotSearchListResponse {

    public static class Body {
        public List<HotSearchInfo> hotWords;
    }
}
