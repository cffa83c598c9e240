/*
 * Shows a pack's stickers as a grid on the details screen, one cell per path string, with each
 * image loaded asynchronously by Glide into its cell.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentenix.arabicstickers.islamicapp.R;

import java.util.ArrayList;

/**
 * The details screen's sticker grid: one image a path, loaded with Glide.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.ViewHolder> {

    /**
     * The list is held by reference. The details tests expect full files-dir paths for a saved
     * pack and bare file names otherwise, and Glide is handed whichever string is present.
     */
    private final ArrayList<String> paths;
    private final Context context;

    public StickerGridAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cell layout's root must be an ImageView, or this cast fails.
        Glide.with(context).load(paths.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
