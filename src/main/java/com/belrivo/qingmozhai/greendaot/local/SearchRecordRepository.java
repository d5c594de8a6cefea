/*
 * Keeps the search history in the shared greenDAO session, with entries matched by name. Inserting
 * a name removes any stored entry with that name first, so searching the same term again replaces
 * its row with the new item. Lookups load the whole table and compare names in memory.
 */
package com.belrivo.qingmozhai.greendaot.local;

import com.belrivo.qingmozhai.greendaot.bean.HistorySearchBean;
import com.belrivo.qingmozhai.greendaot.db.DaoSession;
import com.belrivo.qingmozhai.greendaot.db.HistorySearchBeanDao;

import java.util.List;

public class SearchRecordRepository {

    private final static String TAG = "SearchRecordRepository";
    private volatile static SearchRecordRepository sInstance;
    private DaoSession mSession;
    private HistorySearchBeanDao mHistorySearchDao;

    public static SearchRecordRepository getInstance(){
        if (sInstance == null){
            synchronized (SearchRecordRepository.class){
                if(sInstance == null){
                    sInstance = new SearchRecordRepository();
                }
            }
        }
        return sInstance;
    }

    private SearchRecordRepository(){
        mSession = DaoDbHelper.getInstance().getSession();
        mHistorySearchDao = mSession.getHistorySearchBeanDao();
    }


    /**
     * The earlier entry is deleted before the insert, so a name is stored once as long as it was
     * unique before the call.
     */
    public void insertHistory(HistorySearchBean item){
        HistorySearchBean bean = getSearchListItem(item.getName());
        if (bean != null){
            deleteHistorySearch(bean);
        }
        mHistorySearchDao.insert(item);
    }

    /**
     * Finds the stored row by the given item's name and deletes that row, so the argument need not
     * be the stored entity. An unknown name is ignored.
     */
    public void deleteHistorySearch(HistorySearchBean item) {
        item = getSearchListItem(item.getName());
        if (item != null) {
            mHistorySearchDao.delete(item);
        }
    }

    public void deleteAllHistorySearch() {
        mHistorySearchDao.deleteAll();
    }


    /**
     * Returns null rather than an empty list when there is no history; the order is not set by the
     * query.
     */
    public List<HistorySearchBean> getSearchList() {
        List<HistorySearchBean> list = mHistorySearchDao.queryBuilder().list();
        if (list != null && list.size() > 0){
            return list;
        }
        return null;
    }

    /**
     * Returns the first entry whose name equals the given one, or null if none does.
     */
    public HistorySearchBean getSearchListItem(String itemName) {
        List<HistorySearchBean> beans = mHistorySearchDao.queryBuilder().list();
        for (HistorySearchBean bean : beans) {
            if (bean.getName().equals(itemName)) {
                return bean;
            }
        }
        return null;
    }

    public DaoSession getSession(){
        return mSession;
    }
}
