/*
 * Follows a splash ad from ready and shown through countdown ticks and skip to dismissal, or to
 * onNoAd with the network's error.
 */
package com.app.pm.ads.core.splash;

import com.app.pm.ads.model.error.AdError;

public interface SplashAdListener {
    void onAdReady();

    void onAdShown();

    /** Milliseconds left until the ad closes by itself. */
    void onAdTick(long tick);

    void onAdSkipClicked(boolean isAutoClick);

    void onAdDismissed();

    void onNoAd(AdError error);
}
