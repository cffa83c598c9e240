/*
 * Carries one pack's identifier, display strings, tray file name and sticker list; readPacks
 * builds it and screens pass it to each other as a parcel. The stickers list is kept and returned
 * as given, not copied, so changing the list from getStickers changes the pack itself.
 */
package com.rentenix.arabicstickers.islamicapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack of the app's pack data. It is passed to the details screen as the
 * "stickerpack" extra.
 */
public class StickerPack implements Parcelable {

    public String identifier;
    public String name;
    public String author;
    public String trayImageFile;
    private final List<Sticker> stickers;

    public StickerPack(String identifier, String name, String author, String trayImageFile, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.author = author;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
    }

    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        author = in.readString();
        trayImageFile = in.readString();
        // Fields are read in exactly the order writeToParcel writes them: identifier, name,
        // author, tray file, then the sticker list rebuilt through Sticker.CREATOR.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public List<Sticker> getStickers() {
        return stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(trayImageFile);
        // Each sticker is written through its own writeToParcel, and reordering any line here
        // breaks the constructor above.
        dest.writeTypedList(stickers);
    }
}
