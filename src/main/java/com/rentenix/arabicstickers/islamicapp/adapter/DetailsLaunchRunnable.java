/*
 * Runs on the background thread started by PackDownloadRunnable. After a fixed pause it dismisses
 * the adapter's progress dialog and opens StickerDetailsActivity for the clicked pack, scaling up
 * from the clicked card. It reaches the adapter, the pack list and the position through the
 * download runnable's click listener.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.rentenix.arabicstickers.islamicapp.activity.StickerDetailsActivity;

class DetailsLaunchRunnable implements Runnable {
  private final PackDownloadRunnable downloadRunnable;

DetailsLaunchRunnable(PackDownloadRunnable downloadRunnable) {
    this.downloadRunnable=downloadRunnable;
    }

    @Override
    public void run() {
        // Give the downloads time to finish before opening the pack
        try {
            // Waits 10 seconds whatever the state of the Glide requests. The details screen then
            // uses local files only if the first sticker has been saved by then.
            Thread.sleep(10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadRunnable.clickListener.adapter.progressDialog.dismiss();
        Context context = downloadRunnable.clickListener.adapter.context;
        Intent intent = new Intent(downloadRunnable.clickListener.adapter.context, StickerDetailsActivity.class).putExtra("stickerpack", downloadRunnable.clickListener.adapter.stickerPacks.get(downloadRunnable.clickListener.position));
        context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(downloadRunnable.view, (int) downloadRunnable.view.getX(), (int) downloadRunnable.view.getY(), downloadRunnable.view.getWidth(), downloadRunnable.view.getHeight()).toBundle());
                    }
}
