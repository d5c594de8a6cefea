/*
 * Book list model filled by Gson from the book-list and book-list detail replies. books holds Book
 * entries and is null when the key is omitted.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.util.List;

/**
 * A book list (书单) with its books.
 */
public class SpecialBookList {
    private String id;
    private String title;
    private String intro;
    private List<Book> books;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public List<Book> getBooks() {
        return books;
    }
}
