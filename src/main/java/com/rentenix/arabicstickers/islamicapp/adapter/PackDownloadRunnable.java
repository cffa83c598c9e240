/*
 * Starts a pack download on the UI thread. It shows a non-cancellable spinner dialog, stored on
 * the adapter so DetailsLaunchRunnable can dismiss it, and starts the thread that later opens the
 * details screen. It then submits one Glide bitmap request per sticker, and each result goes to a
 * StickerSaveListener, which writes it under the pack's folder.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.rentenix.arabicstickers.islamicapp.MainActivity;
import com.rentenix.arabicstickers.islamicapp.Sticker;

import java.util.List;

class PackDownloadRunnable implements Runnable {
  final PackClickListener clickListener;
  final View view;

PackDownloadRunnable(PackClickListener clickListener, View view) {
    this.clickListener =clickListener;
    this.view =view;

    }

    @Override
    public void run() {
        clickListener.adapter.progressDialog = new ProgressDialog(clickListener.adapter.context);
        clickListener.adapter.progressDialog.setMessage("Loading...");
        clickListener.adapter.progressDialog.setTitle("Downloading Sticker Pack");
        clickListener.adapter.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        clickListener.adapter.progressDialog.show();
        clickListener.adapter.progressDialog.setCancelable(false);


        // Started before the requests are submitted, so its 10-second pause runs alongside the
        // downloads.
        Thread thread = new Thread(new DetailsLaunchRunnable(this));
        thread.start();

            List<Sticker> stickers = clickListener.adapter.stickerPacks.get(clickListener.position).getStickers();
            for (Sticker sticker : stickers) {
                Log.d("adapter", "onClick: "+sticker.imageFileName);
                RequestBuilder requestBuilder = Glide.with(clickListener.adapter.context).asBitmap().apply(new RequestOptions().override(512, 512));
                // Requests the .png name for each .webp sticker, so "a.webp" loads stickerServer +
                // "a.png"; the saved file keeps the .webp name.
                requestBuilder.load(MainActivity.stickerServer + sticker.imageFileName.replace(".webp",".png"));

                requestBuilder.listener(new StickerSaveListener(this, sticker));

                // submit has no view target, so the bitmap is used only by the listener.
                requestBuilder.submit();
            }
    }
}
