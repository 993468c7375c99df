/*
 * Puts three wallpaper category feeds into a pager with a sliding tab strip, one list page per
 * tab. Each page is created from a request template and the name of the cache table that the list
 * page reads from. initTabs fills a fragment list and a title array by index, gives both to a
 * FragmentPagerAdapter on the child fragment manager, and then links the tab strip to the pager.
 * findViews must run before initTabs, because initTabs uses both view fields.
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

public class WallPaperCategoryFragment extends BaseFragment {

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
        final String[] titles = new String[]{"美女", "动物", "卡通"};


        // The template is formatted with the category id first, then the literal "%s" three times,
        // then "new". The result fixes only the category and the order, and still holds %s for
        // limit, skip and first.
        String address = "http://service.aibizhi.adesk.com/v1/vertical/category/%s/vertical?limit=%s&skip=%s&adult=false&first=%s&order=%s";
        // 美女
        {
            String appendUrl = String.format(address, "4e4d610cdf714d2966000000", "%s", "%s", "%s", "new");
            String tableName = "beauty";
            Fragment fragment = WallPaperListFragment.newInstance(appendUrl, tableName);
            fragments.add(fragment);
        }

        // 动物
        {
            String appendUrl = String.format(address, "4e4d610cdf714d2966000001", "%s", "%s", "%s", "new");
            String tableName = "animal";
            Fragment fragment = WallPaperListFragment.newInstance(appendUrl, tableName);
            fragments.add(fragment);
        }

        // 卡通
        {
            String appendUrl = String.format(address, "4e4d610cdf714d2966000004", "%s", "%s", "%s", "new");
            String tableName = "cartoon";
            Fragment fragment = WallPaperListFragment.newInstance(appendUrl, tableName);
            fragments.add(fragment);
        }

        // getItem and getPageTitle look up two separate collections by the same position, so a new
        // tab needs its fragment and its title added at matching indexes.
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

        // The strip is linked after setAdapter so that it can take the page count and titles from
        // the adapter.
        tabLayout.setViewPager(viewPager);
    }

    private void findViews(ViewGroup parent) {
        tabLayout = parent.findViewById(R.id.stb);
        viewPager = parent.findViewById(R.id.viewPager);
    }
}
