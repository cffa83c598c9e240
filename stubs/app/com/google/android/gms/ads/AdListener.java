/*
 * Stand-in for Google's mobile ads SDK, which is not served here (an ad service is not rebuilt):
 * only the members the app calls, under the names it calls them. Every load answers no fill
 * unless a test hands it an ad through MobileAds.testAd.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Closed. */
    public void a() {
    }

    /** Left the application. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }

    /** Clicked. */
    public void p() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
