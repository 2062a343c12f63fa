/*
 * Plays one poem video full screen. onCreate reads the PoemModel passed as the "serial" extra when
 * the "type" extra is "poem" and hands its media URL to FacebookExtractor. On success, playvideo
 * gives the extracted URI to the VideoView, closes the blocking progress dialog once the media is
 * prepared, and sends the poem to ApisManager.insertRecentPoems. A banner ad loads into
 * banner_container alongside the video. onPause and onResume share pos so playback resumes where
 * it stopped.
 */
package com.dradalin.mehndidesign.online.extraction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ashudevs.facebookurlextractor.FacebookExtractor;
import com.ashudevs.facebookurlextractor.FacebookFile;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.Utils;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;
import com.dradalin.mehndidesign.online.extraction.networkCall.ApisManager;
import com.dradalin.mehndidesign.utils.AdsIds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

public class VidPlay extends AppCompatActivity {

    VideoView video;
    Uri uri;
    private PoemModel poemModel = null;

    private boolean isPoem = true;
    /**
     * This is the URL passed to FacebookExtractor, not the playable stream, and it stays null
     * unless the intent type is "poem"; the stream URL arrives later in onExtractionComplete.
     */
    private String videoUrl = null;
    private FrameLayout adContainerView;
    AdsIds adsIds;

    private ApisManager apisManager;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vid_play);
        adsIds = Utils.getAdIds(this);
        video = findViewById(R.id.videoView);
        apisManager= new ApisManager();
        adContainerView = findViewById(R.id.banner_container);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // The dialog cannot be dismissed by the user. It closes from the OnPreparedListener set in
        // playvideo, or when extraction fails.
        progressDialog.show();

        // At most one banner network is used: AdMob when its flag is set, and Facebook only when
        // AdMob is off.
        if(adsIds.isAdmob_status()){
            getAdmobBanner();
        }else if(adsIds.isFacebook_status()){
            loadFbBanner();
        }

        // The match ignores case, so "Poem" or "POEM" also takes this branch.
        if(getIntent() .getStringExtra("type").equalsIgnoreCase("poem")){
            poemModel = (PoemModel) Objects.requireNonNull(getIntent().getExtras()).getSerializable("serial");
            isPoem = true;
            videoUrl = poemModel .getMedia_url();
        }
        // On success the direct URL from FacebookFile is played; on failure only the dialog is
        // dismissed, nothing plays, and the video view stays empty.
        new FacebookExtractor() {
            @Override
            protected void onExtractionComplete(FacebookFile videoData) {
                playvideo(Uri.parse(videoData.getUrl()));
            }
            @Override
            protected void onExtractionFail(String error) {
                progressDialog.dismiss();
            }
        }.Extractor(this,videoUrl);
    }

    void playvideo(Uri uri){
        MediaController mediaController = new MediaController(this);
        // VideoView holds a start request until the media is prepared, so calling start right
        // after setVideoURI begins playback once loading ends.
        video.setVideoURI(uri);
        video.setMediaController(mediaController);
        video.start();
        // The dialog shown in onCreate stays up until this fires.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressDialog.cancel();
                progressDialog.dismiss();
            }
        });
        // The poem is recorded as soon as playback is requested, before the media is known to have
        // prepared.
        postWatchingEpisodeOnServer();
    }

    /**
     * Playback position in milliseconds, saved in onPause and reapplied in onResume; it starts at
     * 0, so the first onResume seeks to the beginning.
     */
    int pos;


    private void postWatchingEpisodeOnServer() {
        if(isPoem) {
            apisManager.insertRecentPoems(poemModel, poemModel);
        }
    }

    @Override
    protected void onPause() {
        if(video!=null) {
            // Pausing first makes getCurrentPosition report where playback stopped rather than a
            // moving value.
            video.pause();
            pos = video.getCurrentPosition();
        }
        super.onPause();
    }



    @Override
    protected void onResume() {
        super.onResume();
        if(video!=null) {
            video.seekTo(pos);
            video.start();
        }
    }

    /**
     * The Facebook banner has a fixed 50dp height and joins the container before it loads.
     */
    void loadFbBanner(){
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adsIds.getFb_banner_id(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainerView.addView(adView);
        adView.loadAd();
    }

    /**
     * Unlike the Facebook banner, the AdMob view joins the container only in onAdLoaded, so a
     * failed load leaves the container empty.
     */
    void getAdmobBanner(){
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(adsIds.getBanner_id());

        adView.setAdSize(getAdSize(VidPlay.this));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("TAG", "onAdFailedToLoad: banner admob" );
                adsIds.isFacebook_status();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("TAG", "onAdLoaded: " );
                adContainerView.addView(adView);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private com.google.android.gms.ads.AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, the unit the adaptive size expects; for example, 1080 px at
        // density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
