/*
 * Reads one page of cached wallpaper beans from a table named by the caller, on a database handle
 * the caller supplies. Each row's data column holds a bean as Gson JSON.
 */
package com.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.bean.WallPaperObj;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PagedCacheReader {
    private Gson gson;
    private final SQLiteDatabase database;
    private final String tableName;

    public PagedCacheReader(SQLiteDatabase database, String name) {
        this.database = database;
        this.tableName = name;
        gson = new Gson();
    }

    /**
     * @return 可能为null
     */
    public List<WallPaperObj.ResBean.VerticalBean> queryPage(int offset, int pageSize) {
        // With offset 20 and pageSize 10, rows 20 to 29 are read.
        String sql = "select * from " + tableName
                + " limit " + pageSize + " offset " + offset //从哪开始读取pageSize个
                ;
        Cursor cursor = database.rawQuery(sql, null);
        int count = cursor.getCount();
        List<WallPaperObj.ResBean.VerticalBean> beans = null;
        // The cursor is walked from its last row to its first, so a page comes back in the reverse
        // of the query's order. A page past the end gives null, not an empty list.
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

    private WallPaperObj.ResBean.VerticalBean readBean(Cursor cursor) {
        String data = cursor.getString(cursor.getColumnIndex("data"));
        return gson.fromJson(data, WallPaperObj.ResBean.VerticalBean.class);
    }
}
