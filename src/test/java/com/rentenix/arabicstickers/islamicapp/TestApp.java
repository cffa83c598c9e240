/*
 * Shared test helpers. launch points the app at the test StickerServer and starts the manifest's
 * launcher, nativeAd builds a fixed ad, and await drives the main looper while background work
 * such as Glide loads finishes.
 */
package com.rentenix.arabicstickers.islamicapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stickerserver.StickerServer;

/** Starts the app as its host does, against the sticker server stand-in, and waits on Glide. */
public final class TestApp {
    /**
     * Created on the first launch and reused by later launches while this class stays loaded.
     */
    private static StickerServer server;

    /** The pack row's tray and five preview views. */
    public static final int[] PREVIEWS = {R.id.sticker_tray, R.id.sticker_one, R.id.sticker_two,
            R.id.sticker_three, R.id.sticker_four, R.id.sticker_five};

    /** Points the app at the server stand-in and starts the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        if (server == null) {
            server = new StickerServer();
        }
        // Set before the activity is built, so that its fetches go to this server.
        MainActivity.stickerServer = server.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the class from the launch intent makes the tests check the manifest's launcher
        // entry instead of assuming MainActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its list is laid out on
        // return.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** An ad for MobileAds.testAd to deliver: a headline, a call to action, a rating, no icon or advertiser. */
    public static UnifiedNativeAd nativeAd() {
        return new UnifiedNativeAd() {
            public void destroy() { }
            public String getAdvertiser() { return null; }
            public String getCallToAction() { return "Install"; }
            public String getHeadline() { return "Quran app"; }
            public Image getIcon() { return null; }
            public Double getStarRating() { return 4.5; }
            public VideoController getVideoController() { return new VideoController(); }
        };
    }

    /** Runs the main looper until done holds, for at most the given time; returns done. */
    public static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The sleep gives background threads time to finish, and idle then runs any results they
        // posted to the main thread.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check, so that work finishing right at the deadline still counts.
        // Callers decide whether false fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
