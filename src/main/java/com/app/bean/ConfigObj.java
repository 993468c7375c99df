package com.app.bean;

/**
 * The config server's answer: the splash ad, the reward video ad and where wallpaper images come
 * from.
 */
public class ConfigObj {
    private SplashAdBean splashAd;
    private RewardVideoAdBean rewardVideoAd;
    private WallPaperConfigBean wallPaperConfig;

    public SplashAdBean getSplashAd() {
        return splashAd;
    }

    public RewardVideoAdBean getRewardVideoAd() {
        return rewardVideoAd;
    }

    public WallPaperConfigBean getWallPaperConfig() {
        return wallPaperConfig;
    }

    public static class SplashAdBean {
        private int source;
        private String appId;
        private String adId;
        /** Seconds in the background after which the splash ad shows again. */
        private int backgroundShowInterval;

        public int getSource() {
            return source;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdId() {
            return adId;
        }

        public int getBackgroundShowInterval() {
            return backgroundShowInterval;
        }
    }

    public static class RewardVideoAdBean {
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
