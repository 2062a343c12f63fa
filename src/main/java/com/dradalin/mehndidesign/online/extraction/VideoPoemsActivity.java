/*
 * Lists poem videos in a vertical RecyclerView, with recent poems in a horizontal row above it.
 * onCreate tries a Facebook interstitial, builds both lists and, when the network is up, calls
 * loadData. loadData fetches the poems through ApisManager.getPoemsList, reverses their order and
 * shows them through PoemsAdapter, wrapped with Facebook native ads when that network is enabled.
 * Every onResume starts LongOperation, which fetches recent poems on a background thread and then
 * shows or hides the recent row. Reload repeats the network check and loadData.
 */
package com.dradalin.mehndidesign.online.extraction;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.Utils;
import com.dradalin.mehndidesign.online.extraction.adapter.PoemsAdapter;
import com.dradalin.mehndidesign.online.extraction.adapter.RecentPoemAdapter;
import com.dradalin.mehndidesign.online.extraction.interfaces.ResponseCallBacks;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;
import com.dradalin.mehndidesign.online.extraction.networkCall.ApisManager;
import com.dradalin.mehndidesign.utils.AdsClass;
import com.dradalin.mehndidesign.utils.AdsIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

public class VideoPoemsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView recyclerView_recent;
    RecentPoemAdapter recentPoemAdapter;
    List<PoemModel> poemArraylist;
    PoemsAdapter poemsAdapter;
    ProgressDialog progressBar;

    private ApisManager apisManager;
    /**
     * Holds the last list delivered to onPostExecute; it is null until the first LongOperation
     * completes.
     */
    private List<PoemModel> recentPoems = null;

    TextView textRecent;
    TextView tvNoInternet;

    AdsIds ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ids = Utils.getAdIds(this);
        // Any exception from the interstitial is swallowed, so an ad problem cannot stop the
        // screen from being built.
        try {
            AdsClass.getInstance().showFbInterstitiaOnly();
        }catch ( Exception e){

        }
        setContentView(R.layout.activity_video_design);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textRecent = findViewById(R.id.tv_recent);
        tvNoInternet = findViewById(R.id.tvnoInternet);
        recyclerView_recent = findViewById(R.id.recycler_view_recent);
        recyclerView_recent.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        apisManager = new ApisManager();

        // When offline, only the message is shown and no request is made; the list stays empty
        // until Reload succeeds.
        if(Utils.isNetworkAvaialable(this)) {
            loadData();
            tvNoInternet.setVisibility(View.GONE);
        }else {
            tvNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // A new dialog is created on each call, so onBackPressed only sees the one from the latest
        // call.
        progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setTitle("Loading...");
        progressBar.show();
        progressBar.setCancelable(false);
        apisManager.getPoemsList(new ResponseCallBacks() {
            @Override
            public void onSuccess(List<PoemModel> arraylist) {
                poemArraylist = arraylist;
                Log.e("TAG", "onSuccess: " + poemArraylist.size());
                // Reverses the fetched list in place, so [A, B, C] becomes [C, B, A], and the
                // adapter receives that same list object.
                Collections.reverse(poemArraylist);
                poemsAdapter = new PoemsAdapter(VideoPoemsActivity.this, poemArraylist);
                if(ids.isFacebook_status()) {
                    // FBNativeAdAdapter wraps poemsAdapter and mixes a native ad row in at an
                    // interval of 4 poem rows.
                    FBNativeAdAdapter adAdapterTop = FBNativeAdAdapter.Builder.with(ids.getFb_native_id(), poemsAdapter).adItemInterval(4)
                            .build();
                    recyclerView.setAdapter(adAdapterTop);
                }else {
                    recyclerView.setAdapter(poemsAdapter);
                }
                progressBar.dismiss();
            }

            @Override
            public void onFailure(String s) {
                Log.e("TAG", "onFailure: " + s);
                // On failure the dialog closes and the RecyclerView keeps whatever adapter it had
                // before, or none.
                progressBar.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the recent row is fetched again
        // when the user comes back from VidPlay.
        new LongOperation().execute();
    }


    private final class LongOperation extends AsyncTask<Void, Void, List<PoemModel>> {


        @Override
        protected List<PoemModel> doInBackground(Void... params) {
            return getRecentEpisodes();
        }


        @Override
        protected void onPostExecute(List<PoemModel> result) {
            recentPoems = result;
            // The row and its label appear only for a non-empty list; otherwise both are hidden.
            if (result != null &&  result.size() > 0) {
                textRecent.setVisibility(View.VISIBLE);
                recyclerView_recent.setVisibility(View.VISIBLE);
                recentPoemAdapter = new RecentPoemAdapter(VideoPoemsActivity.this, result);
                recyclerView_recent.setAdapter(recentPoemAdapter);
                recentPoemAdapter.notifyDataSetChanged();
            } else {
                recentPoems.clear();
                textRecent.setVisibility(View.GONE);
                recyclerView_recent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns a list of this run's own that getRecentPoems fills before it returns, so an earlier
     * run's onPostExecute on the main thread never clears it.
     */
    private List<PoemModel> getRecentEpisodes() {
        List<PoemModel> episodes = new ArrayList<>();

        apisManager.getRecentPoems(new ResponseCallBacks() {
            @Override
            public void onSuccess(List<PoemModel> arraylist) {

                // Results are appended to the same list object that getRecentEpisodes returns.
                episodes.addAll(arraylist);

            }

            @Override
            public void onFailure(String s) {
                // Clearing on failure turns a failed request into an empty list, which hides the
                // recent row.
                episodes.clear();
            }
        });
        return episodes;
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void Reload(View v){
        if(Utils.isNetworkAvaialable(this)) {
            loadData();
            tvNoInternet.setVisibility(View.GONE);
        }else {
            tvNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (progressBar!=null&&progressBar.isShowing()){
            // An open loading dialog receives the back press before the activity handles it.
            progressBar.onBackPressed();
        }
        super.onBackPressed();
    }


}
