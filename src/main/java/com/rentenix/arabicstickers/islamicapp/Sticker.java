/*
 * A parcelable holder for one sticker's image file name, so that a pack's stickers can travel
 * inside its StickerPack between screens.
 */
package com.rentenix.arabicstickers.islamicapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker of a pack, named by its image file. It travels inside its StickerPack.
 */
public class Sticker implements Parcelable {

    /**
     * The content provider reports this as the sticker_file_name column and serves it as a file
     * name.
     */
    public String imageFileName;

    public Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    protected Sticker(Parcel in) {
        // Reads back the single string that writeToParcel writes, so both sides must stay in step.
        imageFileName = in.readString();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
    }
}
