package com.peltavik.shifu.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The helper screen's search history: table records(id, name). The database opens on first use,
 * so the helper can be built in a field initialiser.
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    public RecordSQLiteOpenHelper(Context context) {
        super(context, "records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name has no unique constraint, so the same search can be stored more than once. id grows
        // with each insert.
        db.execSQL("create table records(id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
