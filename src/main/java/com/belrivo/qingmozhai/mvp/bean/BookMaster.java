package com.belrivo.qingmozhai.mvp.bean;

/**
 * A master (名家) who recommends books; id is the reviewerId of the master calls.
 */
public class BookMaster {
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
