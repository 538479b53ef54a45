package com.dordatia.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's greenDAO database (MyApplication passes "dordatia-db"); DaoMaster.OpenHelper
 * creates the tables on first open. Schema version 1 has nothing to upgrade from.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
