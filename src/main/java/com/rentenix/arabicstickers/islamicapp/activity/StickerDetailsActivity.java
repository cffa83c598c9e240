/*
 * Shows one sticker pack full screen. It reads the pack from the launching intent, fills a
 * three-column grid with the pack's sticker images, loads the tray image with Glide and shows the
 * pack name and author, with an adaptive banner ad in its container. Grid entries are full paths
 * under files/stickers_asset/<identifier>/ once the pack's first sticker exists there, which is
 * where the adapter's saveWebp writes downloads, and bare file names otherwise. The add button
 * sends the pack identifier and name in an enable-sticker-pack intent and shows a toast when no
 * app handles it.
 */
package com.rentenix.arabicstickers.islamicapp.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rentenix.arabicstickers.islamicapp.R;
import com.rentenix.arabicstickers.islamicapp.Sticker;
import com.rentenix.arabicstickers.islamicapp.StickerPack;
import com.rentenix.arabicstickers.islamicapp.adapter.StickerGridAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerDetailsActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_details);

        // Both launch paths in the adapter package put the pack under this key.
        stickerPack = getIntent().getParcelableExtra("stickerpack");

        bannerContainer = findViewById(R.id.banner_container);

        // Runs only after bannerContainer is found, because loadBannerAd adds its AdView to that
        // container.
        loadBannerAd();

        addToWhatsappButton = findViewById(R.id.add_to_whatsapp);
        recyclerView = findViewById(R.id.recyclerView);
        trayImage = findViewById(R.id.tray_image);
        packNameView = findViewById(R.id.pack_name);
        authorView = findViewById(R.id.author);

        stickers = stickerPack.getStickers();

        stickerPaths = new ArrayList<>();

        // packDir is static, so each onCreate overwrites the one value shared by all instances.
        packDir = getFilesDir() + "/stickers_asset/" + stickerPack.identifier+ "/";
        packNameDir = getFilesDir() + "/stickers_asset/" + stickerPack.name+ "/";
        authorDir = getFilesDir() + "/stickers_asset/" + stickerPack.author+ "/";

        // These paths are built only to take their last segment. File drops the trailing slash, so
        // getName returns the name or author itself, or only the part after its last slash: a name
        // "Eid/Ramadan" shows as "Ramadan".
        String packName = new File(packNameDir).getName();
        String authorName = new File(authorDir).getName();


            // Index 3, or the last sticker of a smaller pack, is shown as the tray image.
            firstStickerFile = new File(packDir + stickers.get(0).imageFileName);
            // For example, a pack of 2 stickers gives min(3, 1) = 1, which is its second sticker.
            File trayFile = new File(packDir + stickers.get(Math.min(3, stickers.size() - 1)).imageFileName);
        Log.d(TAG, "onCreate: "+packDir + stickers.get(0).imageFileName);
            // Use local files once the pack has been downloaded, otherwise the bare file names
            for (Sticker sticker : stickers) {
                // The test is on the first sticker only, so the list holds either all full paths
                // or all bare names.
                if(!firstStickerFile.exists())
                    stickerPaths.add(sticker.imageFileName);
                else
                    stickerPaths.add(packDir + sticker.imageFileName);

            }

        Glide.with(StickerDetailsActivity.this).load(trayFile).into(trayImage);

        // The adapter gets the path list built above, one entry per sticker in pack order.
        stickerAdapter = new StickerGridAdapter(stickerPaths, StickerDetailsActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(StickerDetailsActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stickerAdapter);

        packNameView.setText(packName);
        authorView.setText(authorName);

        addToWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only an action and extras are set, with no component, so any installed app that
                // declares this action can receive it. If none does, startActivityForResult throws
                // and the catch below shows a toast.
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", "com.rentenix.arabicstickers.islamicapp.provider.StickerContentProvider");
                intent.putExtra("sticker_pack_name", stickerPack.name);


                try {
                    // Request code 200 identifies this launch in any result delivered back to the
                    // activity.
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(StickerDetailsActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with the display width
     * in dp as its width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, so 1080 px at density 3.0 is 360 dp; the cast drops
        // any fraction.
        int adWidth = (int) (widthPixels / density);

        // Return the AdSize object.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Creates the banner in code, adds it to bannerContainer and starts one load. The listener
     * shows the banner on success and removes its space on failure.
     */
    public void loadBannerAd() {
        // The completion callback is empty, so the load below does not wait for initialization to
        // finish.
        MobileAds.initialize(StickerDetailsActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner));
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad size has to be set before loadAd, or the AdView cannot load.
        adView.setAdSize(getAdSize());

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                // Makes the banner visible once an ad has been received.
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A banner that fails to load takes no space.
                adView.setVisibility(View.GONE);
            }
        });
    }


    FrameLayout addToWhatsappButton;
    File firstStickerFile;
    CircleImageView trayImage;
    TextView packNameView, authorView;
    List<Sticker> stickers;
    ArrayList<String> stickerPaths;
    StickerPack stickerPack;
    public static String packDir;
    public String packNameDir, authorDir;
    RecyclerView recyclerView;
    StickerGridAdapter stickerAdapter;
    private static final String TAG = StickerDetailsActivity.class.getSimpleName();
    private FrameLayout bannerContainer;
    AdView adView;
}
