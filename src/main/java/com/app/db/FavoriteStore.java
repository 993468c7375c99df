/*
 * Keeps favorite wallpapers in the favorite table, one row per bean keyed by its id, with the
 * whole bean stored as Gson JSON in the data column. Reads turn that JSON back into beans, and
 * writes serialize with the same Gson instance. The single instance takes AppDatabase's shared
 * handle when it is created, so AppDatabase must be usable by then.
 */
package com.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.bean.WallPaperObj;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStore {

    private String tableName = "favorite";
    private SQLiteDatabase database = AppDatabase.getDatabase();
    private final Gson gson = new Gson();

    private static FavoriteStore store;

    public static FavoriteStore getInstance() {
        synchronized (FavoriteStore.class) {
            if (store == null) {
                store = new FavoriteStore();
            }
        }
        return store;
    }

    private FavoriteStore() {

    }

    /**
     * Walks the cursor from its last row back to its first, so the list comes out in the reverse
     * of the cursor's order. An empty table gives null rather than an empty list.
     */
    public List<WallPaperObj.ResBean.VerticalBean> queryAll(boolean descTime) {
        String orderSql = descTime ? " desc" : "";
        String sql = "select * from " + tableName + orderSql;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        List<WallPaperObj.ResBean.VerticalBean> beans = null;
        while (count > 0) {
            if (beans == null) {
                beans = new ArrayList<>();
            }
            cursor.moveToPosition(--count);
            beans.add(readBean(cursor));
        }
        cursor.close();
        return beans;
    }

    /**
     * @param id 实际上是唯一的 favorite
     * @return 如果不存在则为null
     */
    public WallPaperObj.ResBean.VerticalBean queryById(String id) {
        String sql = "select * from " + tableName + " where _id = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        int count = cursor.getCount();
        List<WallPaperObj.ResBean.VerticalBean> beans = null;
        while (count > 0) {
            if (beans == null) {
                beans = new ArrayList<>();
            }
            cursor.moveToPosition(--count);
            beans.add(readBean(cursor));
        }
        cursor.close();
        // With _id as the primary key at most one row matches, so the first element is that row,
        // and no match gives null.
        return beans == null ? null : beans.get(0);
    }

    public void save(final WallPaperObj.ResBean.VerticalBean wallPaper) {
        // SQLiteDatabase.insert returns -1 instead of throwing when an _id is already stored, so
        // saving a second time leaves the existing row unchanged.
        database.insert(tableName, null, toValues(wallPaper));
    }

    public void deleteById(String id) {
        database.delete(tableName, "_id=?", new String[]{id});
    }


    private WallPaperObj.ResBean.VerticalBean readBean(Cursor cursor) {
        String data = cursor.getString(cursor.getColumnIndex("data"));
        return gson.fromJson(data, WallPaperObj.ResBean.VerticalBean.class);
    }

    private ContentValues toValues(WallPaperObj.ResBean.VerticalBean wallPaper) {
        ContentValues values = new ContentValues();
        values.put("_id", wallPaper.getId());
        values.put("data", gson.toJson(wallPaper));
        return values;
    }

    /**
     * Static so that AppDatabase's onCreate can build the table before any instance exists. The
     * columns must match the _id and data keys used by toValues and readBean.
     */
    public static String createTableSql() {
        return "create table if not exists "
                + "favorite" + "(_id varchar primary key,data varchar)";
    }
}
