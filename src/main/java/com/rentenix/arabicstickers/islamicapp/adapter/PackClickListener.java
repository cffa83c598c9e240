/*
 * Handles a click on a pack card. When the pack's first sticker is already on disk, it opens the
 * pack's details screen; otherwise it posts a PackDownloadRunnable to the UI thread, which
 * downloads the pack and opens the screen later. Opening directly also drives the adapter's
 * interstitial ad counter.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.rentenix.arabicstickers.islamicapp.MainActivity;
import com.rentenix.arabicstickers.islamicapp.Sticker;
import com.rentenix.arabicstickers.islamicapp.activity.StickerDetailsActivity;

import java.io.File;
import java.util.List;

class PackClickListener implements View.OnClickListener{
    final StickerAdapter adapter;
final int position;
final List<Sticker> stickers;

PackClickListener(StickerAdapter adapter, int position, List<Sticker> list) {
    this.adapter = adapter;
    this.position=position;
    this.stickers=list;
    }

    @Override
    public void onClick(final View view) {
        // The counter lives on the adapter, so clicks on all rows add to it, and it grows on
        // download clicks too.
        adapter.clickCount++;
        // Only the first sticker's file is checked, and its presence stands for the whole pack.
        final File currentFile = new File(MainActivity.stickersPath + "/" + adapter.stickerPacks.get(position).identifier + "/" + stickers.get(0).imageFileName);
        if (!currentFile.exists()) {
            ((Activity) adapter.context).runOnUiThread(new PackDownloadRunnable(this, view));
        } else {
            adapter.context.startActivity(new Intent( adapter.context, StickerDetailsActivity.class).putExtra("stickerpack",  adapter.stickerPacks.get(position)), ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
            // Show the interstitial on every third opened pack
            if(adapter.clickCount == 3)
            {
                if (adapter.interstitialAd.isLoaded()) {
                    adapter.interstitialAd.show();
                }
                // Reset whether or not the ad was shown.
                adapter.clickCount = 0;
            }
        }
    }

}
