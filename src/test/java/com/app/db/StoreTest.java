/*
 * Checks the two database readers: PagedCacheReader paging over a table of JSON rows, and
 * FavoriteStore saving, listing and deleting beans. ids turns each result into comma-joined bean
 * ids for compact comparison.
 */
package com.app.db;

import static com.app.business.wallpaper.DetailTest.bean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.app.AppTestCase;
import com.app.bean.WallPaperObj.ResBean.VerticalBean;

import org.junit.Test;

import java.util.List;

public class StoreTest extends AppTestCase {

    @Test
    public void pagesUseTheOffsetAsGivenAndComeBackReversed() {
        // An in-memory database whose single data column holds JSON objects with ids 1 to 5.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table hot (data text)");
        for (int i = 1; i <= 5; i++) {
            db.execSQL("insert into hot (data) values (?)", new Object[]{"{\"id\":\"" + i + "\"}"});
        }
        PagedCacheReader reader = new PagedCacheReader(db, "hot");
        // queryPage(offset, count) reads from offset, so offset 2 takes rows 3 and 4 and returns
        // them last first as 4,3. Offset 4 yields only 5, and offset 6 past the end yields null,
        // not an empty list.
        assertEquals("2,1", ids(reader.queryPage(0, 2)));
        assertEquals("4,3", ids(reader.queryPage(2, 2)));
        assertEquals("5", ids(reader.queryPage(4, 2)));
        assertNull(reader.queryPage(6, 2));
    }

    @Test
    public void favouritesSaveOnceQueryNewestFirstAndDelete() {
        FavoriteStore store = FavoriteStore.getInstance();
        // An empty store returns null from queryAll, not an empty list.
        assertNull(store.queryAll(true));
        store.save(bean("a", "http://img.test", "/r"));
        store.save(bean("b", "http://img.test", "/r"));
        // A second save of a with another wp keeps the first a: each id is saved once, the order
        // stays b,a with the newest first, and a keeps its first wp.
        store.save(bean("a", "http://other.test", "/r"));
        assertEquals("b,a", ids(store.queryAll(true)));
        assertEquals("http://img.test", store.queryById("a").getWp());

        store.deleteById("a");
        assertNull(store.queryById("a"));
        assertEquals("b", ids(store.queryAll(true)));
    }

    /**
     * beans must not be null; the loop reads it directly.
     */
    private static String ids(List<VerticalBean> beans) {
        StringBuilder ids = new StringBuilder();
        for (VerticalBean bean : beans) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        return ids.toString();
    }
}
