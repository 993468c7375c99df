/*
 * Base activity that wraps every screen's content in a PageView, which switches between the normal
 * content, a loading view and a failure view. onCreate installs the PageView as the real content
 * view. The overridden setContentView methods place subclass layouts inside the PageView instead
 * of replacing it.
 */
package com.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.app.view.PageView;
import com.demo.mjb.R;

/**
 * 活动基类
 */
public class BaseActivity extends FragmentActivity {
    private PageView pageView;

    protected String className = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity and pageView are only set here, so subclasses must call super.onCreate before
        // setContentView or anything else that uses them.
        activity = this;
        pageView = new PageView(this);

        initViews();
        // Calls super because this class's own setContentView overrides would nest the PageView
        // inside itself.
        super.setContentView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupPageView(pageView);
    }

    protected void initViews() {

    }

    protected FragmentActivity activity;

    @Override
    public void setContentView(int layoutResID) {
        pageView.setNormalView(layoutResID);
        pageView.setMainView(pageView.getNormalView());
        pageView.refreshView();
    }

    @Override
    public void setContentView(View view) {
        pageView.setNormalView(view);
        pageView.setMainView(pageView.getNormalView());
        pageView.refreshView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        pageView.setNormalView(view);
        pageView.setMainView(pageView.getNormalView());
        pageView.refreshView();
    }

    protected void setupPageView(PageView pageView) {
        pageView.setLoadingView(R.layout.page_loading);
        pageView.setFailureView(R.layout.page_failure);
        // Tapping the failure view calls onRetry, which does nothing unless a subclass overrides
        // it.
        pageView.getFailureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    protected void onRetry() {

    }

    protected void showLoading() {
        pageView.showLoadingView();
    }

    protected void showContent() {
        pageView.showContentView();
    }
}
