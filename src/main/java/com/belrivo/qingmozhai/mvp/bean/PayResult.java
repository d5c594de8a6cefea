package com.belrivo.qingmozhai.mvp.bean;

/**
 * A recharge order to be paid through the pay channel named by paymode.
 */
public class PayResult {
    private String orderid;
    private String paymode;
    private String payinfo;

    public String getOrderid() {
        return orderid;
    }
}
