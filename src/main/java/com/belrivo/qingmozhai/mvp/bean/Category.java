package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category: id and bannerList for master categories; categoryId and iconList for book
 * categories of the category tab.
 */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private List<Banner> bannerList;
    private List<String> iconList;
    private int categoryId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<String> getIconList() {
        return iconList;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
