// Stand-in for Google's AdMob SDK: a request for one ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * No ad ever fills here: tells the listener set by then, later on the main thread.
     */
    static void reportNoFill(AdListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (holder.listener != null) {
                holder.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    static class AdListenerHolder {
        AdListener listener;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
