// Stand-in helper (no counterpart in Facebook Audience Network): the shared "load" rule of these
// stand-ins, reporting later on the main thread, with an error for a null or empty placement id.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoads {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int NO_FILL_ERROR_CODE = 1001;

    private AdLoads() {
    }

    static boolean hasId(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    static AdError noFill() {
        return new AdError(NO_FILL_ERROR_CODE, "No fill (stand-in: empty placement id)");
    }
}
