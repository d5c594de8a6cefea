package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A master (名家) who recommends books; id is the reviewerId of the master calls.
 */
public class BookMaster implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String authorname;
    private String intro;
    private String icon;

    public String getId() {
        return id;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }
}
