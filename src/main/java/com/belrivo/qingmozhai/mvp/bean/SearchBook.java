/*
 * Read-only model filled by Gson from the querySearchBookInfo reply, one per hit. Unlike
 * PortletBook, it carries category and tag as strings but has no intro or score.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A search result.
 */
public class SearchBook {
    private String bookid;
    private String bookname;
    private String authorname;
    private String category;
    private String tag;
    private String bookpic;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getBookpic() {
        return bookpic;
    }
}
