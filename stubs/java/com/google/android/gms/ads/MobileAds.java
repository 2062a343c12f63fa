// Stand-in for Google's AdMob SDK (not served by any registry): there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
