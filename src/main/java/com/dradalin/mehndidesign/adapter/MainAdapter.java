/*
 * Binds the same kind of resource-ID array as HomeAdapter, inflating custom_layout and loading
 * each image into imageView2 with Glide. A tap only forwards the position to the listener, leaving
 * any navigation to the caller.
 */
package com.dradalin.mehndidesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.listener.OnClickListener;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolderItem> {
    private Context mContext;
    private int[] mThumbIds;
    OnClickListener onClickListener;

    public MainAdapter(Context mContext, int[] mThumbIds, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mThumbIds = mThumbIds;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MainAdapter.ViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderItem holder, int position) {
        // The int is loaded by Glide as a drawable resource ID.
        Glide.with(mContext).load(mThumbIds[position]).into(holder.imageViewItem);

        holder.itemView.setOnClickListener(view -> {
            // The position comes from the latest bind, because each bind replaces the click
            // listener of the recycled view.
            onClickListener.onClick(position);
        });
    }


    @Override
    public int getItemCount() {
        return mThumbIds.length;
    }


    static class ViewHolderItem extends RecyclerView.ViewHolder {
        ImageView imageViewItem;
        public ViewHolderItem( View itemView) {
            super(itemView);
            imageViewItem = itemView.findViewById(R.id.imageView2);
        }
    }
}
