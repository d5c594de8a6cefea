/*
 * Serializable group holding a name, an icon and its Category list, which forms the middle level
 * of a channel's category tree.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of categories of a channel.
 */
public class CategoryPorlet implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String icon;
    private List<Category> categoryList;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }
}
