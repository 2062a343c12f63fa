/*
 * Shares one object, through getInstance, that manages an AdMob interstitial and a Facebook
 * interstitial. loadAd must be called first with an Activity: it stores the Activity and the ad
 * ids, then starts loading AdMob, or Facebook when AdMob is disabled. A failed AdMob load falls
 * back to Facebook if Facebook is enabled, and closing either ad starts loading the next one.
 * showInterstitial prefers a loaded AdMob ad, then a loaded Facebook ad, and otherwise only starts
 * a new load.
 */
package com.dradalin.mehndidesign.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dradalin.mehndidesign.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsClass {

    /**
     * The Activity from the latest loadAd call. showFbInterstitiaOnly and adRequest depend on it,
     * so it is null until loadAd has run.
     */
    Activity context;

    private InterstitialAd interstitialAd;
    AdsIds adsIds;
    private com.facebook.ads.InterstitialAd mFbInterstitalAd;

    View fbVIew = null;

    /**
     * Created lazily by the first getInstance call and kept for the life of the process, together
     * with the Activity it holds.
     */
    private static AdsClass _instance;


    public static AdsClass getInstance() {
        if (_instance == null) {
            _instance = new AdsClass();
        }
        return _instance;
    }

    /**
     * Each call creates a new AdMob ad object and rereads the ids, replacing the ones from any
     * earlier call.
     */
    public void loadAd(Activity context) {

        this.context = context;
        adsIds = Utils.getAdIds(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adsIds.getInterstitial_id());

        // If neither network is enabled, nothing is loaded and later show calls have no ad to
        // display.
        if(adsIds.getInterstitial_id() != null && adsIds.isAdmob_status()) {
            adRequest();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("TAG", "onAdLoaded: ");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("TAG", "onAdFailedToLoad: " + i);
                    // Fall back to Facebook when AdMob fails
                    if(adsIds.isFacebook_status()) {
                        loadFbInterstitial(context);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Starts loading the next ad as soon as this one closes, so a later show can
                    // find it ready.
                    adRequest();
                }
            });
        } else if(adsIds.isFacebook_status()) {
            loadFbInterstitial(context);
        }
    }

    public void loadFbInterstitial(Context context) {
        // Lets this method work when it is called before loadAd has set the ids.
        if(adsIds == null) {
            adsIds = Utils.getAdIds(context);
        }
        // A Facebook ad is created only once. Later calls do nothing while it exists, so further
        // loads come only from the dismiss callback.
        if (mFbInterstitalAd == null && adsIds.isFacebook_status()) {

            mFbInterstitalAd = new com.facebook.ads.InterstitialAd(context, adsIds.getFb_interstitial_id());
            com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reload the next interstitial after this one is dismissed
                    mFbInterstitalAd.loadAd(
                            mFbInterstitalAd.buildLoadAdConfig()
                                    .withAdListener(null)
                                    .build());
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            mFbInterstitalAd.loadAd(
                    mFbInterstitalAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        }
    }

    /**
     * If no ad is ready, nothing is shown on this call. The load started here only helps a later
     * call.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (mFbInterstitalAd != null && mFbInterstitalAd.isAdLoaded()) {
            mFbInterstitalAd.show();
        } else {
            adRequest();
        }
    }

    public void showFbInterstitiaOnly() {
        // Uses the stored Activity to run on the UI thread, so loadAd must have been called before
        // this method.
        context.runOnUiThread(() -> {
            if (mFbInterstitalAd != null && mFbInterstitalAd.isAdLoaded()) {
                mFbInterstitalAd.show();
            } else {
                loadFbInterstitial(context);
            }
        });
    }

    /**
     * Neither falls back to Facebook nor requests a new ad when no AdMob ad is ready.
     */
    public void showAdmobInterstitialOnly() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * AdMob wins when its interstitial id is non-empty and it is enabled. Otherwise Facebook loads
     * if its own id is non-empty and it is enabled. If neither condition holds, the call does
     * nothing.
     */
    void adRequest() {
        if (adsIds != null && adsIds.getInterstitial_id() != null && !adsIds.getInterstitial_id().isEmpty() && adsIds.isAdmob_status()) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(adRequestBuilder.build());
        } else if (adsIds != null && adsIds.getFb_interstitial_id() != null && !adsIds.getFb_interstitial_id().isEmpty() && adsIds.isFacebook_status()) {
            loadFbInterstitial(context);
        }
    }

}
