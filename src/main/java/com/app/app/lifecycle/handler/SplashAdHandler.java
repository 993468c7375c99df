/*
 * When the app returns to the foreground, opens SplashActivity over the resumed activity. This
 * happens only when the event's duration exceeds the configured background interval (30000 is
 * passed as the default) and the stored splash config is valid.
 */
package com.app.app.lifecycle.handler;

import android.app.Activity;

import com.app.app.lifecycle.StayEvent;
import com.app.app.lifecycle.dispatch.StayEventHandler;
import com.app.business.splash.SplashActivity;
import com.app.util.helper.AdConfigHelper;
import com.app.util.helper.AdSettings;

public class SplashAdHandler extends StayEventHandler {

    @Override
    protected boolean handleStayEvent(StayEvent event) {
        Activity activity = event.getActivity();
        if (!(activity instanceof SplashActivity)) {
            int splashBackgroundInterval = AdSettings.getSplashBackgroundInterval(30000);
            // A negative interval is clamped to 0, in which case any positive duration qualifies.
            if (event.getDuration() > Math.max(splashBackgroundInterval, 0)) {
                if (AdConfigHelper.isSplashAdValid(AdConfigHelper.loadSplashConfig())) {// 客户端可以显示开屏广告
                    SplashActivity.start(activity);
                }
            }
        }
        return false;
    }
}
