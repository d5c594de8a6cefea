package com.belrivo.qingmozhai.mvp.bean;

/**
 * A book coupon: amount in coins, expiretime in epoch seconds, status 0 usable / 1 used.
 */
public class BookCoupon {
    private String id;
    private String title;
    private int amount;
    private String expiretime;
    private int status;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public int getStatus() {
        return status;
    }
}
