/*
 * Mirrors the config answer: the field names match the keys of the JSON the tests serve. There are
 * no setters, so values arrive by field name, and a key missing from the answer leaves its getter
 * returning null.
 */
package com.app.bean;

/**
 * The config server's answer: the splash ad, the reward video ad and where wallpaper images come
 * from.
 */
public class ConfigObj {
    private SplashAdBean splashAd;
    private AdBean rewardVideoAd;
    private WallPaperConfigBean wallPaperConfig;

    public SplashAdBean getSplashAd() {
        return splashAd;
    }

    public AdBean getRewardVideoAd() {
        return rewardVideoAd;
    }

    public WallPaperConfigBean getWallPaperConfig() {
        return wallPaperConfig;
    }

    /**
     * The tests' config sends source 2, which by AdSupplier's numbering is TT.
     */
    public static class AdBean {
        private int source;
        private String appId;
        private String adId;

        public int getSource() {
            return source;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdId() {
            return adId;
        }
    }

    /**
     * Extends AdBean, so the splash entry carries the same source, appId and adId plus the
     * interval; the tests send 30 here and read 30000 back from AdSettings.
     */
    public static class SplashAdBean extends AdBean {
        /** Seconds in the background after which the splash ad shows again. */
        private int backgroundShowInterval;

        public int getBackgroundShowInterval() {
            return backgroundShowInterval;
        }
    }

    public static class WallPaperConfigBean {
        private String path;
        private String rule;

        public String getPath() {
            return path;
        }

        public String getRule() {
            return rule;
        }
    }
}
