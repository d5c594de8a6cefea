package com.belrivo.qingmozhai.mvp.bean;

/**
 * One chapter purchase of the user: fee in coins, time in epoch seconds.
 */
public class BookOrderList {
    private String orderid;
    private String bookid;
    private String bookname;
    private String chaptername;
    private int fee;
    private long time;

    public String getBookname() {
        return bookname;
    }

    public String getChaptername() {
        return chaptername;
    }

    public int getFee() {
        return fee;
    }

    public long getTime() {
        return time;
    }
}
