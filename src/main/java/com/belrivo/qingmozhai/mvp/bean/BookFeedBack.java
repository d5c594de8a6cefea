package com.belrivo.qingmozhai.mvp.bean;

/**
 * Feedback posted by the user: title (the contact) and content.
 */
public class BookFeedBack {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
