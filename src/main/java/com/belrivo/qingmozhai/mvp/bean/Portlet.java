/*
 * Model of one portlet, filled by Gson from the QueryPortletListRequest reply. It implements
 * Serializable, and so does PortletBook, so a portlet can be written with its books by Java
 * serialization. styleid stays a String, so compare it with equals.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A block of books of a channel; styleid "0".."3" picks the layout.
 */
public class Portlet implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String styleid;
    private List<PortletBook> books;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyleid() {
        return styleid;
    }

    public List<PortletBook> getBooks() {
        return books;
    }

    public void setName(String name) {
        this.name = name;
    }
}
