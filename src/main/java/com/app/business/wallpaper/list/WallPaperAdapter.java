/*
 * Binds wallpaper beans to grid cells: each cell loads a 350x540 thumbnail and, when tapped, opens
 * the detail screen for its bean.
 */
package com.app.business.wallpaper.list;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.app.base.adapter.BaseAdapter;
import com.app.base.adapter.BaseViewHolder;
import com.app.bean.WallPaperObj;
import com.app.business.wallpaper.detail.WallPaperDetailActivity;
import com.app.util.helper.AdConfigHelper;
import com.app.util.helper.ImageLoader;
import com.demo.mjb.R;

import java.util.List;

public class WallPaperAdapter extends BaseAdapter {

    private List<WallPaperObj.ResBean.VerticalBean> wallpapers;

    public WallPaperAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData supplies a list, so the grid can be attached before data
        // arrives.
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    protected int getItemType(int position) {
        return R.layout.item_wallpaper;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final WallPaperObj.ResBean.VerticalBean bean = wallpapers.get(position);

        ImageView image = holder.findView(R.id.ivImage);

        String url = AdConfigHelper.buildWallpaperUrl(bean, 350, 540);
        ImageLoader.loadInto(activity, url, image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final and captured on each bind, so when a holder is reused, its new
                // listener opens the item now shown in it.
                WallPaperDetailActivity.start(activity, bean);
            }
        });
    }

    public void setData(List<WallPaperObj.ResBean.VerticalBean> wallpapers) {
        // Keeps the caller's list reference and sends no notification. The caller changes that
        // same list and sends the change notifications itself.
        this.wallpapers = wallpapers;
    }
}
