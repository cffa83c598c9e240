/*
 * Lists the sticker packs on the launcher screen and holds the pack-reading and bitmap-saving
 * helpers that the content provider and the tests also call. onCreate sets the static stickersPath
 * first and only then builds the list from readPacks. saveBitmap relies on that path, so it writes
 * to the right folder only once onCreate has run. readPacks re-reads the bundled contents.json on
 * every call and returns fresh objects, so a caller may change what it gets without affecting
 * other callers.
 */
package com.rentenix.arabicstickers.islamicapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.arabicstickers.islamicapp.adapter.StickerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The launcher screen: lists every pack of the pack data through StickerAdapter.
 */
public class MainActivity extends AppCompatActivity {

    /** The sticker server's folder that previews, trays and stickers are fetched from. */
    public static String stickerServer = "https://stickers.example/mydata/Stickers/";
    /** files dir + "/stickers_asset": one folder per pack identifier, holding its tray and stickers. */
    public static String stickersPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is set before the adapter is built, so anything the list triggers can already use
        // it. Being static, it is overwritten by every activity that is created.
        stickersPath = getFilesDir() + "/stickers_asset";
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StickerAdapter(this, readPacks(this)));
    }

    /** Reads the packs of the asset contents.json, in order. */
    public static ArrayList<StickerPack> readPacks(Context context) {
        ArrayList<StickerPack> packs = new ArrayList<>();
        try (InputStream in = context.getAssets().open("contents.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at end of stream. The bytes are decoded only after all
            // of them are gathered, so a multi-byte UTF-8 character split across two buffers is
            // not broken.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject pack = array.getJSONObject(i);
                JSONArray files = pack.getJSONArray("stickers");
                ArrayList<Sticker> stickers = new ArrayList<>();
                for (int j = 0; j < files.length(); j++) {
                    stickers.add(new Sticker(files.getString(j)));
                }
                packs.add(new StickerPack(pack.getString("identifier"), pack.getString("name"),
                        pack.getString("author"), pack.getString("tray_image_file"), stickers));
            }
        } catch (IOException | JSONException e) {
            // A missing key, a wrong type or a malformed file fails the whole read, and no partial
            // list is returned.
            throw new IllegalStateException("contents.json is unreadable", e);
        }
        return packs;
    }

    /** Writes the bitmap as PNG to stickersPath/identifier/fileName. */
    public static void saveBitmap(Bitmap bitmap, String fileName, String identifier) {
        File folder = new File(stickersPath, identifier);
        // Creates any missing parent folders as well. Its result is ignored because it is false
        // when the folder already exists.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only printed, so the caller cannot tell that the file is missing.
            e.printStackTrace();
        }
    }
}
