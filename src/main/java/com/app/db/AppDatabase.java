/*
 * Opens the SQLite file "app.db" at schema version 3 and hands one writable handle to every caller
 * of getDatabase. When the file is first created, the favorite table is built from the SQL that
 * FavoriteStore supplies.
 */
package com.app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.app.MyApplication;

public class AppDatabase {
    /**
     * The helper is opened as the single instance is constructed, so the file is created or opened
     * on the first getDatabase call.
     */
    private final SQLiteDatabase database = new SQLiteOpenHelper(MyApplication.getInstance(), "app.db", null, 3) {
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {//这只运行一次
            sqLiteDatabase.execSQL(FavoriteStore.createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }.getWritableDatabase();

    public static SQLiteDatabase getDatabase() {
        return getInstance().database;
    }

    private static AppDatabase instance;

    private static AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance;
    }

    private AppDatabase() {

    }
}
