/*
 * Sets up the home wallpaper tabs: a feed ordered by "hot" and a feed ordered by "new", each shown
 * by a list page built from a request template and a cache table name. Pages and titles share
 * indexes in a FragmentPagerAdapter on the child fragment manager, and the tab strip is linked to
 * the pager once the adapter is in place. findViews has to run first because initTabs uses both
 * view fields.
 */
package com.app.business.wallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.business.main.BaseFragment;
import com.app.business.wallpaper.list.WallPaperListFragment;
import com.demo.mjb.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WallPaperHomeFragment extends BaseFragment {

    private ViewPager viewPager;

    private SlidingTabLayout tabLayout;

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_wall_paper_tabs);

        findViews(parent);

        initTabs();
    }

    private void initTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        final String[] titles = new String[]{"推荐", "最新"};

        // 推荐
        {
            String address = "http://service.aibizhi.adesk.com/v3/homepage?limit=%s&skip=%s&adult=false&did=DEVICE_ID&first=%s&order=%s";
            // Passing "%s" for the first three arguments keeps the limit, skip and first
            // placeholders in the result, so only the order value "hot" is filled in here.
            String append = String.format(address, "%s", "%s", "%s", "hot");
            String tableName = "hot";
            Fragment fragment = WallPaperListFragment.newInstance(append, tableName);
            fragments.add(fragment);
        }

        // 最新
        {
            String address = "http://service.aibizhi.adesk.com/v1/vertical/vertical?limit=%s&skip=%s&adult=false&did=DEVICE_ID&first=%s&order=%s";
            String append = String.format(address, "%s", "%s", "%s", "new");
            // The table name "new" keeps this page on its own cache table, separate from the "hot"
            // tab, because each list page reads only the table it was given.
            String tableName = "new";
            Fragment fragment = WallPaperListFragment.newInstance(append, tableName);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        tabLayout.setViewPager(viewPager);
    }

    private void findViews(ViewGroup parent) {
        tabLayout = parent.findViewById(R.id.stb);
        viewPager = parent.findViewById(R.id.viewPager);
    }
}
