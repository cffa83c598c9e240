/*
 * Robolectric tests of tapping a pack on the launcher list. A pack whose files are missing is
 * downloaded behind a progress dialog and then opened. A saved pack opens at once, with an
 * interstitial on every third open, and saveWebp keeps its output inside stickers_asset.
 */
package com.rentenix.arabicstickers.islamicapp.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.rentenix.arabicstickers.islamicapp.R;
import com.rentenix.arabicstickers.islamicapp.StickerPack;
import com.rentenix.arabicstickers.islamicapp.TestApp;
import com.rentenix.arabicstickers.islamicapp.activity.StickerDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackClickTest {

    @After
    public void tearDown() {
        Glide.tearDown();
        MobileAds.testAd = null;
    }

    private static StickerAdapter adapter(Activity activity) {
        return (StickerAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void clickPack(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The click target is the row's card_view, not the row itself.
        list.getChildAt(row).findViewById(R.id.card_view).performClick();
    }

    @Test
    public void unsavedPackIsDownloadedAsWebpThenOpened() throws Exception {
        Activity activity = TestApp.launch();
        // Row 1 is the Ramadan pack, identifier 2, whose files are not on disk yet.
        clickPack(activity, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        File folder = new File(activity.getFilesDir(), "stickers_asset/2");
        // The download runs in the background, so the looper is driven until an activity start is
        // recorded.
        assertTrue(TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        StickerPack pack = opened.getParcelableExtra("stickerpack");
        assertEquals("2", pack.identifier);
        for (int i = 1; i <= 5; i++) {
            File sticker = new File(folder, "ramadan_" + i + ".webp");
            byte[] bytes = Files.readAllBytes(sticker.toPath());
            // A WebP file starts with RIFF, then four size bytes, then WEBP, so bytes 0 to 3 and
            // bytes 8 to 11 are checked.
            assertArrayEquals("RIFF".getBytes(), Arrays.copyOf(bytes, 4));
            assertArrayEquals("WEBP".getBytes(), Arrays.copyOfRange(bytes, 8, 12));
            Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
            // Each downloaded sticker is expected to be 512 by 512.
            assertEquals(512, bitmap.getWidth());
            assertEquals(512, bitmap.getHeight());
        }
    }

    @Test
    public void savedPackOpensAtOnceAndEveryThirdOpenShowsTheInterstitial() throws Exception {
        MobileAds.testAd = TestApp.nativeAd();
        Activity activity = TestApp.launch();
        File first = new File(activity.getFilesDir(), "stickers_asset/1/duas_1.webp");
        first.getParentFile().mkdirs();
        // Creating the first sticker file, even an empty one, marks pack 1 as saved.
        assertTrue(first.createNewFile());
        StickerAdapter adapter = adapter(activity);
        // Waits for the interstitial to load from the test ad before any open is counted.
        TestApp.await(() -> adapter.interstitialAd.isLoaded(), 2000);

        for (int open = 1; open <= 3; open++) {
            // Checked before every click: the first two opens leave the interstitial loaded, so it
            // is used only on the third.
            assertTrue(adapter.interstitialAd.isLoaded());
            clickPack(activity, 0);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(StickerDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Duas", ((StickerPack) opened.getParcelableExtra("stickerpack")).name);
        }
        // the third open showed it, and the count started again
        assertFalse(adapter.interstitialAd.isLoaded());
        assertEquals(0, adapter.clickCount);
        // A saved pack shows no download dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveWebpWritesOnlyInsideStickersAsset() throws Exception {
        Activity activity = TestApp.launch();
        StickerAdapter adapter = adapter(activity);
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        File files = activity.getFilesDir();

        adapter.saveWebp(bitmap, "a.webp", "1");
        assertTrue(new File(files, "stickers_asset/1/a.webp").isFile());
        // A file name that climbs two levels up must not produce files dir/b.webp.
        adapter.saveWebp(bitmap, "../../b.webp", "1");
        assertFalse(new File(files, "b.webp").exists());
        // Likewise, an identifier that climbs out must not create a folder beside stickers_asset.
        adapter.saveWebp(bitmap, "c.webp", "../outside");
        assertFalse(new File(files, "outside").exists());
    }
}
