package com.belrivo.qingmozhai.mvp.bean;

/**
 * Card coupon summary sent at login: lastExpTime is the soonest expiry in epoch seconds.
 */
public class CardInfo {
    private Long lastExpTime;

    public Long getLastExpTime() {
        return lastExpTime;
    }
}
