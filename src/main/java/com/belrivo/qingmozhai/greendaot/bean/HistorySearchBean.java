/*
 * Holds one search term and its boxed row id; the name-only constructor leaves the id null for a
 * new entry.
 */
package com.belrivo.qingmozhai.greendaot.bean;

/**
 * 搜索历史（表 HISTORY_SEARCH_BEAN，自增主键 id）。
 */
public class HistorySearchBean {

    private Long id;
    private String name;

    public HistorySearchBean() {
    }

    public HistorySearchBean(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
