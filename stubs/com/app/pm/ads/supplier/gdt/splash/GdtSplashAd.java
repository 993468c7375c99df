/*
 * Stand-in for the GDT ad SDK's splash ad (an outside ad service, not rebuilt): see StandInSplashAd.
 */
package com.app.pm.ads.supplier.gdt.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.pm.ads.core.splash.SplashAdListener;
import com.app.pm.ads.supplier.StandInSplashAd;

public class GdtSplashAd extends StandInSplashAd {
    public GdtSplashAd(Activity activity, ViewGroup adContainer, View skipView, String appId, String adId,
                       SplashAdListener listener, int fetchDelay) {
        super(listener);
    }
}
