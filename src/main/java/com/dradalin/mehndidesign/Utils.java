package com.dradalin.mehndidesign;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradalin.mehndidesign.utils.AdsIds;
import com.google.gson.Gson;

/**
 * Reads back the ad ids SplashActivity stores, and checks the connection.
 */
public class Utils {

    /**
     * "Admob_Ids" and "Facebook_Ids" each hold one entry of the config's "Ads" array, keyed by
     * AdsIds' field names. With nothing stored, every id is null and both networks are off.
     */
    public static AdsIds getAdIds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MehndiAppss", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        AdsIds ids = gson.fromJson(prefs.getString("Admob_Ids", "{}"), AdsIds.class);
        AdsIds facebook = gson.fromJson(prefs.getString("Facebook_Ids", "{}"), AdsIds.class);
        ids.setFb_app_id(facebook.getFb_app_id());
        ids.setFb_banner_id(facebook.getFb_banner_id());
        ids.setFb_interstitial_id(facebook.getFb_interstitial_id());
        ids.setFb_native_id(facebook.getFb_native_id());
        ids.setFb_native_banner_id(facebook.getFb_native_banner_id());
        ids.setFacebook_status(facebook.isFacebook_status());
        return ids;
    }

    public static boolean isNetworkAvaialable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
