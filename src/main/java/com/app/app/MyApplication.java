/*
 * Sets up the app process at startup. It stores the singleton instance, opens the "config"
 * preference store via SpUtil, and registers an ActivityTracker whose TimeDispatcher passes stay
 * events to a SplashAdHandler.
 */
package com.app.app;

import android.app.Application;

import com.app.app.lifecycle.ActivityTracker;
import com.app.app.lifecycle.dispatch.TimeDispatcher;
import com.app.app.lifecycle.handler.SplashAdHandler;
import com.app.util.SpUtil;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // init
        instance = this;
        initConfig();
        initTracking();
    }

    private void initConfig() {
        SpUtil.init("config", this);
    }

    private ActivityTracker tracker;

    /** 初始化activity 监听， 判断用户停留时长，并根据停留时长做对应的处理 */
    private void initTracking() {
        tracker = new ActivityTracker(new TimeDispatcher());
        // This runs after tracker is assigned and after instance is set in onCreate, because
        // addListener may call getInstance().getTracker().getTotalTime().
        tracker.getDispatcher().addListener(new SplashAdHandler());

        registerActivityLifecycleCallbacks(tracker);
    }

    public static MyApplication getInstance() {
        return MyApplication.instance;
    }

    public ActivityTracker getTracker() {
        return tracker;
    }

}
