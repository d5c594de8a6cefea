/*
 * Keeps search history in the app's HistorySearchDao, with at most one record per name when
 * records are added through insertHistory. insertHistory first deletes any stored record whose
 * name equals the new one, then inserts the new record. Lookups and deletes by name scan the whole
 * table. A single instance is created lazily on first use and shared from then on.
 */
package com.belrivo.qingmozhai.util.LoginUtil;

import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.db.HistorySearchDao;
import com.belrivo.qingmozhai.mvp.bean.HistorySearch;

import java.util.List;

public class SearchUtil {
    private HistorySearchDao mHistorySearchDao;
    private static SearchUtil searchUtil;

    private SearchUtil() {
        mHistorySearchDao = UUBookApplication.getInstance().getDaoSession().getHistorySearchDao();
    }

    public static SearchUtil getInstance() {

        // Double-checked: the lock is only taken while no instance exists yet.
        if (searchUtil == null) {
            synchronized (SearchUtil.class) {
                if (searchUtil == null) {
                    searchUtil = new SearchUtil();
                }
            }
        }

        return searchUtil;
    }

    public void insertHistory(HistorySearch search) {

        // Removing the old record first stops the same name from being stored twice.
        HistorySearch search1 = getSearchListItem(search.getName());
        if (search1 != null) {
            deleteHistorySearch(search1);
        }
        mHistorySearchDao.insert(search);
    }

    public void deleteHistorySearch(HistorySearch search) {
        // Matches by name, so it deletes the stored record with that name rather than the passed
        // object itself.
        HistorySearch search1 = getSearchListItem(search.getName());
        if (search1 != null) {
            mHistorySearchDao.delete(search1);
        }
    }

    public void deleteAllHistorySearch() {
        mHistorySearchDao.deleteAll();
    }

    public List<HistorySearch> getSearchList() {

        List<HistorySearch> searches = mHistorySearchDao.queryBuilder().list();
        // Returns null rather than an empty list when there is no history, so callers must check
        // for null.
        if (searches != null && searches.size() > 0) {
            return searches;
        }

        return null;
    }

    public HistorySearch getSearchListItem(String search) {
        // Loads every row and returns the first whose name equals the argument exactly
        // (case-sensitive), or null when none matches.
        List<HistorySearch> list = mHistorySearchDao.queryBuilder().list();
        for (HistorySearch search1 : list) {
            if (search1.getName().equals(search)) {
                return search1;
            }
        }
        return null;
    }
}
