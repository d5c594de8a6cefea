/*
 * Opens the greenDAO database, with the default DevOpenHelper upgrade (drop and recreate every
 * table) replaced by a no-op, so schema version changes keep existing rows.
 */
package com.belrivo.qingmozhai.greendaot.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrivo.qingmozhai.greendaot.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    //升级时不做处理，保留已有的表和数据
    @Override
    public void onUpgrade(Database db,int oldVersion,int newVersion) {
    }
}
