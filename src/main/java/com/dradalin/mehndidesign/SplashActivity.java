/*
 * Shows the splash layout, starts the ad SDKs and the AdsClass singleton's ad loads, and queues a
 * network GET whose JSON "Ads" array supplies two ID strings saved to the "MehndiAppss"
 * preferences. The request runs asynchronously and nothing waits for it, because a separate 3.5
 * second timer opens MainActivity and finishes the splash regardless. onDestroy clears that timer.
 */
package com.dradalin.mehndidesign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dradalin.mehndidesign.utils.AdsClass;
import com.dradalin.mehndidesign.utils.AdsIds;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private RequestQueue mRequestQueue;
    private StringRequest mStringRequest;
    /**
     * Queried once per launch; the body must be a JSON object with an "Ads" array of at least two
     * strings.
     */
    static String url = "https://config.example/alpha/mehndi.html";
    AdsIds ids;
    SharedPreferences.Editor editor;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);

        // Kept in a field because the response callback writes through it after onCreate has
        // returned.
        editor = getSharedPreferences("MehndiAppss", Context.MODE_PRIVATE).edit();
        // Only queues the request; Volley delivers the result later on the main thread,
        // independent of the splash timer below.
        sendAndRequestResponse();

        AdsClass adsClass = AdsClass.getInstance();
        adsClass.loadAd(this);
        adsClass.loadFbInterstitial(this);
        ids = Utils.getAdIds(this);
        // When getAdIds returns null, MobileAds is not initialized here and the splash still moves
        // on to MainActivity.
        if (ids != null)
            MobileAds.initialize(this, ids.getApp_id());
        startActivityWithDelay();
    }

    private void sendAndRequestResponse() {
        mRequestQueue = Volley.newRequestQueue(this);
        mStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Index 0 becomes "Admob_Ids" and index 1 "Facebook_Ids"; a missing key, short
                    // array or non-JSON body throws before either put, so earlier stored values
                    // stay untouched.
                    String admob = jsonObject.getJSONArray("Ads").getString(0);
                    String facebook = jsonObject.getJSONArray("Ads").getString(1);
                     editor.putString("Admob_Ids", admob);
                    editor.putString("Facebook_Ids", facebook);
                    editor.apply();
                    editor.commit();
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage() );
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged, so preferences keep whatever values an earlier
                // launch saved.
                Log.e(TAG, "Error :" + error.toString());
            }
        });
        mRequestQueue.add(mStringRequest);
    }

    private void startActivityWithDelay() {
        // Delay in milliseconds before MainActivity starts, counted from onCreate rather than from
        // the request finishing.
        int SPLASH_TIME_OUT = 3500;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
