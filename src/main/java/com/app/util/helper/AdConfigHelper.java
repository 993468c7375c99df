/*
 * Builds splash and reward ad configs from values kept in AdSettings and checks that each names a
 * supported network with both ids set. It also builds wallpaper image URLs by filling in a rule
 * template. Numeric source codes become AdSupplier values through toSupplier. The wallpaper path
 * and rule are read from AdSettings once and then kept in static fields.
 */
package com.app.util.helper;

import com.app.bean.WallPaperObj;
import com.app.bean.custom.RewardAdConfig;
import com.app.bean.custom.SplashAdConfig;
import com.app.pm.ads.supplier.AdSupplier;
import com.app.util.ListUtils;

public class AdConfigHelper {
    private static String imagePath;

    private static String imageRule;
    private static boolean adConfigInit;

    /**
     * Code 1 maps to GDT and code 2 to TT. Any other code gives null, which the validity checks
     * reject.
     */
    public static AdSupplier toSupplier(int sourceType) {
        if (sourceType == 1) {
            return AdSupplier.GDT;
        } else if (sourceType == 2) {
            return AdSupplier.TT;
        }
        return null;
    }

    /**
     * A splash config is usable only with GDT or TT as its source and with both the app id and the
     * ad id non-empty; a null config is rejected.
     */
    public static boolean isSplashAdValid(SplashAdConfig splashAdConfig) {
        if (splashAdConfig != null) {
            /**
             * 只有广点通和穿山甲
             */
            if (splashAdConfig.source == AdSupplier.GDT || splashAdConfig.source == AdSupplier.TT) {
                if (ListUtils.isEmpty(splashAdConfig.appId) || ListUtils.isEmpty(splashAdConfig.adId)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static SplashAdConfig loadSplashConfig() {
        // A stored source of -1, or no stored source, means no splash config. The ids may still
        // come back null, and isSplashAdValid catches that.
        int sourceType = AdSettings.getSplashAdSource(-1);
        if (sourceType != -1) {
            SplashAdConfig splashAdConfig = new SplashAdConfig();
            splashAdConfig.source = toSupplier(sourceType);
            splashAdConfig.appId = AdSettings.getSplashAppId(null);
            splashAdConfig.adId = AdSettings.getSplashAdId(null);
            return splashAdConfig;
        } else {
            return null;
        }
    }

    public static RewardAdConfig loadRewardConfig() {
        int sourceType = AdSettings.getRewardSource(-1);
        if (sourceType != -1) {
            RewardAdConfig rewardAdConfig = new RewardAdConfig();
            rewardAdConfig.source = toSupplier(sourceType);
            rewardAdConfig.appId = AdSettings.getRewardAppId(null);
            rewardAdConfig.adId = AdSettings.getRewardAdId(null);
            return rewardAdConfig;
        } else {
            return null;
        }
    }

    /**
     * Unlike splash configs, reward configs accept only TT as their source.
     */
    public static boolean isRewardAdValid(RewardAdConfig rewardAdConfig) {
        if (rewardAdConfig != null) {
            /**
             * 只有 穿山甲
             */
            if (rewardAdConfig.source == AdSupplier.TT) {
                if (ListUtils.isEmpty(rewardAdConfig.appId) || ListUtils.isEmpty(rewardAdConfig.adId)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String buildWallpaperUrl(WallPaperObj.ResBean.VerticalBean imgBean, int width, int height) {
        // The first call caches both settings, including null ones, so values saved later through
        // AdSettings are not seen here until the process restarts.
        if (!adConfigInit) {
            imagePath = AdSettings.getWallPaperImagePath(null);
            imageRule = AdSettings.getWallpaperImageRule(null);
            adConfigInit = true;
        }

        String url;
        String rule;
        // If either cached value is missing, both the url and the rule come from the bean, so a
        // stored path is never paired with a bean's rule.
        if (ListUtils.isEmpty(imagePath) || ListUtils.isEmpty(imageRule)) {
            url = imgBean.getWp();
            rule = imgBean.getRule();
        } else {
            url = imagePath;
            rule = imageRule;
        }
        // Placeholders match their letters in any case. Example: the rule
        // "/$<Width>_$<HEIGHT>/$<id>.jpg" with width 1080, height 1920 and id "a1" becomes
        // "/1080_1920/a1.jpg", which is then appended to the url.
        String contentWidth = rule.replaceAll("\\$<[W,w][I,i][D,d][T,t][H,h]>", "" + width);
        String contentHeight = contentWidth.replaceAll("\\$<[H,h][E,e][I,i][G,g][H,h][T,t]>", "" + height);
        String contentId = contentHeight.replaceAll("\\$<[I,i][D,d]>", imgBean.getId());
        return url + contentId;
    }
}
