/*
 * Category tree node filled by Gson from the QueryCategoryList reply. sons nests the same type, so
 * the tree is as deep as the JSON, and a leaf may have null sons.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.util.List;

/**
 * A category with its sub-categories.
 */
public class SonCategory {
    private int id;
    private String cname;
    private List<SonCategory> sons;

    public int getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public List<SonCategory> getSons() {
        return sons;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
