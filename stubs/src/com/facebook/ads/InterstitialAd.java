// Stand-in for Facebook Audience Network's InterstitialAd: no network; loadAd "loads" a
// placeholder and reports later on the main thread (onError for a null or empty placement id).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private volatile InterstitialAdListener adListener;
    private volatile boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean ok = AdLoads.hasId(placementId);
        AdLoads.MAIN.post(() -> {
            InterstitialAdListener listener = adListener;
            if (ok) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else if (listener != null) {
                listener.onError(this, AdLoads.noFill());
            }
        });
    }

    /** Releases the ad: it no longer shows, and no callback reaches the listener after this. */
    public void destroy() {
        adListener = null;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public synchronized boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdLoads.MAIN.post(() -> {
            InterstitialAdListener listener = adListener;
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
