/*
 * Serializable channel of the category tab: an id, a name and its groups, each a CategoryPorlet
 * whose categories are Serializable too, so the whole tree can be serialized together.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of the category tab with its category groups.
 */
public class CategoryChannel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Returned as stored, not copied, and null if the data had no groups.
     */
    private List<CategoryPorlet> porletList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryPorlet> getPorletList() {
        return porletList;
    }
}
