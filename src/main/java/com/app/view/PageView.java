/*
 * Stacks a page's three alternative views in one FrameLayout and keeps only the main view visible.
 * Each setter replaces the earlier view of its kind, and refreshView applies visibility to every
 * child again, so setMainView alone changes nothing on screen until refreshView runs.
 */
package com.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a page's normal, loading and failure views and shows one of them, the main view, at a
 * time.
 */
public class PageView extends FrameLayout {
    private View normalView;
    private View loadingView;
    private View failureView;
    private View mainView;

    public PageView(Context context) {
        super(context);
    }

    public void setNormalView(int layout) {
        setNormalView(inflate(layout));
    }

    public void setNormalView(View view) {
        normalView = replace(normalView, view);
    }

    public View getNormalView() {
        return normalView;
    }

    public void setMainView(View view) {
        mainView = view;
    }

    /** Shows the main view and hides the others. */
    public void refreshView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any other child is hidden as well, since only the main view is compared.
            child.setVisibility(child == mainView ? VISIBLE : GONE);
        }
    }

    public void setLoadingView(int layout) {
        loadingView = replace(loadingView, inflate(layout));
    }

    public void setFailureView(int layout) {
        failureView = replace(failureView, inflate(layout));
    }

    public View getFailureView() {
        return failureView;
    }

    public void showContentView() {
        setMainView(normalView);
        refreshView();
    }

    public void showLoadingView() {
        setMainView(loadingView);
        refreshView();
    }

    /**
     * Passing this as root without attaching gives the view FrameLayout params from its layout
     * file; replace adds it afterwards.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    /** Puts view in place of old, hidden unless it is the main view. */
    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        // If old was the main view, mainView still points at it, so the new view starts hidden
        // until a show call.
        view.setVisibility(view == mainView ? VISIBLE : GONE);
        addView(view);
        return view;
    }
}
