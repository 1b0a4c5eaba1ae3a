// Stand-in for Google Mobile Ads' MobileAds: initialize only keeps the values, no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static Context appContext;
    private static String applicationCode;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        MobileAds.appContext = context == null ? null : context.getApplicationContext();
        MobileAds.applicationCode = applicationCode;
    }
}
