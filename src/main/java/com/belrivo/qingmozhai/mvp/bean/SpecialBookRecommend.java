/*
 * Read-only model filled by Gson from the QuerySpecialBookRecommendRequest reply. The author's
 * name is in a field named author, not authorname as in the other book models, so its JSON key
 * differs.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.util.List;

/**
 * A recommended book; pics holds at least one picture url.
 */
public class SpecialBookRecommend {
    private String bookid;
    private String bookname;
    private String author;
    private String title;
    private List<String> pics;
    /**
     * This is an int, so a missing key reads as 0.
     */
    private int viewamount;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getViewamount() {
        return viewamount;
    }
}
