/*
 * Lets a loaded ad be shown in an activity and report its events to an AdInteractionListener.
 */
package com.app.pm.ads.core.ad;

import android.app.Activity;

/** One loaded ad. */
public interface AdItem {
    void setInteractionListener(AdInteractionListener listener);

    void show(Activity activity);
}
