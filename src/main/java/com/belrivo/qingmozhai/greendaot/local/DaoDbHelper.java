/*
 * Lazily creates one process-wide helper that opens the database file through MyOpenHelper and
 * builds its DaoSession from the writable database. Every call to getSession returns that same
 * session object, held for the life of the process.
 */
package com.belrivo.qingmozhai.greendaot.local;

import com.belrivo.framework.utils.AppUtils;
import com.belrivo.qingmozhai.greendaot.db.DaoMaster;
import com.belrivo.qingmozhai.greendaot.db.DaoSession;

/**
 * Opens the app database once, through MyOpenHelper, and shares one DaoSession.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "qingmozhai_book.db";
    private static volatile DaoDbHelper sInstance;

    private DaoSession mSession;

    /**
     * Double-checked locking: the lock guarantees a single constructor run even when threads race
     * on the first call, and the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    private DaoDbHelper() {
        // The writable database is opened synchronously here, on whichever thread makes the first
        // getInstance call.
        MyOpenHelper helper = new MyOpenHelper(AppUtils.getAppContext(), DB_NAME, null);
        mSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getSession() {
        return mSession;
    }
}
