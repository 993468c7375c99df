/*
 * Builds each tab's view as a fresh FrameLayout that the subclass fills through inflateContent,
 * and keeps the inflater and that layout so setContentLayout can add to it.
 */
package com.app.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the main tabs' fragments. Subclasses build their content in inflateContent, inside the
 * parent it is given.
 */
public abstract class BaseFragment extends Fragment {
    private LayoutInflater inflater;
    private ViewGroup contentParent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The container argument is never used, so content always goes into this FrameLayout;
        // BaseListFragment relies on this when it passes a PageView.
        contentParent = new FrameLayout(inflater.getContext());
        inflateContent(inflater, contentParent, savedInstanceState);
        return contentParent;
    }

    protected abstract void inflateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /** Inflates the layout into the content parent, so that its views can be found there at once. */
    protected void setContentLayout(int layout) {
        // Works only after onCreateView has run; before that, both fields are still null.
        inflater.inflate(layout, contentParent, true);
    }
}
