/*
 * Wraps the content that BaseFragment builds in a PageView that also holds a loading layout and an
 * empty layout, and lets subclasses switch among the three. A visibility hint that arrives after
 * the view exists calls onVisible.
 */
package com.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.business.main.BaseFragment;
import com.app.view.PageView;
import com.demo.mjb.R;

/**
 * A fragment that shows its list, a loading view or an empty state, one at a time.
 */
public abstract class BaseListFragment extends BaseFragment {
    private PageView pageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page exists before the content is built, since building it already shows loading.
        pageView = new PageView(inflater.getContext());
        pageView.setLoadingView(R.layout.page_loading);
        pageView.setFailureView(R.layout.page_empty);
        // super.onCreateView runs the subclass's inflateContent and returns its FrameLayout, which
        // becomes the normal view; BaseFragment ignores the pageView passed as container.
        pageView.setNormalView(super.onCreateView(inflater, pageView, savedInstanceState));
        // Needed because setNormalView runs after any show call made inside inflateContent; this
        // applies the chosen main view to all three children, and with none chosen every child
        // stays hidden.
        pageView.refreshView();
        return pageView;
    }

    protected void showLoading() {
        pageView.showLoadingView();
    }

    protected void showContent() {
        pageView.showContentView();
    }

    protected void showEmpty() {
        // PageView has no showFailureView, so the failure layout is made main by hand and
        // refreshView hides the others.
        pageView.setMainView(pageView.getFailureView());
        pageView.refreshView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreateView, when getView is null; the check keeps onVisible
        // from running without views.
        if (isVisibleToUser && getView() != null) {
            onVisible();
        }
    }

    /** Called when the page becomes visible to the user again, after its view exists. */
    protected void onVisible() {

    }
}
