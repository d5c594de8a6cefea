/*
 * Read-only model of one history entry, filled by Gson from the QueryBookHistoryRequest reply.
 * Missing keys leave fields null, and tag is kept as the raw string the server sends.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A book of the reading history.
 */
public class HistoryBook {
    private String bookid;
    private String bookname;
    private String intro;
    private String authorname;
    private String bookpic;
    private String tag;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getIntro() {
        return intro;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getBookpic() {
        return bookpic;
    }

    public String getTag() {
        return tag;
    }
}
