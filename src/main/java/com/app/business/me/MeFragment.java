/*
 * Profile tab with three entries, favorites, settings and about, each of which opens its screen
 * from the fragment's host activity.
 */
package com.app.business.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.business.about.AboutActivity;
import com.app.business.favorite.FavoriteListActivity;
import com.app.business.main.BaseFragment;
import com.app.business.setting.SettingActivity;
import com.demo.mjb.R;

public class MeFragment extends BaseFragment {
    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_me);
        // These lookups search container, so they depend on setContentLayout having put
        // fragment_me's views inside it. A missing id would make the setOnClickListener calls
        // below fail.
        View tvFavorite = container.findViewById(R.id.tvFavorite);
        View tvSetting = container.findViewById(R.id.tvSetting);
        View tvAbout = container.findViewById(R.id.tvAbout);
        // Each listener passes the host activity to the target screen's static start method, which
        // launches that screen with an explicit Intent.
        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListActivity.start(getActivity());
            }
        });
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(getActivity());
            }
        });
    }
}
