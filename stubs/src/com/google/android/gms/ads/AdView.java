// Stand-in for Google Mobile Ads' AdView: a plain FrameLayout, no network; once "loaded"
// (later, on the main thread, non-empty ad unit id) it shows a small "Ad" placeholder label.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        final boolean ok = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> {
            if (ok && placeholder == null) {
                placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        });
    }
}
