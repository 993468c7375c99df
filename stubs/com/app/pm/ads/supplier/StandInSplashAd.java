/*
 * Stand-in for the splash ads of the ad SDKs (GDT, TT), which are an outside ad service and are not
 * rebuilt here. It shows no ad: on the main thread it reports ready and shown, then dismissed.
 */
package com.app.pm.ads.supplier;

import android.os.Handler;
import android.os.Looper;

import com.app.pm.ads.core.splash.SplashAd;
import com.app.pm.ads.core.splash.SplashAdListener;

public abstract class StandInSplashAd implements SplashAd {
    private final SplashAdListener listener;

    protected StandInSplashAd(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShown();
                listener.onAdDismissed();
            }
        });
    }
}
