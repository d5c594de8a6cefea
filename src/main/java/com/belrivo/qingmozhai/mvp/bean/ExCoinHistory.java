package com.belrivo.qingmozhai.mvp.bean;

/**
 * One coin movement of the user: coin is signed (+ recharge, - purchase), time in epoch seconds.
 */
public class ExCoinHistory {
    private String title;
    private int coin;
    private long time;

    public String getTitle() {
        return title;
    }

    public int getCoin() {
        return coin;
    }

    public long getTime() {
        return time;
    }
}
