/*
 * Response model that pairs a book id and its full Book with the auto-buy flag; the flag is the
 * only field with a setter, so it can be changed locally.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A book with its auto-buy flag ("1" on, "0" off).
 */
public class AutoPayBookInfo {
    private String bookId;
    private String autoPay;
    private Book bookInfo;

    public String getBookId() {
        return bookId;
    }

    public String getAutoPay() {
        return autoPay;
    }

    public Book getBookInfo() {
        return bookInfo;
    }

    public void setAutoPay(String autoPay) {
        this.autoPay = autoPay;
    }
}
