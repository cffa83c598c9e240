/*
 * A runnable entry point rather than a check. It launches the app under Robolectric at a fixed
 * phone-sized configuration, waits for the row images, prints each visible row as a pack or an ad
 * row, and saves a screenshot of the whole window.
 */
package com.rentenix.arabicstickers.islamicapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the app in Robolectric against the sticker server
 * stand-in, prints what the main screen lists and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = TestApp.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until every preview view on screen has an image. Ad rows have no preview views, so
        // findViewById returns null for them and they are skipped. The result is ignored, so after
        // fifteen seconds the output is produced anyway.
        TestApp.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (int id : TestApp.PREVIEWS) {
                    ImageView preview = list.getChildAt(i).findViewById(id);
                    if (preview != null && preview.getDrawable() == null) {
                        return false;
                    }
                }
            }
            return true;
        }, 15000);
        System.out.println("Main screen of " + activity.getClass().getName() + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.rv_sticker_name);
            System.out.println("  row " + i + ": " + (name != null ? "pack " + name.getText() : "native ad row"));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view's size follows the qualifiers on the class, and ARGB_8888 keeps
        // transparency in the screenshot.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so target must already exist in the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
