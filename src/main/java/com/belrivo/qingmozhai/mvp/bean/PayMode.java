package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A pay mode: name "weixin", "alipay" or "huawei".
 */
public class PayMode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
