// Stand-in for Google's AdMob SDK: a full-screen ad that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdRequest.AdListenerHolder holder = new AdRequest.AdListenerHolder();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(holder);
    }

    /**
     * Always false, unlike AdMob, where it is true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
