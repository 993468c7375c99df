/*
 * Fills a three-column pull-to-refresh grid with wallpapers read page by page from a local SQLite
 * copy of a bundled asset database, using the table named in the fragment arguments.
 * inflateContent reads the arguments and wires the list. It then copies the database on a
 * background thread and opens it on the main thread before the first refresh. Each page is queried
 * off the main thread, wrapped in a WallPaperObj and handed to a parser callback on the main
 * thread. There skip advances, and the shared wallpapers list, which the adapter also holds, is
 * replaced or extended.
 */
package com.app.business.wallpaper.list;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.app.MyApplication;
import com.app.base.BaseListFragment;
import com.app.bean.WallPaperObj;
import com.app.db.PagedCacheReader;
import com.app.parser.GsonResponseParser;
import com.app.util.ListUtils;
import com.app.util.helper.ToastUtil;
import com.demo.mjb.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WallPaperListFragment extends BaseListFragment {

    private String address;

    private String tableName;

    private PullToRefreshRecyclerView refreshLayout;

    private WallPaperAdapter adapter;

    private PagedCacheReader database;

    /**
     * Bound to the main looper, so query results and adapter updates are posted back to the UI
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private int pageSize = 30;

    /**
     * Offset of the next page to request; it moves forward only when a page returns rows.
     */
    private int skip;

    private List<WallPaperObj.ResBean.VerticalBean> wallpapers = new ArrayList<>();

    /**
     * The values travel in the arguments Bundle, under the keys that readArguments reads.
     */
    public static WallPaperListFragment newInstance(String address, String tableName) {
        WallPaperListFragment fragment = new WallPaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putString("tableName", tableName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_wall_paper);
        readArguments();
        findViews(parent);
        setupList();
        // Runs last because it ends in refresh, which needs tableName and the adapter from the
        // earlier steps.
        loadDatabase();
    }

    private void readArguments() {
        address = getArguments().getString("address");
        tableName = getArguments().getString("tableName");
    }

    private void loadDatabase() {
        showLoading();

        new Thread() {
            @Override
            public void run() {
                super.run();
                final File dbFile = MyApplication.getInstance().getApplicationContext().getDatabasePath("assetDb.db");
                copyAssetDatabase(dbFile.getAbsolutePath());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
                        database = new PagedCacheReader(sqLiteDatabase, tableName);
                        refresh();
                    }
                });
            }
        }.start();

    }

    private static void copyAssetDatabase(String dbPath) {
        // Locking on the application object means that when several list pages (one per tab) start
        // together, the file is copied at most once. The first page copies while the others wait,
        // and they then find the file present.
        synchronized (MyApplication.getInstance()) {
            File file = new File(dbPath);
            if (!file.exists()) {
                File dir = file.getParentFile();
                dir.mkdirs();
                AssetManager assets = MyApplication.getInstance().getAssets();
                try (InputStream in = assets.open("app.db");
                     FileOutputStream fos = new FileOutputStream(file.getAbsolutePath())) {
                    byte[] buff = new byte[1024];
                    int count;
                    // read returns -1 at the end of the stream, which ends the loop. Each write
                    // copies only the count bytes just read.
                    while ((count = in.read(buff)) > 0) {
                        fos.write(buff, 0, count);
                    }
                } catch (Exception e) {
                    // A partial copy would be taken as the database on the next call.
                    file.delete();
                }
            }
        }
    }

    private void findViews(ViewGroup parent) {
        refreshLayout = parent.findViewById(R.id.ptrRecyclerView);
    }

    private void setupList() {
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.f<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> refreshView) {
                refresh();
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> refreshView) {
                loadMore();
            }
        });
        // Pulling down refreshes from offset 0, and pulling up loads the next page.
        refreshLayout.setMode(PullToRefreshBase.b_2.BOTH);

        refreshLayout.getRefreshableView().setLayoutManager(new GridLayoutManager(getContext(), 3));

        adapter = new WallPaperAdapter(getActivity());
        // The adapter keeps this same list object, so the changes loadPage makes to wallpapers
        // appear once it notifies.
        adapter.setData(wallpapers);
        refreshLayout.getRefreshableView().setAdapter(adapter);
    }

    private void loadMore() {
        loadPage(skip, pageSize);
    }

    private void refresh() {
        skip = 0;
        loadPage(skip, pageSize);
    }

    private void fetchPage(final int skip, final int pageSize, final GsonResponseParser<WallPaperObj> callback) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<WallPaperObj.ResBean.VerticalBean> list = database.queryPage(skip, pageSize);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WallPaperObj wallPaperObj = new WallPaperObj();
                        WallPaperObj.ResBean bean = new WallPaperObj.ResBean();
                        bean.setVertical(list);
                        wallPaperObj.setRes(bean);
                        // The callback gets a null URL and code 200; the rows come from the
                        // database table, and no request is made.
                        callback.onSuccess(null, wallPaperObj, 200);
                    }
                });
            }
        }.start();
    }

    private void loadPage(final int currentSkip, final int pageSize) {
        fetchPage(currentSkip, pageSize, new GsonResponseParser<WallPaperObj>(WallPaperObj.class) {
            @Override
            public void onSuccess(String url, WallPaperObj response, int resultCode) {
                showContent();
                refreshLayout.j();
                boolean validData = response.getRes() != null && response.getRes().getVertical() != null && !ListUtils.isEmpty(response.getRes().getVertical());
                if (validData) {
                    // Example: a first page of 30 rows moves skip from 0 to 30, and the next load
                    // asks for rows from 30 onward. An empty page leaves skip where it was, so the
                    // next pull retries the same offset.
                    skip = currentSkip + pageSize;
                    if (currentSkip == 0) { // 第一次加载成功，清空所有的数据并重新添加数据
                        wallpapers.clear();
                        wallpapers.addAll(response.getRes().getVertical());
                        adapter.notifyDataSetChanged();
                    } else { // 再次加载则在尾部添加增量数据
                        int oldSize = wallpapers.size();
                        wallpapers.addAll(response.getRes().getVertical());
                        // With 30 items shown and 12 new rows, this reports an insert of 12 items
                        // starting at position 30.
                        adapter.notifyItemRangeInserted(oldSize, response.getRes().getVertical().size());
                    }
                }
                // A refresh that returns nothing keeps the earlier items, since the list is
                // cleared only when new rows arrive. The empty view appears only when no items are
                // held at all.
                if (ListUtils.isEmpty(wallpapers)) {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String url, int resultCode) {
                ToastUtil.showNetworkError();
                if (ListUtils.isEmpty(wallpapers)) {
                    showEmpty();
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, it reloads from offset 0.
        showLoading();
        refresh();
    }
}
