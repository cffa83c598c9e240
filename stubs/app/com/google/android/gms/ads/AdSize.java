/*
 * Stand-in for Google's mobile ads SDK, which is not served here (an ad service is not rebuilt):
 * only the members the app calls. Every load answers no fill
 * unless a test hands it an ad through MobileAds.testAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The adaptive banner size for this width: a standard banner's height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Unlike the SDK, which works out the adaptive height from the device's screen, this stub
        // ignores the context and device.
        return new AdSize(widthDp, 50);
    }
}
