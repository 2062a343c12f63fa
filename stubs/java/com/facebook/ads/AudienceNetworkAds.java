// Stand-in for Facebook's Audience Network SDK (not served by any registry): there is no ad server here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
