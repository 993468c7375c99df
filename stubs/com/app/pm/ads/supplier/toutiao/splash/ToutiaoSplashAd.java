/*
 * Stand-in for the TT ad SDK's splash ad (an outside ad service, not rebuilt): see StandInSplashAd.
 */
package com.app.pm.ads.supplier.toutiao.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.pm.ads.core.splash.SplashAdListener;
import com.app.pm.ads.supplier.StandInSplashAd;

public class ToutiaoSplashAd extends StandInSplashAd {
    public ToutiaoSplashAd(Activity activity, ViewGroup adContainer, View skipView, SplashAdListener listener,
                           int fetchDelay, String appId, String adId) {
        super(listener);
    }
}
