/*
 * Drives MainActivity under Robolectric through its bottom tabs and the wallpaper pager, checking
 * which fragment is visible, how many rows each feed list holds and what a tapped thumbnail
 * starts. The static helpers are shared with the other screen tests: shown finds the visible
 * fragment, list reaches a pager page's PullToRefreshRecyclerView through the
 * FragmentPagerAdapter, and count reads that list's adapter size. tap and pull drive a list by
 * layout, click and synthetic touch events. Fragments load asynchronously, so every check after a
 * click goes through waitFor rather than asserting at once.
 */
package com.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.AppTestCase;
import com.app.bean.WallPaperObj.ResBean.VerticalBean;
import com.app.business.main.BaseFragment;
import com.app.business.main.MainActivity;
import com.app.business.main.MainTab;
import com.app.business.me.MeFragment;
import com.app.business.wallpaper.WallPaperCategoryFragment;
import com.app.business.wallpaper.WallPaperHomeFragment;
import com.app.view.PageView;
import com.demo.mjb.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import java.util.concurrent.TimeUnit;

/** The main tabs and the wallpaper feeds under them. */
public class MainScreenTest extends AppTestCase {

    @Test
    public void tabsSwitchFragments() throws Exception {
        // There is one radio button per MainTab value; the first, the category tab, starts checked
        // and shows WallPaperCategoryFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rgTabController);
        assertEquals(MainTab.values().length, tabs.getChildCount());
        assertEquals(main.getString(R.string.category), ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        waitFor(() -> shown(main) instanceof WallPaperCategoryFragment);

        // Child 2 is the Me tab. After the switch exactly one BaseFragment may stay unhidden, so
        // the previous tab's fragment must be hidden, not merely covered.
        tabs.getChildAt(2).performClick();
        waitFor(() -> shown(main) instanceof MeFragment);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment && !f.isHidden()).count());
    }

    /** The discovery pages read 30 rows at a time, pull up appends, pull down and a page's return reload. */
    @Test
    public void discoveryFeedsPageAndReload() throws Exception {
        // rb0 opens the discovery home. Page 0 of its pager is the hot feed, whose first read
        // fills 30 rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb0).performClick();
        waitFor(() -> shown(main) instanceof WallPaperHomeFragment);
        ViewPager pager = shown(main).getView().findViewById(R.id.viewPager);
        PullToRefreshRecyclerView hot = list(pager, 0);
        waitFor(() -> count(hot) == 30);

        // Dragging up at the end appends the next read: 30 + 5 = 35, so the hot table has 35 rows
        // and the second read returns only the last 5. Dragging down reloads from row 0 and drops
        // back to 30.
        pull(hot, -300);
        waitFor(() -> count(hot) == 35);
        pull(hot, 300);
        waitFor(() -> count(hot) == 30);
        pull(hot, -300);
        waitFor(() -> count(hot) == 35);

        // The strip and the pager stay in step: clicking strip child 1 moves the pager and moves
        // the selected state from child 0 to child 1, and that page holds 6 rows. Going back to
        // child 0 reloads hot to 30.
        ViewGroup strip = shown(main).getView().findViewById(R.id.stb);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());
        waitFor(() -> count(list(pager, 1)) == 6);
        strip.getChildAt(0).performClick();
        waitFor(() -> count(hot) == 30);

        // Two reloads from row 0 that answer together leave the next pull at row 30.
        strip.getChildAt(1).performClick();
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        strip.getChildAt(0).performClick();
        // Once both reloads have settled, the next pull must still read from row 30 and land on
        // exactly 35.
        pass(500);
        pull(hot, -300);
        waitFor(() -> count(hot) == 35);
    }

    @Test
    public void emptyTableShowsTheEmptyState() throws Exception {
        // Creates the app's database file before the activity is built, with all five feed tables
        // present but empty, so the hot page's read returns no rows.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("assetDb.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String table : new String[]{"hot", "new", "beauty", "animal", "cartoon"}) {
            db.execSQL("create table " + table + " (data text)");
        }
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb0).performClick();
        waitFor(() -> shown(main) instanceof WallPaperHomeFragment);
        ViewPager pager = shown(main).getView().findViewById(R.id.viewPager);
        Fragment hot = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The page's root view is a PageView. With no rows its failure view is shown and the list
        // holds 0 rows; count uses -1 only for a page that has no view yet.
        waitFor(() -> hot.getView() != null && ((PageView) hot.getView()).getFailureView().isShown());
        assertEquals(0, count(list(pager, 0)));
    }

    /** The category pages list the tables beauty, animal and cartoon. */
    @Test
    public void categoryPagesListTheirTables() throws Exception {
        // The default tab is categories. Its strip has three entries, one per table, and each page
        // starts at 4 rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof WallPaperCategoryFragment);
        ViewPager pager = shown(main).getView().findViewById(R.id.viewPager);
        waitFor(() -> count(list(pager, 0)) == 4);
        ViewGroup strip = shown(main).getView().findViewById(R.id.stb);
        assertEquals(3, strip.getChildCount());
        strip.getChildAt(2).performClick();
        waitFor(() -> count(list(pager, 2)) == 4);
        // The tapped row's item extra must be the cartoon bean with id cartoon04, which shows that
        // page 2 reads its own table.
        assertEquals("cartoon04", ((VerticalBean) tap(list(pager, 2).getRefreshableView(), 0).getSerializableExtra("item")).getId());
    }

    /**
     * Returns the first fragment that is not hidden and already has a view, or null while none
     * has. Callers wrap it in waitFor because fragments attach asynchronously.
     */
    public static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Asks the adapter for the fragment at page and returns its pull-to-refresh list, or null
     * while that fragment has no view yet.
     */
    public static PullToRefreshRecyclerView list(ViewPager pager, int page) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView() == null ? null : (PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.ptrRecyclerView);
    }

    /**
     * Returns -1 for a null list, so a waitFor condition such as count(...) == 30 stays false
     * until the page's view exists instead of throwing.
     */
    public static int count(PullToRefreshRecyclerView list) {
        return list == null ? -1 : list.getRefreshableView().getAdapter().getItemCount();
    }

    /** Lays the list out and taps one item; returns the activity that the tap started. */
    public static Intent tap(RecyclerView view, int position) {
        // The RecyclerView is measured and laid out at 480 by 800 so that it creates its child
        // views. position is a child index, so it must be among the rows that fit in that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        view.getChildAt(position).performClick();
        // Returns the next started-activity intent recorded by the Robolectric shadow of the host
        // activity, or null if the click started none.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    /** A finger drag by dy over the list: up (negative) at its end, down (positive) at its top. */
    public static void pull(PullToRefreshRecyclerView list, int dy) {
        RecyclerView view = list.getRefreshableView();
        // Scrolls to the last row for an upward drag and to the first row for a downward one, so
        // the list sits at the edge where a pull can take effect. It then idles the main looper
        // for 100 ms.
        view.scrollToPosition(dy < 0 ? view.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        // Sends a down, two moves and an up at x 100 from y 400, 10 ms apart. With dy -300 the
        // finger moves to y 250 and then to y 100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }
}
