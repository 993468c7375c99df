/*
 * Runs the main screen as a row of tab buttons over one container, with one fragment per MainTab.
 * setupTabs inflates a radio button for each tab, builds a fragment list in the same order as
 * MainTab.values(), and sends checked changes to switchTab. switchTab adds the chosen fragment on
 * first use, shows it and hides the others. createFragments reuses fragments the FragmentManager
 * still holds, so a recreated activity does not gain duplicate copies.
 */
package com.app.business.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.base.BaseActivity;
import com.app.util.ListUtils;
import com.demo.mjb.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private RadioGroup tabGroup;
    private BaseFragment currentFragment;

    private List<BaseFragment> fragments;
    private MainTab[] tabs;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initData();
        bindViews();
        setupTabs();
    }

    private void initData() {

    }

    private void bindViews() {
        tabGroup = findViewById(R.id.rgTabController);
    }

    /**
     * Tab order follows the enum declaration order. Each button takes its tab's id, so checkedId
     * can be mapped back to a tab.
     */
    private void setupTabs() {

        tabs = MainTab.values();
        fragments = createFragments(tabs, getSupportFragmentManager());

        for (MainTab tab : tabs) {
            RadioButton rb = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.rb_main_tab, tabGroup, false);
            rb.setText(tab.getTitle());

            // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, uses the drawable's current bounds as they are.
            Drawable drawable = activity.getResources().getDrawable(tab.getIconRes());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb.setCompoundDrawables(null, drawable, null, null);

            rb.setId(tab.getId());
            tabGroup.addView(rb);
        }

        // The listener is attached before the first button is checked, so checking it below goes
        // through switchTab and shows the first fragment.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MainActivity.this.switchTab(checkedId);
            }
        });

        // select first tab
        if (tabGroup.getChildCount() > 0) {
            RadioButton rb = (RadioButton) tabGroup.getChildAt(0);
            rb.setChecked(true);
        }
    }

    /**
     * Uses one transaction: it adds the target to vgContainer only if not yet added, tagged with
     * the tab id as a string, shows it, and hides every other fragment still visible.
     * commitAllowingStateLoss lets the switch go through even after state has been saved.
     */
    private void switchTab(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        BaseFragment newFragment = fragmentForTabId(checkedId);

        for (BaseFragment fragment : fragments) {

            boolean isShow = fragment == newFragment;
            if (isShow) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.vgContainer, newFragment, checkedId + "");
                }
            }

            if (isShow) {
                transaction.show(fragment);
            } else {

                // only hide if not hidden before
                if (!fragment.isHidden())
                    transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        currentFragment = newFragment;
    }

    /**
     * Relies on fragments being index-aligned with tabs: the i-th tab's id maps to the i-th
     * fragment. It returns null when no tab has that id.
     */
    private BaseFragment fragmentForTabId(int checkedId) {

        for (int i = 0; i < tabs.length; i++) {
            MainTab tab = tabs[i];
            if (tab.getId() == checkedId) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private List<BaseFragment> createFragments(MainTab[] tabs, FragmentManager fragmentManager) {
        // After recreation the manager still holds the fragments added earlier; matching by exact
        // class picks them up instead of creating a second instance.
        List<Fragment> alreadyAddedFragments = fragmentManager.getFragments();

        List<BaseFragment> fragments = new ArrayList<>();
        for (MainTab tab : tabs) {
            Class<? extends BaseFragment> clazz = tab.getFragmentClass();

            // use previous added fragment
            BaseFragment f = null;
            if (!ListUtils.isEmpty(alreadyAddedFragments)) {
                for (Fragment fragment : alreadyAddedFragments) {
                    if (fragment.getClass() == clazz) {
                        f = (BaseFragment) fragment;
                        break;
                    }
                }
            }

            // If instantiation throws, null is still added, so the list keeps the length of tabs
            // and the index mapping in fragmentForTabId holds.
            if (f == null) {
                try {
                    f = clazz.newInstance();
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }
            fragments.add(f);
        }

        return fragments;
    }
}
