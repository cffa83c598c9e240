/*
 * Stand-in for Google's mobile ads SDK, which is not served here (an ad service is not rebuilt):
 * only the members the app calls. Every load answers no fill
 * unless a test hands it an ad through MobileAds.testAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Set only by a test's own call: the ad that every later load delivers. Null: no fill. */
    public static UnifiedNativeAd testAd;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This completes at once with an empty status, where the SDK reports each adapter's state
        // after its own setup.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Answers a load on the main thread, after the loading call has returned. */
    static void answer(Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(testAd != null ? onFill : onNoFill);
    }
}
