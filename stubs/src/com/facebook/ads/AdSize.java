// Stand-in for Facebook Audience Network's AdSize: only the BANNER_320_50 constant.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {
    }
}
