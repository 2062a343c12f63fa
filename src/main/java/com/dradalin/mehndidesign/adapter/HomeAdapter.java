/*
 * Fills a RecyclerView grid from an array of drawable resource IDs, with Glide loading each one
 * into home_image_view. A tap first reports the position to the supplied listener, then opens
 * ImageActivity with the position and the whole array, and finally asks the AdsClass singleton to
 * show an interstitial.
 */
package com.dradalin.mehndidesign.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradalin.mehndidesign.ImageActivity;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.listener.OnClickListener;
import com.dradalin.mehndidesign.utils.AdsClass;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolderItem> {
    private Context mContext;
    /**
     * Passed whole to ImageActivity on every tap, so that screen gets the same order and indices
     * as the grid.
     */
    private int[] mThumbIds;
    OnClickListener onClickListener;

    public HomeAdapter(Context mContext, int[] mThumbIds, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mThumbIds = mThumbIds;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_image_view, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderItem holder, int position) {
        // Glide treats an int argument as a resource ID, so each entry must name a drawable.
        Glide.with(mContext).load(mThumbIds[position]).into(holder.imageViewItem);

        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than a stale one.
        holder.itemView.setOnClickListener(view -> {
            onClickListener.onClick(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // Despite the key name, these are the same int resource IDs the grid shows.
            bundle.putIntArray("imageURLs", mThumbIds);
            Intent intent = new Intent(mContext, ImageActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

            // Requested after startActivity, so the ad appears over the newly launched image
            // screen.
            AdsClass.getInstance().showInterstitial();
        });}

    @Override
    public int getItemCount() {
        return mThumbIds.length;
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {
        ImageView imageViewItem;
        public ViewHolderItem( View itemView) {
            super(itemView);
            imageViewItem = itemView.findViewById(R.id.home_image_view);

        }
    }
}
