/*
 * Read-only model filled by Gson from the QueryRelationBookRequest reply. It has fewer fields than
 * PortletBook: no intro, tag or score.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A book related to another.
 */
public class RelationBook {
    private String bookid;
    private String bookname;
    private String authorname;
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

    public String getBookpic() {
        return bookpic;
    }
}
