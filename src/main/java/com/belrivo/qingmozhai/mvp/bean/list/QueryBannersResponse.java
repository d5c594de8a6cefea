/*
 * Body holds the banner list that queryadListRequest parses from the reply body.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.Banner;
import java.util.List;

/**
 * Reply of queryadListRequest.
 */
public class QueryBannersResponse {

    public static class Body {
        public List<Banner> banners;
    }
}
