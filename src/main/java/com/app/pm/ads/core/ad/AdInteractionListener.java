/*
 * Receives what happens to a shown ad, from display and reward through click and skip to close.
 */
package com.app.pm.ads.core.ad;

public interface AdInteractionListener {
    void onAdShow(AdItem ad);

    void onReward(AdItem ad);

    void onAdClick(AdItem ad);

    void onAdSkip(AdItem ad);

    void onAdClosed(AdItem ad, boolean isClick, int source, String extra);
}
