/*
 * Opens each entry of the Me tab from MainActivity and checks the screen it starts: the favourites
 * list with its empty state and saved beans, the settings cache size and its clean-up, and the
 * about version. openFromMe takes the shared path: it builds MainActivity, switches to the Me tab,
 * waits for the entry to show, clicks it, asserts the class of the started intent and builds that
 * activity from the intent. Beans come from DetailTest.bean, and taps on the favourites list use
 * MainScreenTest.tap.
 */
package com.app.business.me;

import static com.app.business.wallpaper.DetailTest.bean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.AppTestCase;
import com.app.bean.WallPaperObj.ResBean.VerticalBean;
import com.app.business.MainScreenTest;
import com.app.business.about.AboutActivity;
import com.app.business.favorite.FavoriteListActivity;
import com.app.business.main.MainActivity;
import com.app.business.setting.SettingActivity;
import com.app.business.wallpaper.detail.WallPaperDetailActivity;
import com.app.db.FavoriteStore;
import com.app.image.ImageLoadCallback;
import com.app.util.helper.ImageLoader;
import com.demo.mjb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The entries under Me. */
public class MeTest extends AppTestCase {

    /** Taps an entry of the Me tab and starts the activity it asks for. */
    private static <T extends Activity> T openFromMe(int entry, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb2).performClick();
        // The Me fragment attaches asynchronously, so findViewById can return null until it does.
        // The null check keeps waitFor from throwing.
        waitFor(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric only records the intent. The target activity is built here from that same
        // intent so that its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void favouritesShowEmptyStateThenSavedWallpapers() throws Exception {
        // Before anything is saved, the favourites screen shows tvEmpty and hides the list.
        FavoriteListActivity empty = openFromMe(R.id.tvFavorite, FavoriteListActivity.class);
        waitFor(() -> empty.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());

        // f1 is saved before f2, and the first row must then be f2, so the list shows the newest
        // favourite first.
        FavoriteStore.getInstance().save(bean("f1", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        FavoriteStore.getInstance().save(bean("f2", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        FavoriteListActivity list = openFromMe(R.id.tvFavorite, FavoriteListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.tvEmpty).getVisibility());
        Intent detail = MainScreenTest.tap(recycler, 0);
        assertEquals(WallPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("f2", ((VerticalBean) detail.getSerializableExtra("item")).getId());
    }

    @Test
    public void settingsShowsAndCleansGlideDiskCache() throws Exception {
        startServer("{}");
        // A one-element array lets the anonymous callback store the bitmap where the waitFor
        // lambda can read it.
        final Bitmap[] loaded = new Bitmap[1];
        Activity viewer = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ImageLoader.loadWithCallback(viewer, "http://img.wallpaper.test/64x64/c1.png", new ImageLoadCallback() {
            @Override
            public void onSuccess(String tag, Bitmap resource) {
                loaded[0] = resource;
            }

            @Override
            public void onError(Exception e, String tag) {
            }
        });
        waitFor(() -> loaded[0] != null);
        // image_manager_disk_cache under the cache dir is Glide's default disk cache. More than
        // one entry means a cached image sits beside the journal file.
        File cache = new File(viewer.getCacheDir(), "image_manager_disk_cache");
        waitFor(() -> cache.list() != null && cache.list().length > 1);
        File cached = cache.listFiles((dir, name) -> !name.startsWith("journal"))[0];

        SettingActivity setting = openFromMe(R.id.tvSetting, SettingActivity.class);
        TextView label = setting.findViewById(R.id.tvCleanCache);
        String clean = setting.getString(R.string.clean_cache);
        // The label gives the size in brackets, either in KB with two decimals or in bytes with
        // one. It must not read 0.0Byte, since an image is cached.
        assertTrue(label.getText().toString().matches(clean + "\\(\\d+\\.\\d\\dKB\\)|" + clean + "\\(\\d+\\.0Byte\\)"));
        assertFalse(label.getText().toString().equals(clean + "(0.0Byte)"));
        // A click cleans the cache behind a loading dialog. When it is done, the label drops the
        // size and reads the bare string, the dialog has closed and the cached file is gone.
        label.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> clean.equals(label.getText().toString()));
        assertFalse(loading.isShowing());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutShowsVersionName() throws Exception {
        AboutActivity about = openFromMe(R.id.tvAbout, AboutActivity.class);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }
}
