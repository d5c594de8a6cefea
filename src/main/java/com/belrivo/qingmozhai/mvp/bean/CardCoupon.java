package com.belrivo.qingmozhai.mvp.bean;

/**
 * A card coupon: code "HB" (red bag) or "CASH", amount in fen, expiretime in epoch seconds,
 * status 0 usable / 1 used, url of the page that uses it.
 */
public class CardCoupon {
    private String code;
    private String intro;
    private String expiretime;
    private int amount;
    private int status;
    private String url;

    public String getCode() {
        return code;
    }

    public String getIntro() {
        return intro;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
