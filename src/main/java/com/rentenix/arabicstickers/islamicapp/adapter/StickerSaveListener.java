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

/**
 * Saves each downloaded sticker as a 512x512 WEBP in the folder named by the pack identifier.
 */
class StickerSaveListener implements RequestListener<Bitmap> {
    private final PackDownloadRunnable downloadRunnable;
    private final Sticker sticker;

StickerSaveListener(PackDownloadRunnable downloadRunnable, Sticker sticker) {
    this.downloadRunnable =downloadRunnable;
    this.sticker =sticker;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bmp2 = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Matrix matrix2 = new Matrix();

        Canvas canvas2 = new Canvas(bmp2);


        canvas2.drawColor(Color.TRANSPARENT);
        // Center the loaded image on the 512x512 sticker canvas
        matrix2.postTranslate((canvas2.getWidth() / 2) - (bitmap.getWidth() / 2), (canvas2.getHeight() / 2) - (bitmap.getHeight() / 2));

        canvas2.drawBitmap(bitmap, matrix2, null);

      downloadRunnable. clickListener.adapter.saveWebp(bmp2, sticker.imageFileName, downloadRunnable. clickListener.adapter.stickerPacks.get(downloadRunnable. clickListener.position).identifier);
        // Returning true marks the result handled, so Glide does not deliver it to the target.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide. Nothing is saved for this sticker.
        return false;
    }
}
