/*
 * Shows the user's saved favorites in a three-column grid. The views and adapter are set up first.
 * A background thread then queries FavoriteStore and hands the result to the UI thread, which
 * either fills the list or shows the empty view.
 */
package com.app.business.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.base.BaseActivity;
import com.app.bean.WallPaperObj;
import com.app.business.wallpaper.list.WallPaperAdapter;
import com.app.db.FavoriteStore;
import com.app.util.ListUtils;
import com.demo.mjb.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity {
    /**
     * 启动活动
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FavoriteListActivity.class));
    }

    private List<WallPaperObj.ResBean.VerticalBean> favorites = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private WallPaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite_list);

        bindViews();

        loadFavorites();
    }

    /** 加载收藏列表 */
    private void loadFavorites() {
        // The loading view stays up until the query result reaches the UI thread, where
        // showContent is called whether or not anything was found.
        showLoading();
        new Thread() {
            public void run() {
                final List<WallPaperObj.ResBean.VerticalBean> list = FavoriteStore.getInstance()
                    .queryAll(true);
                // Views and the adapter must only be touched on the main thread, so the result is
                // applied through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showContent();
                        if (!ListUtils.isEmpty(list)) {
                            // favorites was handed to the adapter in bindViews. Loaded items are
                            // appended to it and the adapter is told to redraw.
                            favorites.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        emptyView = findViewById(R.id.tvEmpty);

        adapter = new WallPaperAdapter(activity);
        recyclerView.setAdapter(adapter);
        // bindViews must run before loadFavorites, because the UI-thread callback uses adapter,
        // emptyView and recyclerView.
        adapter.setData(favorites);
    }
}
