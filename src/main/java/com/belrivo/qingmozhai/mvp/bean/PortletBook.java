/*
 * Book entry filled by Gson from several replies: portlet details, category book lists and master
 * recommendations. The serialVersionUID is fixed, so adding fields keeps copies serialized earlier
 * readable.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A book in a list; tag is a comma list, score 0 hides the score.
 */
public class PortletBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bookid;
    private String bookname;
    private String intro;
    private String authorname;
    private String bookpic;
    private String tag;
    /**
     * This is a double, so a missing key reads as 0.0 and is hidden just like a real 0.
     */
    private double score;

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

    public double getScore() {
        return score;
    }
}
