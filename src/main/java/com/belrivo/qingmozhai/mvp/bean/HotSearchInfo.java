/*
 * Read-only model filled by Gson inside the hotSearchList reply; words is null when the key is
 * absent.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.util.List;

/**
 * Hot search words of one category.
 */
public class HotSearchInfo {
    private int categoryId;
    private String categoryName;
    private List<String> words;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getWords() {
        return words;
    }
}
