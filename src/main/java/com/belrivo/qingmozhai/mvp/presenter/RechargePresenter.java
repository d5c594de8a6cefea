/*
 * Presenter contract to list coin products and to call PayCoin with a product id and mode.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface RechargePresenter {
    void getCoinProductList();

    void PayCoin(String productId, String mode);
}
