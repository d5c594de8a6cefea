/*
 * Write-only model: app code fills it through setters and UploadReadEventRequest sends it nested
 * under the "pageClickEvent" key. Fields never set stay null.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * Reading event posted to the server.
 */
public class PageClickEvent {
    private String bookid;
    private String event;
    private String eventKey;
    private String chapterid;

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }
}
