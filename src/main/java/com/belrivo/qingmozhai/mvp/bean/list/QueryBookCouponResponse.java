package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import java.util.List;

/**
 * Reply of QueryBookCouponRequest (totalCount coupons in max pages).
 */
public class QueryBookCouponResponse {

    public static class Body {
        public int totalCount;
        public int max;
        public List<BookCoupon> list;
    }
}
