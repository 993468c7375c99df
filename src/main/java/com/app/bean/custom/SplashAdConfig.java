/*
 * Splash ad settings in the same shape as RewardAdConfig, plus a load timeout shared by all
 * instances.
 */
package com.app.bean.custom;

import com.app.pm.ads.supplier.AdSupplier;

public class SplashAdConfig {
    /** How long a splash ad may take to load, in milliseconds. */
    public static int fetchDelay = 3000;

    public AdSupplier source;
    public String appId;
    public String adId;

    /**
     * Leaves all three fields null, to be filled in one by one.
     */
    public SplashAdConfig() {
    }

    public SplashAdConfig(AdSupplier source, String appId, String adId) {
        this.source = source;
        this.appId = appId;
        this.adId = adId;
    }
}
