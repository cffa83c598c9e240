/*
 * Robolectric tests of the launcher screen, run against the StickerServer that TestApp.launch
 * starts. They cover launch setup, the pack list with its ad row, the tray saved while binding,
 * the native ad row, and how pack rows and ad rows are built and recycled.
 */
package com.rentenix.arabicstickers.islamicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.rentenix.arabicstickers.islamicapp.adapter.StickerAdapter;
import com.rentenix.arabicstickers.islamicapp.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Resets the state that would otherwise carry into the next test: Glide's singleton, the
        // ad that MobileAds delivers, and the adapter's static adLoaded count.
        Glide.tearDown();
        MobileAds.testAd = null;
        StickerAdapter.adLoaded = 0;
    }

    @Test
    public void launcherStartsMainActivityUnderTheAppsApplication() throws Exception {
        Activity activity = TestApp.launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertEquals(activity.getFilesDir() + "/stickers_asset", MainActivity.stickersPath);
    }

    @Test
    public void listShowsEveryPackWithPreviewsAndAnAdRowAtTwo() throws Exception {
        RecyclerView list = TestApp.launch().findViewById(R.id.recyclerView);
        // The expected rows in order; null marks the ad row that sits at position 2, between the
        // second and third packs.
        String[] rows = {"Duas", "Ramadan", null, "Eid"};
        assertEquals(rows.length, list.getChildCount());
        for (int row = 0; row < rows.length; row++) {
            View item = list.getChildAt(row);
            TextView name = item.findViewById(R.id.rv_sticker_name);
            if (rows[row] == null) {
                assertEquals(null, name);
                assertEquals(View.GONE, item.findViewById(R.id.ad_card_view).getVisibility());
                continue;
            }
            assertEquals(rows[row], name.getText().toString());
            for (int id : TestApp.PREVIEWS) {
                ImageView preview = item.findViewById(id);
                // Previews load asynchronously from the server, so each one is polled for up to
                // ten seconds.
                assertTrue(TestApp.await(() -> preview.getDrawable() != null, 10000));
            }
        }
    }

    @Test
    public void boundPackSavesItsTrayCentredOn96() throws Exception {
        Activity activity = TestApp.launch();
        // Pack 3 is the Eid pack in the fourth row, and binding that row is expected to save its
        // tray at this path.
        File tray = new File(activity.getFilesDir(), "stickers_asset/3/tray_eid.png");
        assertTrue(TestApp.await(tray::isFile, 10000));
        Bitmap bitmap = BitmapFactory.decodeFile(tray.getPath());
        assertEquals(96, bitmap.getWidth());
        assertEquals(96, bitmap.getHeight());
        // the server's tray is a square with a transparent 12 px margin
        assertEquals(0, bitmap.getPixel(5, 5));
        // The top 8 bits of an ARGB pixel are its alpha, so 255 means the centre is fully opaque.
        assertEquals(255, bitmap.getPixel(48, 48) >>> 24);
    }

    @Test
    public void deliveredNativeAdFillsTheAdRow() throws Exception {
        MobileAds.testAd = TestApp.nativeAd();
        RecyclerView list = TestApp.launch().findViewById(R.id.recyclerView);
        View card = list.getChildAt(2).findViewById(R.id.ad_card_view);
        assertTrue(TestApp.await(() -> card.getVisibility() == View.VISIBLE, 2000));
        assertEquals(1, StickerAdapter.adLoaded);
        assertEquals("Quran app", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((Button) card.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.ad_stars)).getRating(), 0.01);
        // The test ad has neither icon nor advertiser, yet the expected states differ: the icon is
        // GONE, while the advertiser keeps its space as INVISIBLE.
        assertEquals(View.GONE, card.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ad_advertiser).getVisibility());
        assertNotNull(card.findViewById(R.id.ad_view));
    }

    @Test
    public void recycledPackRowShowsAsManyPreviewsAsThePackHas() throws Exception {
        Activity activity = TestApp.launch();
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int size = 3; size <= 5; size++) {
            // Each pack is read afresh so that it owns its own sticker list. Clearing
            // subList(size, 5) keeps the first size stickers, for example 3 of 5.
            StickerPack pack = MainActivity.readPacks(activity).get(0);
            pack.getStickers().subList(size, 5).clear();
            packs.add(pack);
        }
        StickerAdapter adapter = new StickerAdapter(activity, packs);
        // One holder is created and rebound to each row, to check that a recycled row resets its
        // fourth and fifth previews.
        StickerAdapter.StickerViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.recyclerView), 0);
        // rows 0, 1 and 3 hold the packs of three, four and five stickers
        int[][] shown = {{0, View.INVISIBLE, View.INVISIBLE}, {1, View.VISIBLE, View.INVISIBLE}, {3, View.VISIBLE, View.VISIBLE}};
        for (int[] row : shown) {
            adapter.bindViewHolder(holder, row[0]);
            assertEquals(row[1], holder.itemView.findViewById(R.id.sticker_four).getVisibility());
            assertEquals(row[2], holder.itemView.findViewById(R.id.sticker_five).getVisibility());
        }
    }

    @Test
    public void emptyPackListWithALoadedAdShowsOnlyAdRows() throws Exception {
        Activity activity = TestApp.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The static count is set before the adapter is built, and the test then expects two ad
        // rows even though there are no packs.
        StickerAdapter.adLoaded = 1;
        list.setAdapter(new StickerAdapter(activity, new ArrayList<>()));
        assertTrue(TestApp.await(() -> list.getChildCount() == 2, 2000));
        assertNotNull(list.getChildAt(0).findViewById(R.id.ad_card_view));
        assertNotNull(list.getChildAt(1).findViewById(R.id.ad_card_view));
    }

    @Test
    public void adRowsMadeBeforeTheirAdsLoadEachShowTheirOwnAd() throws Exception {
        MobileAds.testAd = TestApp.nativeAd();
        Activity activity = TestApp.launch();
        StickerAdapter adapter = new StickerAdapter(activity, MainActivity.readPacks(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // View type 1 builds an ad row. Both rows are created before the looper runs, so neither
        // has received its ad yet.
        View first = adapter.createViewHolder(list, 1).itemView;
        View second = adapter.createViewHolder(list, 1).itemView;
        shadowOf(Looper.getMainLooper()).idle();
        for (View row : new View[] {first, second}) {
            ViewGroup card = row.findViewById(R.id.ad_card_view);
            assertEquals(View.VISIBLE, card.getVisibility());
            // Exactly one child per card shows that each row got a single ad view of its own.
            assertEquals(1, card.getChildCount());
            assertEquals("Quran app", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        }
    }
}
