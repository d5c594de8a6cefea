package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.ChapterPayItem;
import java.util.List;

/**
 * Reply of QueryBookChapterPayItemRequest: purchase options from a chapter, the coin balance, the
 * usable book coupons and the book's auto-buy flag.
 */
public class QueryBookChapterPayItemResponse {

    public static class Body {
        public String chaptername;
        public String balance;
        public int coupon;
        public String autoPay;
        public List<ChapterPayItem> payItems;
    }
}
