// Stand-in for Google's AdMob SDK: a banner view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final AdRequest.AdListenerHolder holder = new AdRequest.AdListenerHolder();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    /**
     * Always reports no fill, unlike AdMob, which requests an ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(holder);
    }
}
