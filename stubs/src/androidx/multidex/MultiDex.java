// Stand-in for AndroidX MultiDex: install() does nothing.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // Nothing to do: on API 21+ the platform (ART) loads every dex file of the APK itself.
    }
}
