/*
 * Starts an ad load with string options and reports the resulting AdItems through the callback.
 */
package com.app.pm.ads.core.ad;

import com.app.pm.ads.callback.load.AdLoadCallback;

import java.util.Map;

public interface AdLoader {
    void load(AdLoadCallback<AdItem> callback, Map<String, String> options);
}
