package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Reply of PayBookCharpterItemRequest: the balance left.
 */
public class PayBookCharpterItemResponse {

    public static class Body {
        public String balance;
    }
}
