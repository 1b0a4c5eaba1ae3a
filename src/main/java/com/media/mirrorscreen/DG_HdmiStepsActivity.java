/*
 * Shows the HDMI steps screen and, depending on the first entry of DG_MyApplication.adConfigs,
 * loads a native ad and a full-screen interstitial. Each can come from either the Facebook or the
 * Google Mobile Ads library. onCreate decides both slots, then shows a loading dialog that a
 * background thread closes after 1.6 s. An interstitial is shown automatically two seconds after
 * it loads, behind a spinner: a KProgressHUD for the Google ad or a ProgressDialog for the
 * Facebook ad. Those spinners and the Facebook ad objects are held in fields so that onDestroy can
 * dismiss and release them.
 */
package com.media.mirrorscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class DG_HdmiStepsActivity extends AppCompatActivity {
    /**
     * Google native ad slot. It is hidden on the Facebook native path and made visible when a
     * Google ad loads.
     */
    DG_TemplateView adTemplate;
    ColorDrawable backgroundColor;
    /**
     * Facebook interstitial. It is created only by loadFbInterstitial and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * Spinner for the Facebook interstitial. It is created only when that ad loads, so it may be
     * null in onDestroy.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog loadingDialog;
    /**
     * Fully qualified because the imported name InterstitialAd refers to the Facebook class.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Spinner for the Google interstitial. It stays null until that ad loads.
     */
    private KProgressHUD progressHud;

    /**
     * Fills the inflated Facebook ad layout from the loaded ad and registers the title and
     * call-to-action button as clickable. It is called only from onAdLoaded.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_unitad_fb, this.nativeAdContainer, false);
        // Attached before the lookups below, because the activity's findViewById only searches
        // views already in its hierarchy.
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
        // INVISIBLE keeps the button's space when the ad has no call to action.
        callToActionButton.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    /**
     * Hides the Google template, then loads a Facebook native ad with the first config entry's
     * placement id. Errors are ignored and leave the container empty.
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
                // Identity check so that only the current ad object gets rendered.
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
     * Always creates the Google interstitial object, but sets its unit id and requests an ad only
     * when ads are enabled. The ad is shown from onAdLoaded, and the other callbacks do nothing.
     */
    public void loadAdmobInterstitial() {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.adsEnabled) {
            this.admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
            this.admobInterstitial.loadAd(new AdRequest.Builder().build());
            this.admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                // Shows a spinner for two seconds before the loaded interstitial is displayed.
                @Override
                public void onAdLoaded() {
                    // The spinner is not cancellable, so the user cannot dismiss it before the ad
                    // appears.
                    progressHud = KProgressHUD.create(DG_HdmiStepsActivity.this);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setLabel("Showing Ad");
                    progressHud.setCancellable(false);
                    progressHud.show();
                    // The Handler is made inside the callback, so the delayed dismiss and show run
                    // on the thread that delivered onAdLoaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHud.dismiss();
                            admobInterstitial.show();
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * True only for an active network that is both available and connected. Any exception is
     * logged and treated as offline.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dg_hdmisteps_activity);
        this.adTemplate = findViewById(R.id.my_mid_template);
        // Native and interstitial ads are chosen independently, each by its own network field. An
        // checkAd other than "admob" or "fb", or an unknown network name, loads nothing for that
        // slot.
        if (isNetworkAvailable()) {
            if (AdConfig.adsEnabled) {
                // All ad settings come from index 0 of DG_MyApplication.adConfigs, so that list
                // must hold an entry before this screen opens.
                if (DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")) {
                    if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {
                        // nativeAdFlag gates the native slot, and nativeAdMode "fb" or "admob"
                        // picks the library.
                        if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")) {
                            loadFbNativeAd();
                        } else if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")) {
                            loadAdmobNativeAd();
                        }
                    }
                    // hdmiShowingFlag gates the interstitial slot, and hdmiShowingMode picks its
                    // library with the same "fb"/"admob" mapping.
                    if (DG_MyApplication.adConfigs.get(0).hdmiShowingFlag) {
                        if (!DG_MyApplication.adConfigs.get(0).hdmiShowingMode.equals("fb")) {
                            if (DG_MyApplication.adConfigs.get(0).hdmiShowingMode.equals("admob")) {
                                loadAdmobInterstitial();
                            }
                        } else {
                            loadFbInterstitial();
                        }
                    }
                } else if (DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")) {
                    if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {
                        if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")) {
                            loadFbNativeAd();
                        } else if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")) {
                            loadAdmobNativeAd();
                        }
                    }
                    if (DG_MyApplication.adConfigs.get(0).hdmiShowingFlag) {
                        if (!DG_MyApplication.adConfigs.get(0).hdmiShowingMode.equals("fb")) {
                            if (DG_MyApplication.adConfigs.get(0).hdmiShowingMode.equals("admob")) {
                                loadAdmobInterstitial();
                            }
                        } else {
                            loadFbInterstitial();
                        }
                    }
                }
            }
        } else {
            // When offline, only a toast is shown and no ad is requested. The loading dialog below
            // still appears.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        // The dialog closes after about 1.6 s, regardless of ad state, or when the screen is
        // destroyed.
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
    }

    @Override
    public void onDestroy() {
        // loadingDialog is always assigned in onCreate. The other spinners may never have been
        // created, hence the null checks.
        loadingDialog.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressHud != null) {
            progressHud.dismiss();
        }
        // Only the Facebook ad objects are destroyed here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Initializes Mobile Ads with the app id and requests one unified native ad. On success the
     * template is shown, styled with backgroundColor, and given the ad.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdConfig.admobAppId);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                adTemplate.setVisibility(View.VISIBLE);
                NativeTemplateStyle.StyleBuilder styleBuilder = new NativeTemplateStyle.StyleBuilder();
                styleBuilder.setBackground(backgroundColor);
                adTemplate.setStyles(styleBuilder.build());
                adTemplate.setNativeAd(loadedAd);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a Facebook interstitial with the first config entry's fbHdmiShowingInter placement.
     * Any exception while attaching the listener or starting the load is swallowed, which leaves
     * no ad and no message.
     */
    public void loadFbInterstitial() {
        this.interstitialAd = new InterstitialAd(this, DG_MyApplication.adConfigs.get(0).fbHdmiShowingInter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A new dialog is assigned on each load, and onDestroy dismisses whichever one
                    // is current.
                    progressDialog = new ProgressDialog(DG_HdmiStepsActivity.this);
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // Set after show, so from this point the back key no longer closes the dialog.
                    progressDialog.setCancelable(false);
                    // The wait and the show run on a new thread so that the callback returns at
                    // once. The dismiss follows the show attempt even when sleep or show throws,
                    // because the catch sits inside.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    }).start();
                }

                // Load errors are ignored: no dialog appears and the screen stays as it is.
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }
}
