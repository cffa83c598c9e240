/*
 * Receives each downloaded sticker bitmap from a PackDownloadRunnable request and draws it centred
 * on a transparent 512x512 bitmap. It then saves that bitmap through the adapter's saveWebp, under
 * the pack identifier and the sticker's own file name. Failed loads are not saved.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.rentenix.arabicstickers.islamicapp.Sticker;

class StickerSaveListener implements RequestListener<Bitmap> {
    private final PackDownloadRunnable downloadRunnable;
    private final Sticker sticker;

StickerSaveListener(PackDownloadRunnable downloadRunnable, Sticker sticker) {
    this.downloadRunnable =downloadRunnable;
    this.sticker =sticker;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();

        Canvas canvas = new Canvas(bmp);


        canvas.drawColor(Color.TRANSPARENT);
        // Center the loaded image on the 512x512 sticker canvas
        matrix.postTranslate((canvas.getWidth() / 2) - (bitmap.getWidth() / 2), (canvas.getHeight() / 2) - (bitmap.getHeight() / 2));

        // For example, a 400x300 image gets offsets of 256 - 200 = 56 and 256 - 150 = 106.
        canvas.drawBitmap(bitmap, matrix, null);

        downloadRunnable.clickListener.adapter.saveWebp(bmp, sticker.imageFileName, downloadRunnable.clickListener.adapter.stickerPacks.get(downloadRunnable.clickListener.position).identifier);
        // Returning true marks the result as handled, so Glide does not pass it on to the
        // request's target.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets the failure reach the target, and that sticker's file is not
        // written.
        return false;
    }
}
