/*
 * Base RecyclerView adapter in which the item view type is also the layout resource to inflate, so
 * getItemType must return a layout id for each position. By default holders are created as
 * BaseViewHolder and passed to bindItem.
 */
package com.app.base.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds as long as createItemViewHolder, if overridden, still returns a
        // BaseViewHolder.
        bindItem((BaseViewHolder) holder, pos);
    }

    protected final Activity activity;

    public BaseAdapter(Activity activity) {
        this.activity = activity;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflateItemView(parent, type);
        return new BaseViewHolder(view, activity, type);
    }

    protected View inflateItemView(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the item view itself. parent is
        // still passed so the layout's own params apply.
        return LayoutInflater.from(activity).inflate(type, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    protected abstract int getItemType(int position);

    /**
     * 数据绑定
     */
    public abstract void bindItem(BaseViewHolder holder, int pos);

}
