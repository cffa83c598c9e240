/*
 * A multidex application base that, at process start, passes itself to g_2.a and calls a on the
 * result.
 */
package com.rentenix.arabicstickers.islamicapp.app;

import androidx.multidex.MultiDexApplication;

import d.c.a.g_2;

public class Application extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        g_2.a(this).a();
    }
}
