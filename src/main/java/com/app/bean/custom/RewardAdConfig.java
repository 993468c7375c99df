/*
 * Reward ad settings, with the network held as an AdSupplier rather than a number.
 */
package com.app.bean.custom;

import com.app.pm.ads.supplier.AdSupplier;

public class RewardAdConfig {
    public AdSupplier source;
    public String appId;
    public String adId;
}
