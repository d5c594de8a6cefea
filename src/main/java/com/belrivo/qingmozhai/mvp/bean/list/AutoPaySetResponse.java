package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Reply of setAutoPay: the flag now set.
 */
public class AutoPaySetResponse {

    public static class Body {
        public String autoPay;
    }
}
