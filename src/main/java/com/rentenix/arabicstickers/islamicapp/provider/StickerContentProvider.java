/*
 * Answers content queries for a pack's metadata and sticker list and opens its image files,
 * looking each pack up by the identifier in the URI. Every request re-reads contents.json through
 * MainActivity.readPacks, so the answers follow the bundled pack data. The image files are read
 * from the app's stickers_asset folder and exist only after they are saved there. Inserts, deletes
 * and updates are refused.
 */
package com.rentenix.arabicstickers.islamicapp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.rentenix.arabicstickers.islamicapp.MainActivity;
import com.rentenix.arabicstickers.islamicapp.Sticker;
import com.rentenix.arabicstickers.islamicapp.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the packs to WhatsApp: metadata/<identifier>, stickers/<identifier>, and the tray and
 * sticker files at stickers_asset/<identifier>/<file name>, read from where the app saves them.
 */
public class StickerContentProvider extends ContentProvider {

    private static final String AUTHORITY = "com.rentenix.arabicstickers.islamicapp.provider.StickerContentProvider";
    private static final int METADATA = 1;
    private static final int STICKERS = 2;
    private static final int STICKER_FILE = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each * matches exactly one path segment, so metadata/1 matches but metadata/1/x does
        // not.
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_FILE);
    }

    @Override
    public boolean onCreate() {
        // No setup is needed because packs are read on demand for each request.
        return true;
    }

    private StickerPack findPack(String identifier) {
        // A linear search over a fresh read. An unknown identifier gives null, and an unreadable
        // contents.json surfaces as IllegalStateException.
        for (StickerPack pack : MainActivity.readPacks(getContext())) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // Only metadata and sticker-list URIs look a pack up. A file URI, an unmatched URI or an
        // unknown identifier all leave pack null and end in the exception below.
        StickerPack pack = match == METADATA || match == STICKERS ? findPack(uri.getLastPathSegment()) : null;
        if (pack == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        if (match == METADATA) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier",
                    "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon"});
            // The icon column holds the tray file name, for example tray_duas.png, the same kind
            // of name that openFile accepts under stickers_asset/<identifier>/.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.author, pack.trayImageFile});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (Sticker sticker : pack.getStickers()) {
            // The pack data names no emoji for a sticker.
            cursor.addRow(new Object[]{sticker.imageFileName, ""});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) == STICKER_FILE) {
            // For stickers_asset/1/duas_1.webp the segments are stickers_asset, 1 and duas_1.webp,
            // so index 1 is the identifier and the last segment is the file name.
            String identifier = uri.getPathSegments().get(1);
            String fileName = uri.getLastPathSegment();
            StickerPack pack = findPack(identifier);
            if (pack != null) {
                // Only the pack's own tray and sticker files are served.
                boolean inPack = pack.trayImageFile.equals(fileName);
                for (Sticker sticker : pack.getStickers()) {
                    // Uses |= so the loop still visits every sticker; a match on any sticker, or
                    // on the tray, is enough.
                    inPack |= sticker.imageFileName.equals(fileName);
                }
                if (inPack) {
                    File file = new File(getContext().getFilesDir() + "/stickers_asset/" + identifier, fileName);
                    // The file is opened read-only whatever mode was asked for, and a file not yet
                    // saved makes this throw FileNotFoundException too.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_FILE:
                // The type is chosen by extension only: tray_duas.png gives image/png, and every
                // other name, such as duas_1.webp, gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
