/*
 * ViewHolder that caches findViewById results by id in a SparseArray, so repeated binds skip
 * searching the view tree.
 */
package com.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 自定义ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;

    private SparseArray<View> views;
    private int viewType;

    public BaseViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.views = new SparseArray<>();
        this.context = context;
        this.viewType = type;
    }

    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        // A missing id is stored as null, which reads back as absent, so such ids are searched
        // again on every call. The cast to T is unchecked.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }
}
