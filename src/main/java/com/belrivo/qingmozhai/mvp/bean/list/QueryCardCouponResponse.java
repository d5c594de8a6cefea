/*
 * QueryCardCouponRequest parses its reply into Body; cards holds the requested page of coupons.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import java.util.List;

/**
 * Reply of QueryCardCouponRequest.
 */
public class QueryCardCouponResponse {

    public static class Body {
        public List<CardCoupon> cards;
    }
}
