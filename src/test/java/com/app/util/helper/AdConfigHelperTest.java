/*
 * Checks AdConfigHelper's rules for turning stored numbers and ids into ad configs and for
 * building the wallpaper image URL. Source 1 maps to GDT and 2 to TT. A splash config is valid
 * with either supplier and two non-empty ids, a reward config only with TT. The load methods read
 * what AdSettings holds, and reward fills a RewardAdConfig through its public fields.
 */
package com.app.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.AppTestCase;
import com.app.bean.custom.RewardAdConfig;
import com.app.bean.custom.SplashAdConfig;
import com.app.business.wallpaper.DetailTest;
import com.app.pm.ads.supplier.AdSupplier;

import org.junit.Test;

public class AdConfigHelperTest extends AppTestCase {

    @Test
    public void sourcesMapToSuppliers() {
        assertEquals(AdSupplier.GDT, AdConfigHelper.toSupplier(1));
        assertEquals(AdSupplier.TT, AdConfigHelper.toSupplier(2));
        // Any other source maps to null, which then fails every validity check.
        assertNull(AdConfigHelper.toSupplier(3));
    }

    @Test
    public void splashNeedsAKnownSourceAndBothIds() {
        assertFalse(AdConfigHelper.isSplashAdValid(null));
        assertTrue(AdConfigHelper.isSplashAdValid(new SplashAdConfig(AdSupplier.GDT, "a", "b")));
        assertTrue(AdConfigHelper.isSplashAdValid(new SplashAdConfig(AdSupplier.TT, "a", "b")));
        assertFalse(AdConfigHelper.isSplashAdValid(new SplashAdConfig(null, "a", "b")));
        // An empty string counts as missing, the same as null.
        assertFalse(AdConfigHelper.isSplashAdValid(new SplashAdConfig(AdSupplier.GDT, "", "b")));
        assertFalse(AdConfigHelper.isSplashAdValid(new SplashAdConfig(AdSupplier.TT, "a", null)));
    }

    @Test
    public void rewardNeedsTtAndBothIds() {
        assertFalse(AdConfigHelper.isRewardAdValid(null));
        assertTrue(AdConfigHelper.isRewardAdValid(reward(AdSupplier.TT, "a", "b")));
        assertFalse(AdConfigHelper.isRewardAdValid(reward(AdSupplier.GDT, "a", "b")));
        assertFalse(AdConfigHelper.isRewardAdValid(reward(AdSupplier.TT, "a", "")));
    }

    @Test
    public void storedConfigLoadsOnlyWithASource() {
        // With nothing stored, both loaders return null.
        assertNull(AdConfigHelper.loadSplashConfig());
        assertNull(AdConfigHelper.loadRewardConfig());

        // Once a source is stored, even the unknown 3, a config comes back with a null source and
        // is not valid. Switching the source to 1 makes the same ids valid.
        AdSettings.setSplashAdSource(3);
        AdSettings.setSplashAppId("a");
        AdSettings.setSplashAdId("b");
        SplashAdConfig unknown = AdConfigHelper.loadSplashConfig();
        assertNull(unknown.source);
        assertFalse(AdConfigHelper.isSplashAdValid(unknown));

        AdSettings.setSplashAdSource(1);
        assertTrue(AdConfigHelper.isSplashAdValid(AdConfigHelper.loadSplashConfig()));
        AdSettings.setRewardSource(2);
        AdSettings.setRewardAppId("a");
        AdSettings.setRewardAdId("c");
        RewardAdConfig reward = AdConfigHelper.loadRewardConfig();
        assertEquals(AdSupplier.TT, reward.source);
        assertEquals("c", reward.adId);
    }

    @Test
    public void urlFillsPlaceholdersFromTheBeanUnlessPathAndRuleAreStored() {
        // Only a path is stored, with no rule, so the bean's own wp and rule apply. Placeholder
        // names match in any case, giving 1080x1920 and a1.
        AdSettings.setWallPaperImagePath("http://cdn.test");
        assertEquals("http://img.test/1080x1920/a1.jpg", AdConfigHelper.buildWallpaperUrl(
                DetailTest.bean("a1", "http://img.test", "/$<WIDTH>x$<Height>/$<iD>.jpg"), 1080, 1920));
    }

    private static RewardAdConfig reward(AdSupplier source, String appId, String adId) {
        RewardAdConfig config = new RewardAdConfig();
        config.source = source;
        config.appId = appId;
        config.adId = adId;
        return config;
    }
}
