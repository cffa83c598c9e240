/*
 * Binds the main pack list. Each pack row loads up to five sticker previews and a tray image from
 * MainActivity.stickerServer with Glide, and on every bind it also fetches the tray image, centres
 * it on a 96x96 bitmap and saves it with MainActivity.saveBitmap. Card clicks go to
 * PackClickListener, and the helper classes in this package read and change the adapter's
 * package-private state. Ad rows start their own native ad load when their holder is built, and
 * the outcome sets the static adLoaded that getItemCount reads when there are no packs.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rentenix.arabicstickers.islamicapp.MainActivity;
import com.rentenix.arabicstickers.islamicapp.R;
import com.rentenix.arabicstickers.islamicapp.Sticker;
import com.rentenix.arabicstickers.islamicapp.StickerPack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists sticker packs with native ad rows mixed in. Positions 2, 5, 8, ... are ad rows and every
 * other position previews one pack. With no packs, every row is an ad row.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Root of the saved sticker folders, files/stickers_asset; it is null until onCreateViewHolder
     * first runs, so saveWebp depends on a holder having been created.
     */
    private String stickersDir;
    /**
     * These are the two view type codes returned by getItemViewType and stored in each holder.
     */
    private static int adType = 1;
    private static int stickerType = 0;
    Context context;
    ArrayList<StickerPack> stickerPacks;
    ProgressBar progressBar;
    RelativeLayout nativeAdLayout;
    /**
     * Static, so it is shared by every adapter and holder. It is 1 after a native ad view was
     * moved into its card and 0 after a failed or unattached load, so the last ad row to finish
     * decides the value.
     */
    public static int adLoaded;
    /**
     * Replaced on every onCreateViewHolder call; PackClickListener shows whichever instance is
     * current.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by PackDownloadRunnable and dismissed by DetailsLaunchRunnable; it is null until a
     * download starts.
     */
    ProgressDialog progressDialog;
    /**
     * Incremented by PackClickListener on each card click and reset there after reaching 3.
     */
    int clickCount = 0;

    public StickerAdapter(Context context,  ArrayList<StickerPack> stickerPacks) {
        this.context = context;
      this.stickerPacks = stickerPacks;

    }

    /**
     * Creates a fresh interstitial and starts loading it. After each close the listener loads the
     * next ad, so a later show has one ready.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        // With n packs there are n + n/2 rows. Integer division leaves Math.round nothing to
        // round: 4 packs give 6 rows and 5 packs give 7. With no packs the count is 2 ad rows
        // when adLoaded is 1 and 0 otherwise.
        if (stickerPacks.size()>0)
        return stickerPacks.size()+Math.round(stickerPacks.size() / 2);
        else {
            if (adLoaded == 1)
                return stickerPacks.size() + 2;
            else
                return stickerPacks.size();
        }
    }

    /**
     * Writes the bitmap as WebP at quality 90 to stickersDir/packName/fileName, replacing any file
     * there. StickerSaveListener passes the pack identifier as packName, which is the folder
     * StickerDetailsActivity reads. A path that resolves outside stickersDir is dropped without
     * writing, and write errors are printed and not rethrown, so the caller gets no signal either
     * way.
     */
    public void saveWebp(Bitmap bitmap, String fileName, String packName) {
        //your path where you save webp
        String path = stickersDir + "/" + packName;
        File folder = new File(path);
        File file = new File(folder, fileName);
        if (!isInsideStickersDir(file)) {
            return;
        }
        // mkdirs creates the pack folder for the first sticker and does nothing once the folder
        // exists.
        folder.mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file))
        {

            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos);
            //create webp image
            //file is webp image
            fos.flush();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first: a packName of
     * "../x" resolves beside stickers_asset and is rejected. The appended separator stops a
     * sibling such as stickers_asset2 from matching by prefix. If canonicalisation throws, the
     * file is treated as outside.
     */
    private boolean isInsideStickersDir(File file) {
        try {
            String base = new File(stickersDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int index) {
        // Ad rows need no binding here, because their native ad loads when the holder is built.
        // Pack rows subtract index / 3 to find their pack, so positions 0, 1, 3, 4 and 6 give
        // packs 0, 1, 2, 3 and 4, since the ad rows at 2 and 5 come before them.
        if (holder.viewType == adType){

        }
        else {
            // Skip the ad rows placed before this position
            int stickerIndex = index - Math.round(index / 3);
            // The tray shows index 3, or the last sticker of a smaller pack, and the first three
            // previews read indexes 0 to 2. The last two previews show only the stickers the
            // pack has.
            final List<Sticker> list = stickerPacks.get(stickerIndex).getStickers();
            holder.nameView.setText(stickerPacks.get(stickerIndex).name);
            // Previews load from stickerServer under the .png form of each .webp name.
            Glide.with(context).load(MainActivity.stickerServer + list.get(Math.min(3, list.size() - 1)).imageFileName.replace(".webp",".png")).into(holder.trayView);
            Glide.with(context).load(MainActivity.stickerServer + list.get(0).imageFileName.replace(".webp",".png")).into(holder.stickerOne);
            Glide.with(context).load(MainActivity.stickerServer + list.get(1).imageFileName.replace(".webp",".png")).into(holder.stickerTwo);
            Glide.with(context).load(MainActivity.stickerServer + list.get(2).imageFileName.replace(".webp",".png")).into(holder.stickerThree);
            if (list.size() > 3) {
                holder.stickerFour.setVisibility(View.VISIBLE);
                // The fifth slot is shown only when a fifth sticker exists, so a four-sticker pack
                // leaves it invisible while keeping its space.
                holder.stickerFive.setVisibility(list.size() > 4 ? View.VISIBLE : View.INVISIBLE);
                Glide.with(context).load(MainActivity.stickerServer + list.get(3).imageFileName.replace(".webp",".png")).into(holder.stickerFour);
                if (list.size() > 4)
                    Glide.with(context).load(MainActivity.stickerServer + list.get(4).imageFileName.replace(".webp",".png")).into(holder.stickerFive);
            } else {
                holder.stickerFour.setVisibility(View.INVISIBLE);
                holder.stickerFive.setVisibility(View.INVISIBLE);
            }

            // Runs on every bind, so scrolling a pack back into view fetches and saves its tray
            // image again.
            RequestBuilder requestBuilder = Glide.with(context).asBitmap();
            // Underscores in the tray file name become spaces in the request URL, while the saved
            // file below keeps the original name.
            requestBuilder.load(MainActivity.stickerServer + stickerPacks.get(stickerIndex).trayImageFile.replace("_", " "));

            requestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {


                    // The tray is drawn at its own size on a transparent 96x96 bitmap, not scaled.
                    Bitmap bmp = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                    Matrix matrix = new Matrix();

                    Canvas canvas = new Canvas(bmp);


                    canvas.drawColor(Color.TRANSPARENT);
                    // Center the loaded image on the 96x96 tray canvas
                    matrix.postTranslate((canvas.getWidth() / 2) - (resource.getWidth() / 2), (canvas.getHeight() / 2) - (resource.getHeight() / 2));

                    // Integer offsets centre the image: a 128x128 tray gets 48 - 64 = -16 on each
                    // axis, so its middle 96x96 is kept and the edges are cut.
                    canvas.drawBitmap(resource, matrix, null);

                    MainActivity.saveBitmap(bmp, stickerPacks.get(stickerIndex).trayImageFile, stickerPacks.get(stickerIndex).identifier);

                    // Returning false lets Glide go on to its normal target handling after the
                    // save.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            });

            requestBuilder.submit();
            // Each bind creates a new listener that carries this row's pack index and sticker
            // list.
            holder.cardView.setOnClickListener(new PackClickListener(this, stickerIndex, list));


        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every third row is an ad, and every row when there are no packs
        return (position+1) % 3 == 0 || stickerPacks.isEmpty() ? adType : stickerType;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs for every new holder, so each one replaces the adapter's interstitial with a fresh
        // instance and starts its load.
        initInterstitialAd();
        StickerViewHolder holder = null;
        // Sets the folder saveWebp writes under, which has to happen before any download saves a
        // file.
        stickersDir = context.getFilesDir() + "/stickers_asset";
        // getItemViewType returns only these two codes, so holder is always assigned.
        if (viewType == stickerType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sticker, parent, false);
            holder = new StickerViewHolder(view, viewType);
        } else if(viewType == adType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            holder = new StickerViewHolder(view, viewType);
        }


        return holder;
    }

    /**
     * Holds either an ad row or a pack row, chosen by viewType in the constructor.
     * onBindViewHolder reads the stored viewType instead of asking the adapter again.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView stickerOne, stickerTwo, stickerThree, stickerFour, stickerFive;
        CircleImageView trayView;
        ImageView downloadButton;
        CardView cardView;
        RelativeLayout downloadLayout;
        int viewType;
        private UnifiedNativeAd nativeAd;
        UnifiedNativeAdView nativeAdView;


        public StickerViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType == adType)
            {
              // The native ad load starts here, once per ad holder, not on each bind.
              setupNativeAd();

                this.viewType= adType;
            }
            else{
                this.nameView = itemView.findViewById(R.id.rv_sticker_name);
                this.stickerOne = itemView.findViewById(R.id.sticker_one);
                this.stickerTwo = itemView.findViewById(R.id.sticker_two);
                this.stickerThree = itemView.findViewById(R.id.sticker_three);
                this.stickerFour = itemView.findViewById(R.id.sticker_four);
                this.stickerFive = itemView.findViewById(R.id.sticker_five);
                this.trayView = itemView.findViewById(R.id.sticker_tray);
                this.downloadButton = itemView.findViewById(R.id.download);
                this.cardView = itemView.findViewById(R.id.card_view);
                // progressBar and downloadLayout are adapter fields, so each new pack holder
                // overwrites them and they point at the most recently created row.
                progressBar =itemView.findViewById(R.id.progressBar);
                downloadLayout =itemView.findViewById(R.id.download_layout);
                this.viewType =stickerType;
            }
        }

        /**
         * Loads one native ad into this row. On success the old ad is destroyed, the new one fills
         * nativeAdView and the view is moved into the ad card; on failure adLoaded drops to 0 and
         * any current ad is destroyed.
         */
        private void setupNativeAd() {
            nativeAdView = itemView.findViewById(R.id.ad_view);
            nativeAdLayout = itemView.findViewById(R.id.relativelay);
            CardView adCardView = itemView.findViewById(R.id.ad_card_view);
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }

                    // Each ad row keeps only its latest native ad.
                    nativeAd = unifiedNativeAd;

                    populateUnifiedNativeAdView(nativeAd, nativeAdView);
                    adCardView.setVisibility(View.VISIBLE);
                    // A view can have only one parent, so nativeAdView is removed from its current
                    // parent before it is added to adCardView. Once moved, its parent is
                    // adCardView, so later loads on this row take this branch again.
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        adLoaded = 1;
                        adCardView.addView(nativeAdView);
                        nativeAdView.setVisibility(View.VISIBLE);
                    } else {
                        // A view without a parent is hidden, and adLoaded then reports no ad.
                        nativeAdView.setVisibility(View.INVISIBLE);
                        adLoaded = 0;
                    }
                }

                // Registers each asset view and fills it from the ad, hiding any view whose asset
                // is null. setNativeAd comes last so the ad is tied to views that are already
                // registered.
                private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

                    adView.setMediaView(adView.findViewById(R.id.ad_media));

                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_icon));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    if (nativeAd.getCallToAction() == null) {
                        // INVISIBLE keeps the layout space of a missing call-to-action, rating or
                        // advertiser, while a missing icon is GONE and gives up its space.
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    adView.setNativeAd(nativeAd);

                    nativeAd.getVideoController();
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // adLoaded is static, so one failed row sets it to 0 for every adapter even if
                    // another row has an ad showing.
                    adLoaded = 0;
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


}
