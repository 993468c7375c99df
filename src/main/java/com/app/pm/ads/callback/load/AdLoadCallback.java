/*
 * Reports a load result for an ad network source: the loaded ads as a list, or the error.
 */
package com.app.pm.ads.callback.load;

import com.app.pm.ads.model.error.AdError;

import java.util.List;

public interface AdLoadCallback<T> {
    void onAdLoaded(int source, List<T> ads);

    void onAdFailed(int source, AdError error);
}
