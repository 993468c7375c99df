/*
 * Stand-in for the TT ad SDK's reward video loader (an outside ad service, not rebuilt). It loads
 * one blank ad on the main thread; showing it reports shown, reward and closed at once.
 */
package com.app.pm.ads.supplier.toutiao.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.pm.ads.callback.load.AdLoadCallback;
import com.app.pm.ads.core.ad.AdInteractionListener;
import com.app.pm.ads.core.ad.AdItem;
import com.app.pm.ads.core.ad.AdLoader;

import java.util.Collections;
import java.util.Map;

public class TouTiaoRewardLoader implements AdLoader {
    private static final int SOURCE_TT = 2;

    public TouTiaoRewardLoader(Activity activity, String appId, String slotId) {
    }

    @Override
    public void load(final AdLoadCallback<AdItem> callback, Map<String, String> options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(SOURCE_TT, Collections.<AdItem>singletonList(new BlankAd()));
            }
        });
    }

    private static class BlankAd implements AdItem {
        private AdInteractionListener listener;

        @Override
        public void setInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity) {
            listener.onAdShow(this);
            listener.onReward(this);
            listener.onAdClosed(this, false, SOURCE_TT, null);
        }
    }
}
