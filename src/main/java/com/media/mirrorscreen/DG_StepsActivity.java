/*
 * Shows the steps screen and, depending on network state and the first entry of
 * DG_MyApplication.adConfigs, requests a native ad and an interstitial from Facebook or AdMob.
 * onCreate picks the loaders, and each loader's load callback then fills a view, or shows a
 * spinner for 2000 ms before showing the interstitial. The fields nativeAd, interstitialAd,
 * progressDialog and progressHud are set only along these paths and are released in onDestroy.
 * That method checks each of them for null, because any of them may never have been created.
 * loadingDialog is the exception: onCreate always creates it, so onDestroy dismisses it without a
 * check.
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

public class DG_StepsActivity extends AppCompatActivity {
    /**
     * Background handed to the AdMob native template style in loadAdmobNativeAd.
     */
    ColorDrawable backgroundDrawable;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * Hosts the AdMob native ad; it is hidden when the Facebook native path runs and made visible
     * when an AdMob native ad arrives.
     */
    DG_TemplateView templateView;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd interstitialAd;
    /**
     * Spinner for the AdMob interstitial wait; it is created only in that ad's load callback.
     */
    private KProgressHUD progressHud;
    /**
     * Spinner for the Facebook interstitial wait; it is created only in that ad's load callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Opening "Loading" dialog, always created in onCreate.
     */
    private ProgressDialog loadingDialog;

    /**
     * Inflates the Facebook ad layout into native_ad_container, fills its text views from the ad
     * and registers the inflated view with the ad. unregisterView first drops any earlier
     * registration, so the ad can be bound to this new view.
     */
    private void populateFbNativeAd(NativeAd ad) {
        ad.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_unitad_fb, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(this, ad, true), 0);
        AdIconView adIconView = findViewById(R.id.native_ad_icon);
        TextView titleView = findViewById(R.id.native_ad_title);
        MediaView mediaView = findViewById(R.id.native_ad_media);
        TextView socialContextView = findViewById(R.id.native_ad_social_context);
        TextView bodyView = findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = findViewById(R.id.native_ad_call_to_action);
        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // An invisible button still keeps its space in the layout.
        callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(ad.getAdCallToAction());
        sponsoredLabelView.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button react to taps; the media and icon views are
        // passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        ad.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    /**
     * Hides the AdMob template, so that only the Facebook unit is shown, and requests a native ad
     * with the unit id from the first config entry; the result arrives through the listener.
     */
    private void loadFbNativeAd() {
        this.templateView.setVisibility(View.GONE);
        this.nativeAd = new NativeAd(this, DG_MyApplication.adConfigs.get(0).fbInAppNativeAd);
        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the current one, for example when a
                // second call has replaced nativeAd before the first ad answered.
                if (nativeAd != null && nativeAd == ad) {
                    populateFbNativeAd(nativeAd);
                }
            }

            // A load error is ignored, so the container stays empty and templateView stays hidden.
            public void onError(Ad ad, AdError adError) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }

    /**
     * Returns true only when there is an active network that is both available and connected. A
     * null active network gives false, and any exception from the lookup is logged and gives
     * false.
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
     * Posted 2000 ms after the AdMob interstitial callback in loadAdmobInterstitial. It depends on
     * progressHud having been created in that callback.
     */
    public class HideProgressRunnable implements Runnable {
        public void run() {
            progressHud.dismiss();
            admobInterstitial.show();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Always builds a new AdMob interstitial, but sets its unit id and requests an ad only when
     * AdConfig.adsEnabled is set. Failed, opened and closed events are ignored.
     */
    public void loadAdmobInterstitial() {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.adsEnabled) {
            this.admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
            this.admobInterstitial.loadAd(new AdRequest.Builder().build());
            this.admobInterstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    progressHud = KProgressHUD.create(DG_StepsActivity.this);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setLabel("Showing Ad");
                    progressHud.setCancellable(false);
                    progressHud.show();
                    // Handler() binds to the looper of the thread running this callback, so
                    // HideProgressRunnable later runs on that same thread.
                    new Handler().postDelayed(new HideProgressRunnable(), 2000);
                }

                public void onAdClosed() {
                }

                public void onAdLeftApplication() {
                }

                public void onAdOpened() {
                }

                public void onAdFailedToLoad(int code) {
                }
            });
        }
    }

    /**
     * Ads are requested only with a network connection and AdConfig.adsEnabled. The "admob" and
     * "fb" checkAd branches run identical steps, and any other value loads nothing.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dg_steps_activity);
        this.templateView = findViewById(R.id.my_mid_template);
        if (isNetworkAvailable()) {
            if (AdConfig.adsEnabled) {
                // Every read goes to adConfigs.get(0), so once the network is up and ads are
                // enabled, the list must hold an entry and checkAd, nativeAdMode and
                // helpShowingMode must be non-null. Example: checkAd "fb", nativeAdFlag true,
                // nativeAdMode "admob" and helpShowingFlag false call only loadAdmobNativeAd.
                if (DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")) {
                    if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {
                        // nativeAdFlag and nativeAdMode choose the native ad, where "fb" and "admob"
                        // are the only values acted on.
                        if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")) {
                            loadFbNativeAd();
                        } else if (DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")) {
                            loadAdmobNativeAd();
                        }
                    }
                    if (DG_MyApplication.adConfigs.get(0).helpShowingFlag) {
                        // helpShowingFlag and helpShowingMode choose the interstitial.
                        if (DG_MyApplication.adConfigs.get(0).helpShowingMode.equals("fb")) {
                            loadFbInterstitial();
                        } else if (DG_MyApplication.adConfigs.get(0).helpShowingMode.equals("admob")) {
                            loadAdmobInterstitial();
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
                    if (DG_MyApplication.adConfigs.get(0).helpShowingFlag) {
                        if (DG_MyApplication.adConfigs.get(0).helpShowingMode.equals("fb")) {
                            loadFbInterstitial();
                        } else if (DG_MyApplication.adConfigs.get(0).helpShowingMode.equals("admob")) {
                            loadAdmobInterstitial();
                        }
                    }
                }
            }
        } else {
            // When offline, nothing but this toast happens; no ad is requested, yet the loading
            // dialog below still appears.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        // This dialog is shown whether or not any ads were requested, and it is dismissed after
        // 1600 ms, or when the screen is destroyed.
        loadingDialog = ProgressDialog.show(this, "Loading", "Please wait....", true);
        // Sleeps on a separate thread so that onCreate returns at once. If the thread is
        // interrupted, the stack trace is printed and the dialog stays open until onDestroy.
        new Thread(new Runnable() {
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

    /**
     * Dismisses any dialogs still open and destroys the Facebook native and interstitial ads that
     * were created, before the superclass teardown runs.
     */
    public void onDestroy() {
        loadingDialog.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Initializes MobileAds with the app id, then requests one unified native ad for
     * AdConfig.admobNativeId. No failure listener is attached, so a failed load leaves
     * templateView as it was.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, AdConfig.admobAppId);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, AdConfig.admobNativeId);
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                // Reveals the template, then styles it with a style whose only set value is the
                // background, and then hands it the ad.
                templateView.setVisibility(View.VISIBLE);
                NativeTemplateStyle.StyleBuilder styleBuilder = new NativeTemplateStyle.StyleBuilder();
                styleBuilder.setBackground(backgroundDrawable);
                templateView.setStyles(styleBuilder.build());
                templateView.setNativeAd(loadedAd);
            }
        });
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates a Facebook interstitial for the unit in the first config entry. When it loads, a
     * non-cancellable spinner shows for 2000 ms, the ad is shown and the spinner is dismissed. Any
     * exception while setting the listener or loading is swallowed, with nothing shown or logged.
     */
    public void loadFbInterstitial() {
        this.interstitialAd = new InterstitialAd(this, DG_MyApplication.adConfigs.get(0).fbHelpShowingInter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onAdClicked(Ad ad) {
                }

                public void onAdLoaded(Ad ad) {
                    progressDialog = new ProgressDialog(DG_StepsActivity.this);
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the catch, so the spinner is dismissed whether show
                            // succeeded or threw.
                            progressDialog.dismiss();
                        }
                    }).start();
                }

                public void onError(Ad ad, AdError adError) {
                }

                public void onInterstitialDismissed(Ad ad) {
                }

                public void onInterstitialDisplayed(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }
}
