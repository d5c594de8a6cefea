/*
 * QueryCoinProductListRequest parses into Body. One reply gives both the products and the pay
 * modes to choose from.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import java.util.List;

/**
 * Reply of QueryCoinProductListRequest.
 */
public class QueryCoinProductListResponse {

    public static class Body {
        public List<CoinProduct> products;
        public List<PayMode> paymodes;
    }
}
