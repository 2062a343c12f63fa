/*
 * Binds a list of PoemModel items to category_item rows for the main poem list. Each bind shows
 * the row's spinner and loads the thumbnail with Glide from a fixed base URL plus the poem's
 * pic_url. The spinner is hidden when the load ends, and the image turns gray on failure. A row
 * click starts VidPlay with the poem under "serial" and type "poem", the extras VidPlay.onCreate
 * reads, then shows an interstitial.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.online.extraction.VidPlay;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;
import com.dradalin.mehndidesign.utils.AdsClass;

import java.util.List;

public class PoemsAdapter extends RecyclerView.Adapter<PoemsAdapter.MyViewHolder> {
    /**
     * Kept by reference, not copied; VideoPoemsActivity passes in its already reversed list.
     */
    private List<PoemModel> episodesList;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            thumbnail =  view.findViewById(R.id.thumbnail);
            progressBar =view.findViewById(R.id.progressBar);

        }
    }


    public PoemsAdapter(Context mContext, List<PoemModel> arraylist) {
        this.mContext = mContext;
        this.episodesList = arraylist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PoemModel episode = episodesList.get(position);

        // Set visible on every bind, because a recycled holder may still have it hidden from an
        // earlier load.
        holder.progressBar.setVisibility(View.VISIBLE);
        // The image URL is the base path plus pic_url, so pic_url "x.jpg" loads from
        // .../thumbnails/x.jpg; DiskCacheStrategy.ALL keeps both the original and the resized
        // image on disk.
        Glide.with(mContext).load("https://media.example/alpha/mehndi_app/thumbnails/" + episode.getPic_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.thumbnail.setBackgroundColor(mContext.getResources().getColor(R.color.gnt_gray));
                        // Returning false lets Glide go on with its normal handling of the target.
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
                // PoemModel goes in as a Serializable extra, which VidPlay casts back from
                // getSerializable("serial").
                mContext.startActivity(new Intent(mContext, VidPlay.class).putExtra("serial", episode).putExtra("type","poem"));
                AdsClass.getInstance().showInterstitial();
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return episodesList == null ? 0 : episodesList.size();
    }
}
