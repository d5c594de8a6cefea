package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A recharge order to be paid through the pay channel named by paymode.
 */
public class PayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderid;
    private String paymode;
    private String payinfo;

    public String getOrderid() {
        return orderid;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPayinfo() {
        return payinfo;
    }
}
