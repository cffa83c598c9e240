/*
 * Robolectric tests of the details screen, and of the provider as WhatsApp would use it. The
 * screen is expected to show a pack's name, author and sticker grid and to use full file paths
 * once the pack is saved. Its add button sends an enable intent whose authority and identifier are
 * enough to read the pack back. JUnit builds a fresh instance per test, so the pack field is
 * reread each time and a test may change it freely.
 */
package com.rentenix.arabicstickers.islamicapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentenix.arabicstickers.islamicapp.MainActivity;
import com.rentenix.arabicstickers.islamicapp.R;
import com.rentenix.arabicstickers.islamicapp.StickerPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Pack 0 is Duas, identifier 1, with the five stickers duas_1.webp to duas_5.webp and the tray
     * tray_duas.png.
     */
    private final StickerPack pack = MainActivity.readPacks(context).get(0);

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private StickerDetailsActivity open() {
        // The pack travels as a parcel under the stickerpack extra, the same key the launcher list
        // uses when it opens this screen.
        Intent intent = new Intent(context, StickerDetailsActivity.class).putExtra("stickerpack", pack);
        return Robolectric.buildActivity(StickerDetailsActivity.class, intent).setup().get();
    }

    /** Saves the pack's first sticker, as a download does, and opens the pack. */
    private StickerDetailsActivity openSavedPack() throws Exception {
        // Writing only the first sticker is enough for the screen to treat the pack as saved.
        File first = new File(context.getFilesDir(), "stickers_asset/1/duas_1.webp");
        first.getParentFile().mkdirs();
        Files.write(first.toPath(), "sticker".getBytes());
        return open();
    }

    @Test
    public void showsThePackWithItsLocalFilesAndHidesAnUnfilledBanner() throws Exception {
        StickerDetailsActivity activity = openSavedPack();
        assertEquals("Duas", ((TextView) activity.findViewById(R.id.pack_name)).getText().toString());
        assertEquals("Islamic App", ((TextView) activity.findViewById(R.id.author)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // For a saved pack the fifth entry becomes files dir + /stickers_asset/1/duas_5.webp, even
        // though only duas_1.webp was written.
        assertEquals(context.getFilesDir() + "/stickers_asset/1/duas_5.webp", activity.stickerPaths.get(4));
        shadowOf(Looper.getMainLooper()).idle();
        // No banner ad is filled in these tests, so once the looper runs the banner is hidden.
        assertEquals(View.GONE, activity.adView.getVisibility());
    }

    @Test
    public void unsavedPackShowsBareFileNames() {
        // Without the saved first sticker, the grid gets bare names such as duas_5.webp.
        assertEquals("duas_5.webp", open().stickerPaths.get(4));
    }

    @Test
    public void packOfThreeStickersOpens() {
        // Removes the fourth and fifth stickers, leaving three.
        pack.getStickers().subList(3, 5).clear();
        assertEquals(3, open().stickerPaths.size());
    }

    @Test
    public void addToWhatsAppSendsThePack() throws Exception {
        StickerDetailsActivity activity = openSavedPack();
        activity.findViewById(R.id.add_to_whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.getAction());
        // The extras carry the identifier and the name as strings, and the authority names the
        // provider class.
        assertEquals("1", sent.getStringExtra("sticker_pack_id"));
        assertEquals("Duas", sent.getStringExtra("sticker_pack_name"));
        assertEquals("com.rentenix.arabicstickers.islamicapp.provider.StickerContentProvider",
                sent.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void whatsAppReadsThePackThroughTheProviderItWasGiven() throws Exception {
        StickerDetailsActivity activity = openSavedPack();
        activity.findViewById(R.id.add_to_whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();

        // as WhatsApp: look the pack up through the authority and id it was given
        ContentResolver resolver = context.getContentResolver();
        Uri base = Uri.parse("content://" + sent.getStringExtra("sticker_pack_authority"));
        String id = sent.getStringExtra("sticker_pack_id");
        try (Cursor metadata = resolver.query(Uri.withAppendedPath(base, "metadata/" + id), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("1", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Duas", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Islamic App", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_publisher")));
            // The icon column holds the tray file name, not a path.
            assertEquals("tray_duas.png", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/" + id), null, null, null, null)) {
            assertEquals(5, stickers.getCount());
            assertTrue(stickers.moveToFirst());
            assertEquals("duas_1.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        try (InputStream file = resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/" + id + "/duas_1.webp"))) {
            // openInputStream goes through the provider's openFile and returns exactly the bytes
            // that openSavedPack wrote.
            assertArrayEquals("sticker".getBytes(), file.readAllBytes());
        }
        // only the pack's own files are served
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                Uri.withAppendedPath(base, "stickers_asset/2/duas_1.webp")));
    }

    @Test
    public void addToWhatsAppWithoutWhatsAppAsksToUpdateIt() throws Exception {
        // Makes Robolectric throw ActivityNotFoundException when no activity handles an intent.
        // The screen is expected to catch it and show the update toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StickerDetailsActivity activity = openSavedPack();
        activity.findViewById(R.id.add_to_whatsapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(context.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
    }
}
