/*
 * Native ad view that inflates its own layout into itself and keeps the three text views it fills.
 * Styling sets only the frame's background. setNativeAd copies the ad's headline, body and
 * call-to-action text into the views the constructor looked up.
 */
package com.media.mirrorscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad view: shows the ad's headline, body and call to action on the style's background.
 */
public class DG_TemplateView extends FrameLayout {
    private TextView headlineView;
    private TextView bodyView;
    private Button callToActionView;

    public DG_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this frame with attach set to true places the inflated views inside it, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.dg_template_view, this, true);
        this.headlineView = findViewById(R.id.ad_headline);
        this.bodyView = findViewById(R.id.ad_body);
        this.callToActionView = findViewById(R.id.ad_call_to_action);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.getBackground());
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.headlineView.setText(nativeAd.getHeadline());
        this.bodyView.setText(nativeAd.getBody());
        this.callToActionView.setText(nativeAd.getCallToAction());
    }
}
