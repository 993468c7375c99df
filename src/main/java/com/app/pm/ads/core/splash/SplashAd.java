/*
 * Exposes only the call that starts loading; everything after it arrives by listener.
 */
package com.app.pm.ads.core.splash;

/** A splash ad that reports to its SplashAdListener once loaded. */
public interface SplashAd {
    void load();
}
