// Stand-in for Facebook Audience Network's NativeAd: no network; loadAd "loads" a placeholder
// with fixed texts and reports later on the main thread (onError for a null or empty placement id).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;
    private volatile NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean ok = AdLoads.hasId(placementId);
        AdLoads.MAIN.post(() -> {
            NativeAdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdLoads.noFill());
            }
        });
    }

    /** Releases the ad: no callback reaches the listener after this. */
    public void destroy() {
        adListener = null;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Test Advertiser";
    }

    public String getAdBodyText() {
        return "This is a placeholder ad.";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
