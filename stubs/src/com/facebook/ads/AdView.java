// Stand-in for Facebook Audience Network's AdView: a plain FrameLayout, no network; once "loaded"
// (later, on the main thread, non-empty placement id) it shows a small "Ad" placeholder label.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private final String placementId;
    private TextView placeholder;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        final boolean ok = AdLoads.hasId(placementId);
        AdLoads.MAIN.post(() -> {
            if (ok && placeholder == null) {
                placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        });
    }
}
