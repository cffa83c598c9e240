/*
 * Stand-in for an outside library that the app starts from its Application under an obfuscated
 * name that can't be identified: just the two members called, doing nothing.
 */
package d.c.a;

import android.content.Context;

public class g_2 {

    public static g_2 a(Context context) {
        return new g_2();
    }

    public void a() {
    }
}
