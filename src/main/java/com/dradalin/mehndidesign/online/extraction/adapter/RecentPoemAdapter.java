/*
 * Binds the recent poems to recent_video_items cells in the horizontal row. Each bind loads the
 * thumbnail with Glide from the same base URL plus pic_url. The spinner shows until the load ends,
 * and the background turns gray on failure. A click opens VidPlay with the same "serial" and
 * "type" extras as PoemsAdapter but shows no interstitial.
 */
package com.dradalin.mehndidesign.online.extraction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.online.extraction.VidPlay;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;

import java.util.List;

public class RecentPoemAdapter extends RecyclerView.Adapter<RecentPoemAdapter.MyViewHolder> {
    /**
     * Kept by reference; LongOperation passes the list that getRecentEpisodes filled.
     */
    private List<PoemModel> episodesList;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            thumbnail =  view.findViewById(R.id.thumbnail);
            progressBar =  view.findViewById(R.id.progressBar);
        }
    }


    public RecentPoemAdapter(Context mContext, List<PoemModel> poems) {
        this.mContext = mContext;
        this.episodesList = poems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_video_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PoemModel episode = episodesList.get(position);

        // Shown again on each bind, since a recycled cell may have it hidden.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Unlike PoemsAdapter, this request sets no disk cache strategy, so Glide's default
        // applies.
        Glide.with(mContext).load("https://media.example/alpha/mehndi_app/thumbnails/" + episode.getPic_url()).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.thumbnail.setBackgroundColor(mContext.getResources().getColor(R.color.gnt_gray));
                // Returning false lets Glide continue its normal failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

        }).into(holder.thumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same extras as PoemsAdapter, so VidPlay treats a recent item and a list
                // item alike.
                mContext.startActivity(new Intent(mContext, VidPlay.class).putExtra("serial", episode).putExtra("type","poem"));

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return episodesList == null ? 0 : episodesList.size();
    }
}
