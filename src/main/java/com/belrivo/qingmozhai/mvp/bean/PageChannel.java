/*
 * Channel model filled by Gson from queryPageChannelListRequestNew. setId and setName also let app
 * code build a channel by hand, leaving pic null.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A channel tab of a page (精选, 排行).
 */
public class PageChannel {
    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
