/*
 * Provides getter and setter pairs for splash ads, reward videos and the wallpaper image template.
 * Each getter returns the caller's default when its key has never been written.
 */
package com.app.util.helper;

import com.app.util.SpUtil;

/**
 * Ad settings stored under fixed keys in SpUtil's default preferences file. SpUtil.init must run
 * first, or every call throws IllegalArgumentException.
 */
public class AdSettings {
    public static void setSplashAdSource(int sourceType) {
        SpUtil.putInt("splashAdSource", sourceType);
    }

    /**
     * AdConfigHelper passes -1 here and treats it as meaning no splash ad is configured.
     */
    public static int getSplashAdSource(int defaultValue) {
        return SpUtil.getInt("splashAdSource", defaultValue);
    }

    /**
     * SharedPreferences treats putString with null as a removal, so storing null makes later reads
     * return the default.
     */
    public static void setSplashAppId(String appId) {
        SpUtil.putString("splashAdAppId", appId);
    }

    public static String getSplashAppId(String defaultValue) {
        return SpUtil.getString("splashAdAppId", defaultValue);
    }

    public static void setSplashAdId(String adId) {
        SpUtil.putString("splashAdAdId", adId);
    }

    public static String getSplashAdId(String defaultValue) {
        return SpUtil.getString("splashAdAdId", defaultValue);
    }

    public static void setSplashBackgroundInterval(int interval) {
        SpUtil.putInt("splashAdBackgroundShowInterval", interval);
    }

    public static int getSplashBackgroundInterval(int defaultValue) {
        return SpUtil.getInt("splashAdBackgroundShowInterval", defaultValue);
    }

    public static void setRewardSource(int sourceType) {
        SpUtil.putInt("rewardVideoSource", sourceType);
    }

    /**
     * Reward sources use the same numeric codes as splash sources: 1 for GDT and 2 for TT, with -1
     * read as none.
     */
    public static int getRewardSource(int defaultValue) {
        return SpUtil.getInt("rewardVideoSource", defaultValue);
    }

    public static void setRewardAppId(String appId) {
        SpUtil.putString("rewardVideoAppId", appId);
    }

    public static String getRewardAppId(String defaultValue) {
        return SpUtil.getString("rewardVideoAppId", defaultValue);
    }

    public static void setRewardAdId(String adId) {
        SpUtil.putString("rewardVideoAdId", adId);
    }

    public static String getRewardAdId(String defaultValue) {
        return SpUtil.getString("rewardVideoAdId", defaultValue);
    }

    /**
     * AdConfigHelper caches this path and the rule below on first use, so values set later are
     * ignored there until the process restarts.
     */
    public static void setWallPaperImagePath(String wallPaperImagePath) {
        SpUtil.putString("wallPaperImagePath", wallPaperImagePath);
    }

    public static  String getWallPaperImagePath(String defaultValue) {
        return SpUtil.getString("wallPaperImagePath", defaultValue);
    }

    /**
     * The rule is a template with $<width>, $<height> and $<id> placeholders, which
     * AdConfigHelper.buildWallpaperUrl fills in.
     */
    public static void setWallpaperImageRule(String wallpaperImageRule) {
        SpUtil.putString("wallpaperImageRule", wallpaperImageRule);
    }

    public static String getWallpaperImageRule(String defaultValue) {
        return SpUtil.getString("wallpaperImageRule", defaultValue);
    }
}
