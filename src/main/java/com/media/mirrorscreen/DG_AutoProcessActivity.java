/*
 * Runs a timed setup screen: a progress bar fills to 100 while four check boxes are ticked at set
 * points, and then an OK button appears that leads to DG_button_1_activity. onCreate may also
 * request one native ad, from either the Facebook or the Google Mobile Ads library, chosen by the
 * first entry of DG_MyApplication.adConfigs. Progress lives in the public progress field. A
 * ProgressUpdater thread raises it and posts ProgressUiPoster runnables through handler, and those
 * runnables drive ProgressBarAnimation and the check boxes on the main thread. The views these
 * runnables touch are looked up in onCreate before the updater thread starts.
 */
package com.media.mirrorscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class DG_AutoProcessActivity extends AppCompatActivity {
    /**
     * Holds the Google native ad. The Facebook path hides it, and the Google path shows it once an
     * ad arrives.
     */
    DG_TemplateView adTemplate;
    ColorDrawable backgroundColor;
    /**
     * Kept so that onAdLoaded can match the callback's ad against it and onDestroy can release it.
     * It stays null when no Facebook ad is requested.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private ProgressDialog loadingDialog;

    /**
     * Public so ProgressUiPoster can tick it. It is assigned in onCreate before the updater thread
     * starts.
     */
    public CheckBox firstCheckBox;
    public CheckBox fourthCheckBox;
    LinearLayout okButtonParent;
    TextView okButton;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. ProgressUpdater uses it to hand UI work off its own thread.
     */
    public Handler handler = new Handler();
    /**
     * Shared counter. The ProgressUpdater thread writes it in steps of 5 from 0 to 100, and each
     * posted ProgressUiPoster reads it.
     */
    public int progress = 0;
    public CheckBox secondCheckBox;
    public CheckBox thirdCheckBox;

    /**
     * Fills the inflated Facebook ad layout from the loaded ad and registers it so that clicks and
     * impressions are tracked. It runs only from onAdLoaded.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration before registerViewForInteraction binds the new
        // layout.
        nativeAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_unitad_fb, this.nativeAdContainer, false);
        // Attached before the lookups below, because the activity's findViewById only finds views
        // already in its hierarchy.
        this.nativeAdContainer.addView(this.nativeAdView);
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(this, nativeAd, true), 0);
        AdIconView adIconView = findViewById(R.id.native_ad_icon);
        TextView titleView = findViewById(R.id.native_ad_title);
        MediaView mediaView = findViewById(R.id.native_ad_media);
        TextView socialContextView = findViewById(R.id.native_ad_social_context);
        TextView bodyView = findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        callToActionButton.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button take clicks. The media and icon views are
        // passed to registration separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    /**
     * Hides the Google template so only the Facebook container shows, then loads asynchronously
     * with the placement id from the first config entry. A load error is ignored and leaves the
     * container empty.
     */
    private void loadFbNativeAd() {
        this.adTemplate.setVisibility(View.GONE);
        this.nativeAd = new NativeAd(this, DG_MyApplication.adConfigs.get(0).fbInAppNativeAd);
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Identity check so that a callback for some other ad object is not rendered.
                if (nativeAd != null && nativeAd == ad) {
                    populateNativeAd(nativeAd);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }

    /**
     * Reports true only for an active network that is both available and connected. Any exception
     * is logged and reported as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    /**
     * Initializes Mobile Ads with the app id, then requests one unified native ad. The template
     * stays as laid out until a load succeeds, and load failures have no handler here.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdConfig.admobAppId);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                // The template is shown only now, so the slot appears once an ad has actually
                // arrived.
                adTemplate.setVisibility(View.VISIBLE);
                NativeTemplateStyle.StyleBuilder styleBuilder = new NativeTemplateStyle.StyleBuilder();
                // backgroundColor becomes the template's background through the built style.
                styleBuilder.setBackground(backgroundColor);
                adTemplate.setStyles(styleBuilder.build());
                adTemplate.setNativeAd(loadedAd);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dg_process_activity);
        this.adTemplate = findViewById(R.id.my_mid_template);
        // At most one native ad is requested, and only when online with ads enabled. checkAd
        // must be "admob" or "fb"; any other value loads nothing, even if nativeAdMode is valid.
        if (isNetworkAvailable()) {
            if (AdConfig.adsEnabled) {
                // Every ad setting comes from index 0 of DG_MyApplication.adConfigs, so that list
                // must hold an entry before this screen opens.
                if (DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")) {
                    if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {
                        // nativeAdMode "fb" loads the Facebook ad and "admob" loads the Google ad.
                        // If nativeAdFlag is false, both are skipped.
                        if (!DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")) {
                            if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")) {
                                loadAdmobNativeAd();
                            }
                        } else {
                            loadFbNativeAd();
                        }
                    }
                } else if (DG_MyApplication.adConfigs.get(0).checkAd.equals("fb") && DG_MyApplication.adConfigs.get(0).nativeAdFlag) {
                    if (!DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")) {
                        if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")) {
                            loadAdmobNativeAd();
                        }
                    } else {
                        loadFbNativeAd();
                    }
                }
            }
        } else {
            // When offline, only a toast is shown. The loading dialog and the progress run below
            // still start.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        // The dialog closes after about 1.6 s whether or not an ad has loaded, or when the screen
        // is destroyed.
        loadingDialog = ProgressDialog.show(this, "Loading", "Please wait....", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1600);
                    loadingDialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The bar is local here, so only the animation keeps a reference to it.
        ProgressBar progressBar = findViewById(R.id.progressBar1);
        this.firstCheckBox = findViewById(R.id.checkBox1);
        this.secondCheckBox = findViewById(R.id.checkBox2);
        this.thirdCheckBox = findViewById(R.id.checkBox3);
        this.fourthCheckBox = findViewById(R.id.checkBox4);
        this.okButton = findViewById(R.id.btnok);
        this.okButtonParent = findViewById(R.id.lyokparent);
        // The updater counts up from this value, so 20 steps of 5 reach 100.
        this.progress = 0;
        // Passing 1000 ms sets the animation's speed per unit of the bar's maximum. The updater
        // runs on its own thread so that its one-second sleeps do not block the UI.
        new Thread(new ProgressUpdater(this, new ProgressBarAnimation(progressBar, 1000))).start();
        // The button sits inside okButtonParent, which ProgressUiPoster makes visible at 100.
        this.okButton.setOnClickListener(new NextActivityClickListener());
    }

    @Override
    public void onDestroy() {
        // loadingDialog is always assigned in onCreate, so it is non-null here. The Facebook ad is
        // released before the superclass teardown.
        loadingDialog.dismiss();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Animates the bar from its current value to a target at a fixed speed, so longer jumps take
     * proportionally longer.
     */
    public class ProgressBarAnimation extends Animation {
        private long msPerUnit;
        private ProgressBar progressBar;
        private int startProgress;
        private int targetProgress;

        public ProgressBarAnimation(ProgressBar bar, long duration) {
            this.progressBar = bar;
            // This is integer division: a 1000 ms duration on a bar whose maximum is 100 gives 10
            // ms per unit.
            this.msPerUnit = duration / bar.getMax();
        }

        /**
         * Clamps the target to the range 0 to the bar's maximum, reads the current value as the
         * start, and sets the duration from the distance. For example, 20 to 25 at 10 ms per unit
         * takes 50 ms.
         */
        public void animateTo(int target) {
            if (target < 0) {
                target = 0;
            }
            this.targetProgress = target > this.progressBar.getMax() ? this.progressBar.getMax() : target;
            // Starting from the bar's live value lets each new step continue from wherever the
            // previous animation left the bar.
            this.startProgress = this.progressBar.getProgress();
            setDuration(Math.abs(this.targetProgress - this.startProgress) * this.msPerUnit);
            this.progressBar.startAnimation(this);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear blend by interpolated time. Start 20, target 25 and interpolatedTime 0.5 give
            // 22 after truncation.
            this.progressBar.setProgress((int) (this.startProgress + (this.targetProgress - this.startProgress) * interpolatedTime));
        }
    }

    /**
     * Opens DG_button_1_activity with the clear-top and clear-task flags and finishes this screen,
     * so back does not return to it.
     */
    class NextActivityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DG_AutoProcessActivity.this, DG_button_1_activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
