/*
 * Covers WallPaperDetailActivity: opening it from a category thumbnail, toggling the favourite,
 * setting the wallpaper with its failure toasts, the reward ad gate and the stored URL rule. The
 * Config routes wallpaper calls to WallpaperManagerShadow, whose static bitmap holds what was set
 * and whose refuse flag makes setting fail. open builds the activity from an intent that holds a
 * bean, and bean creates the bean through Gson. setWallpaper clicks Set and waits for the success
 * toast. AdSettings values stored by a test change the path the detail screen takes.
 */
package com.app.business.wallpaper;

import static com.app.business.MainScreenTest.count;
import static com.app.business.MainScreenTest.list;
import static com.app.business.MainScreenTest.shown;
import static com.app.business.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.AppTestCase;
import com.app.WallpaperManagerShadow;
import com.app.bean.WallPaperObj.ResBean.VerticalBean;
import com.app.business.main.MainActivity;
import com.app.business.wallpaper.detail.WallPaperDetailActivity;
import com.app.db.FavoriteStore;
import com.app.util.ScreenUtils;
import com.app.util.helper.AdSettings;
import com.demo.mjb.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen. */
@Config(shadows = WallpaperManagerShadow.class)
public class DetailTest extends AppTestCase {

    @Test
    public void thumbnailOpensDetailThatKeepsFavourite() throws Exception {
        startServer("{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof WallPaperCategoryFragment);
        ViewPager pager = shown(main).getView().findViewById(R.id.viewPager);
        waitFor(() -> count(list(pager, 0)) == 4);
        // The first category row's intent carries the bean. Building the detail from that same
        // intent gives it the item extra.
        Intent intent = tap(list(pager, 0).getRefreshableView(), 0);
        String id = ((VerticalBean) intent.getSerializableExtra("item")).getId();

        WallPaperDetailActivity detail = Robolectric.buildActivity(WallPaperDetailActivity.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.ivImage);
        // Waits for the image to load before touching the favourite box.
        waitFor(() -> image.getDrawable() != null);
        CheckBox favorite = detail.findViewById(R.id.cbFavorite);
        assertFalse(favorite.isChecked());
        // The click saves the bean at once, with no wait, so queryById finds it by the same id.
        favorite.performClick();
        assertEquals(id, FavoriteStore.getInstance().queryById(id).getId());

        // A second detail built from the same intent reads the stored favourite and starts
        // checked. Unchecking it deletes the favourite.
        CheckBox reopened = Robolectric.buildActivity(WallPaperDetailActivity.class, intent).setup().get().findViewById(R.id.cbFavorite);
        assertTrue(reopened.isChecked());
        reopened.performClick();
        assertNull(FavoriteStore.getInstance().queryById(id));
    }

    @Test
    public void setLoadsScreenSizeImageAsWallpaper() throws Exception {
        startServer("{}");
        WallPaperDetailActivity detail = open(bean("w1", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        // The rule's size placeholders are filled with the screen size, so the bitmap that is set
        // must match the screen's width and height exactly.
        Bitmap set = setWallpaper(detail);
        assertEquals(ScreenUtils.getWidth(detail), set.getWidth());
        assertEquals(ScreenUtils.getHeight(detail), set.getHeight());
    }

    @Test
    public void setReportsMissingImageFailedLoadAndRefusedSet() throws Exception {
        // An empty wp leaves no image to load, so the click toasts download_fail at once, without
        // any wait.
        WallPaperDetailActivity detail = open(bean("w2", "", "/$<width>x$<height>/$<id>.png"));
        detail.findViewById(R.id.tvSet).performClick();
        assertEquals(detail.getString(R.string.download_fail), latestToast());

        // The /missing rule has no size placeholders and its load fails: the loading dialog closes
        // and network_error is toasted.
        detail = open(bean("w3", "http://img.wallpaper.test", "/missing/$<id>.png"));
        startServer("{}");
        detail.findViewById(R.id.tvSet).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        String error = detail.getString(R.string.network_error);
        waitFor(() -> error.equals(latestToast()));
        assertFalse(loading.isShowing());

        detail = open(bean("w3", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        // refuse makes the shadowed wallpaper call fail. It is static, so the finally block resets
        // it for later tests.
        WallpaperManagerShadow.refuse = true;
        try {
            detail.findViewById(R.id.tvSet).performClick();
            String failed = detail.getString(R.string.wallpaper_changed_failed);
            waitFor(() -> failed.equals(latestToast()));
        } finally {
            WallpaperManagerShadow.refuse = false;
        }
    }

    /** With a reward config, the first tap offers the ad, its reward clears the gate once. */
    @Test
    public void rewardAdGatesEachSet() throws Exception {
        startServer("{}");
        // Source 2 with both ids is the reward config that AdConfigHelperTest treats as valid, and
        // it puts the ad in front of setting.
        AdSettings.setRewardSource(2);
        AdSettings.setRewardAppId("a1");
        AdSettings.setRewardAdId("r1");
        WallPaperDetailActivity detail = open(bean("w4", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        detail.findViewById(R.id.tvSet).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.reward_video_ad_tip), ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(detail.getString(R.string.goon), ((TextView) tip.findViewById(R.id.tvPositive)).getText().toString());
        // Continuing shows a loading dialog while the ad runs. The ad_watch_done toast marks the
        // reward, and the dialog is closed by then.
        tip.findViewById(R.id.tvPositive).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        String done = detail.getString(R.string.ad_watch_done);
        waitFor(() -> done.equals(latestToast()));
        assertFalse(loading.isShowing());

        // The reward clears one set. The next tap raises a new dialog instead of setting, so each
        // set needs its own reward.
        assertNotNull(setWallpaper(detail));
        detail.findViewById(R.id.tvSet).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() == tip);
    }

    /** A stored path and rule replace the bean's own. */
    @Test
    public void storedImageRuleBuildsTheUrl() throws Exception {
        startServer("{}");
        // The stored path and rule replace the bean's wp and rule. Placeholder names match in any
        // case, and this rule puts height first, so the bitmap is screen height wide and screen
        // width tall.
        AdSettings.setWallPaperImagePath("http://cdn.wallpaper.test/v2");
        AdSettings.setWallpaperImageRule("/$<HEIGHT>x$<Width>/$<Id>.jpg");
        WallPaperDetailActivity detail = open(bean("w5", "http://img.wallpaper.test", "/$<width>x$<height>/$<id>.png"));
        Bitmap set = setWallpaper(detail);
        assertEquals(ScreenUtils.getHeight(detail), set.getWidth());
        assertEquals(ScreenUtils.getWidth(detail), set.getHeight());
    }

    private Bitmap setWallpaper(WallPaperDetailActivity detail) throws Exception {
        // Clears the shadow's bitmap first so that a value left by an earlier set cannot pass as
        // this one.
        WallpaperManagerShadow.bitmap = null;
        detail.findViewById(R.id.tvSet).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        String changed = detail.getString(R.string.wallpaper_changed);
        waitFor(() -> changed.equals(latestToast()));
        assertFalse(loading.isShowing());
        return WallpaperManagerShadow.bitmap;
    }

    private static WallPaperDetailActivity open(VerticalBean bean) {
        Intent intent = new Intent().putExtra("item", bean);
        return Robolectric.buildActivity(WallPaperDetailActivity.class, intent).setup().get();
    }

    /**
     * Builds the bean through Gson from id, wp and rule. The strings go into the JSON without
     * escaping, so they must hold no quotes or backslashes.
     */
    public static VerticalBean bean(String id, String wp, String rule) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"wp\":\"" + wp + "\",\"rule\":\"" + rule + "\"}", VerticalBean.class);
    }
}
