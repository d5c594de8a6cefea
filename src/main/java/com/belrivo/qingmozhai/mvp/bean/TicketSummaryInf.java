package com.belrivo.qingmozhai.mvp.bean;

/**
 * Coupons of one kind: categoryId "0" book coupons, "1" card coupons; expiretime is the
 * soonest expiry in epoch seconds.
 */
public class TicketSummaryInf {
    private String categoryId;
    private int total;
    private String expiretime;

    public String getCategoryId() {
        return categoryId;
    }

    public int getTotal() {
        return total;
    }

    public String getExpiretime() {
        return expiretime;
    }
}
