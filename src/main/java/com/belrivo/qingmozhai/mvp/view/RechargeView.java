/*
 * Callbacks for recharge: showing and hiding progress, the pay modes, the coin products, and a
 * paid result with its order id.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;

import java.util.List;

/**
 * 显示充值详情
 */
public interface RechargeView {

    void showProgress();

    void hideProgress();

    void showPayList(List<PayMode> payModes);

    void showProductList(List<CoinProduct> coinProducts);

    void paySuccess(String orderId, PayResult result);
}
