/*
 * PayCoinProductRequest parses into Body; payResult is null when the reply lacks that key.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.PayResult;

/**
 * Reply of PayCoinProductRequest.
 */
public class PayCoinProductResponse {

    public static class Body {
        public PayResult payResult;
    }
}
