/*
 * Lists the main screen's tabs in display order, each pairing a fragment class, a title, an icon
 * drawable and the view id given to its tab button. Titles are read from the application's
 * resources once, when the enum class is first loaded. MyApplication.getInstance() must therefore
 * already return the instance by then, and later resource changes are not picked up.
 */
package com.app.business.main;

import com.app.app.MyApplication;
import com.app.business.me.MeFragment;
import com.app.business.wallpaper.WallPaperCategoryFragment;
import com.app.business.wallpaper.WallPaperHomeFragment;
import com.demo.mjb.R;

public enum MainTab {
    WallPaper2(WallPaperCategoryFragment.class, MyApplication.getInstance().getString(R.string.category),
            R.drawable.main_tab_home, R.id.rb1),
    WallPaper1(WallPaperHomeFragment.class, MyApplication.getInstance().getString(R.string.up_to_disvocery),
            R.drawable.main_tab_discovery, R.id.rb0),
    Me(MeFragment.class, MyApplication.getInstance().getString(R.string.me),
            R.drawable.main_tab_me, R.id.rb2);

    Class<? extends BaseFragment> fragmentClass;
    String title;
    int iconRes;
    int id;

    MainTab(Class<? extends BaseFragment> fragmentClass, String title, int iconRes, int id) {
        this.fragmentClass = fragmentClass;
        this.title = title;
        this.iconRes = iconRes;
        this.id = id;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }
}
