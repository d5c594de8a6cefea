/*
 * Contract for listing recharge products and pay modes, and for paying coins either by mode and
 * product id or by request body.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.net.entity.request.user.PayCoinProductRequest;

public interface RechargeModel {

    void getRechargeList();

    void getPayModeList();

    void PayCoin(String payMode, String prodId);

    void PayCoin(PayCoinProductRequest.Body body);

}
