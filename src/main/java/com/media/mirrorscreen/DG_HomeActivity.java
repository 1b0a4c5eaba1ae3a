/*
 * Runs a home screen whose four buttons each open another screen, and places AdMob and Facebook
 * ads around them as set by DG_MyApplication.adConfigs.get(0) and the static AdConfig switches.
 * onCreate first checks connectivity. Only when a network is up and ads are enabled does it fill
 * the native slot, the banner slot and an interstitial for the buttons; it then shows a short
 * loading dialog and wires the buttons. A click stores a mode number in selectedMode and
 * pendingMode. If the chosen interstitial has loaded, the click shows it and stops, and the ad's
 * close or dismiss callback later opens the screen for that mode and loads the next ad; otherwise
 * the click opens the screen at once.
 */
package com.media.mirrorscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the ad objects and the last clicked mode in fields, so that the click handlers and the ad
 * callbacks created in onCreate can share them after setup has finished.
 */
public class DG_HomeActivity extends AppCompatActivity {
    Button hdmiButton;
    Button guideButton;
    /**
     * Mode of the last button clicked, 0 to 3, read by the Facebook interstitial's dismiss
     * callback. Each click writes the same value here and to selectedMode.
     */
    int pendingMode;
    /**
     * Read by the AdMob interstitial's close callback to choose the next screen. It holds 0 until
     * the first click.
     */
    int selectedMode;
    Button startButton;
    static WifiManager wifiManager;
    Button autoButton;
    /**
     * Assigned only by setupFbInterstitial. It stays null when that never ran, for example with no
     * network at start, and the click handlers then open screens directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned only by setupAdmobInterstitial, so it is null whenever that was never called.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Target view for the native ad, found in onCreate before any ad setup, because the loader
     * callback in loadAdmobNativeAd writes to it.
     */
    DG_TemplateView templateView;
    /**
     * Created on every onCreate and dismissed both by the timer thread and in onDestroy.
     */
    private ProgressDialog progressDialog;



    /**
     * Starts a fresh load of the AdMob interstitial and needs admobInterstitial already built by
     * setupAdmobInterstitial. It runs once at setup and again after each close, because one load
     * can be shown only once.
     */
    private void loadAdmobInterstitial(){

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");

        admobInterstitial.loadAd(builder.build());
    }
    /**
     * Builds the AdMob interstitial and, when ads and AdMob are both on, gives it the unit ID and
     * a close listener and starts the first load. Any exception inside is swallowed.
     */
    public void setupAdmobInterstitial(){

        // Built before any check, so admobInterstitial is non-null after this call even with ads
        // or AdMob off. No load is started in that case, and the click handlers then open the
        // screen directly.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        if(AdConfig.adsEnabled)
        {

            // Failures while setting the unit ID, listener or first load are swallowed, leaving an
            // interstitial that never loads.
            try {
                if (AdConfig.admobEnabled) {
                    admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
                    admobInterstitial
                            .setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent;

                                    // Whichever way checkLocalAd is set, selectedMode picks the
                                    // same screen: 0 DG_StepsActivity, 1 DG_HdmiStepsActivity, 2
                                    // DG_AutoProcessActivity, 3 DG_button_1_activity. Any other
                                    // value opens nothing.
                                    if (DG_MyApplication.adConfigs.get(0).checkLocalAd) {

                                        if (selectedMode == 0) {
                                            intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 1) {
                                            intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 2) {
                                            intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 3) {
                                            intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                                            startActivity(intent);

                                        }
                                    }
                                    else {

                                        if (selectedMode == 0) {
                                            intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 1) {
                                            intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 2) {
                                            intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                                            startActivity(intent);

                                        }
                                        if (selectedMode == 3) {
                                            intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                                            startActivity(intent);

                                        }

                                    }


                                    // Reloads after navigating, so that the next click can find a
                                    // ready ad instead of falling through to direct navigation.
                                    loadAdmobInterstitial();

                                }

                                @Override
                                public void onAdLoaded() {
                                }
                            });
                    loadAdmobInterstitial();
                }

        }catch (Exception e)
            {}
        }
    }

    /**
     * Adds an AdMob smart banner to the l_adview container only when AdConfig.admobEnabled is set.
     * Any exception is swallowed, so a missing container or bad unit ID just leaves the slot
     * empty.
     */
    public void addAdmobBanner(){

        try{

            if(AdConfig.admobEnabled) {


                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdConfig.admobBannerId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                // The load starts before the view joins the layout; the banner appears once both
                // are done.
                adView.loadAd(adRequest);

                LinearLayout l_adview = findViewById(R.id.l_adview);
                l_adview.addView(adView);
            }

        }
        catch (Exception e){}

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_home_activity);

        templateView = findViewById(R.id.my_template);

        // Ads are set up only when a network is up at this moment, and nothing retries later. With
        // no network both interstitial fields stay null, so each button opens its screen straight
        // away.
        if(isNetworkAvailable()){

        if(AdConfig.adsEnabled){

            // adConfigs.get(0) must exist, or this throws outside any try. The "admob" and "fb"
            // branches set up the same set of ads in a different order. A checkAd other than
            // these two sets up nothing.
            if(DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")){


                if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {

                  // nativeAdMode "fb" fills the top slot with a Facebook banner from addFbBanner,
                  // while "admob" loads a native ad into templateView. Any other mode leaves the
                  // slot empty.
                  if(DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")){
                      addFbBanner();
                  }else if(DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")){
                      loadAdmobNativeAd();
                  }
                }if (DG_MyApplication.adConfigs.get(0).bannerAdFlag) {

                    // bannerAdMode "fb" fills the bottom container through addFbBannerSecondary,
                    // and "admob" adds an AdMob banner to l_adview.
                    if(DG_MyApplication.adConfigs.get(0).bannerAdMode.equals("fb")){
                        addFbBannerSecondary();
                    }else if(DG_MyApplication.adConfigs.get(0).bannerAdMode.equals("admob")){
                        addAdmobBanner();
                    }
                }

                // fourBtnFlag decides whether the buttons go through an interstitial. fourBtnMode
                // picks which network's interstitial is prepared here, and the click handlers read
                // the same mode to pick which one to show.
                if(DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                {

                    if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        setupFbInterstitial();
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {

                        setupAdmobInterstitial();
                    }
                }



            }else if(DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")){

                if (DG_MyApplication.adConfigs.get(0).nativeAdFlag) {

                    if(DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("fb")){
                        addFbBanner();
                    }else if(DG_MyApplication.adConfigs.get(0).nativeAdMode.equals("admob")){
                        loadAdmobNativeAd();
                    }
                }
                // Here the interstitial is prepared before the banner, the reverse of the "admob"
                // branch. Each call writes its own field or container, so the result is the same.
                if(DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                {

                    if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {

                        setupAdmobInterstitial();
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        setupFbInterstitial();
                    }
                }
                if (DG_MyApplication.adConfigs.get(0).bannerAdFlag) {

                    if(DG_MyApplication.adConfigs.get(0).bannerAdMode.equals("fb")){
                        addFbBannerSecondary();
                    }else if(DG_MyApplication.adConfigs.get(0).bannerAdMode.equals("admob")){
                        addAdmobBanner();
                    }
                }

            }

        }

        }else{
            // Only the toast is shown. The dialog and the button wiring below still run without a
            // network.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }





        // The dialog stays up for a fixed 1600 ms timed on a background thread, whether or not any
        // ad has loaded, or until the screen is destroyed.
        progressDialog = ProgressDialog.show(this,"Loading","Please wait....",true);
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1600);
                    progressDialog.dismiss();
                } catch (InterruptedException e) {
                    // An interrupt skips this dismiss, and the dialog then stays until onDestroy.
                    e.printStackTrace();
                }

            }
        })).start();



        PreferenceManager.getDefaultSharedPreferences(this);
        // Each button has a fixed mode: guide 0, hdmi 1, auto 2, start 3. All four handlers follow
        // the same decision and differ only in mode and target screen.
        this.startButton = findViewById(R.id.btnStart);
        this.guideButton = findViewById(R.id.btnGuide);
        this.hdmiButton = findViewById(R.id.btnHdmi);
        this.autoButton = findViewById(R.id.btnAuto);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both mode fields are set before any ad is shown, because the close and dismiss
                // callbacks read them later to choose the screen.
                selectedMode = 0;
                pendingMode = 0;

                Intent intent;
                // adConfigs must hold at least one entry, or this handler throws on every click.
                // Nothing here is inside a try. The click returns without opening anything if
                // checkAd is neither "admob" nor "fb", or if fourBtnFlag is set and
                // fourBtnMode is neither.
                if(DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")){

                    // With fourBtnFlag off, no interstitial is tried and the screen opens at once.
                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        // With AdConfig.admobEnabled off, the AdMob ad is skipped and the click
                        // falls through to direct navigation. The null check covers a start with
                        // no network.
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                // Returning here leaves navigation to onAdClosed, which maps
                                // selectedMode 0 to DG_StepsActivity.
                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        // The Facebook path has no AdConfig switch of its own. It only needs the
                        // ad built by setupFbInterstitial and fully loaded.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            // Navigation then happens in onInterstitialDismissed, which reads
                            // pendingMode 0.
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                    }
                    else
                        return;



                }else if(DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")){

                    // This branch tests "fb" before "admob", but since the two strings differ,
                    // each fourBtnMode gives the same outcome as in the "admob" branch.
                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);

                    }
                    else
                        return;



                }
                else
                    return;



                // Reached only when no interstitial was shown. Each path that gets here has
                // assigned intent.
                startActivity(intent);

            }
        });
        // Same decision as the guide button, with mode 1. For example, with checkAd "admob",
        // fourBtnFlag true, fourBtnMode "fb" and a loaded Facebook ad, a tap sets both modes to 1,
        // shows the ad and returns. On dismiss, pendingMode 1 opens DG_HdmiStepsActivity and a new
        // ad loads; had the ad not loaded, the tap would open that screen at once.
        this.hdmiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = 1;
                pendingMode = 1;

                Intent intent;

                if(DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                    }
                    else
                        return;



                }else if(DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);

                    }
                    else
                        return;



                }
                else
                    return;



                startActivity(intent);

            }
        });
        // Mode 2 and DG_AutoProcessActivity, with otherwise the same steps as the guide button,
        // including returning without navigation for an unknown checkAd or fourBtnMode.
        this.autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = 2;
                pendingMode = 2;
                Intent intent;
                if(DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                    }
                    else
                        return;



                }else if(DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);

                    }
                    else
                        return;



                }
                else
                    return;



                startActivity(intent);

            }
        });
        // Mode 3 and DG_button_1_activity, with otherwise the same steps as the guide button. A
        // shown ad defers the screen to the close or dismiss callback.
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = 3;
                pendingMode = 3;
                Intent intent;



                if(DG_MyApplication.adConfigs.get(0).checkAd.equals("admob")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                    }
                    else
                        return;



                }else if(DG_MyApplication.adConfigs.get(0).checkAd.equals("fb")){

                    if(!DG_MyApplication.adConfigs.get(0).fourBtnFlag)
                    {
                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);

                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("fb"))
                    {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        }

                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                    }
                    else if(DG_MyApplication.adConfigs.get(0).fourBtnMode.equals("admob"))
                    {
                        if(AdConfig.admobEnabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                                return;
                            }

                        }
                        intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);

                    }
                    else
                        return;



                }
                else
                    return;


                startActivity(intent);

            }
        });

    }
    @Override
    public void onDestroy() {
        progressDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception while asking ConnectivityManager is logged and counted as no
     * network.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }



    public void addFbBannerSecondary() {

        // Both Facebook banners use the same fbInAppBanner and differ only in container.
        // adViewContainer1 holds the bottom slot and adViewContainer the top. Any failure is
        // swallowed and leaves that slot empty.
        try {

            RelativeLayout adContainer = findViewById(R.id.adViewContainer1);
            AdView adView = new AdView(this, DG_MyApplication.adConfigs.get(0).fbInAppBanner, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            // The view joins the container before loading, so it shows as soon as an ad arrives.
            adView.loadAd();

        }
        catch (Exception e)
        {}

    }


    /**
     * Called for the native slot when nativeAdMode is "fb", so that slot shows a 320x50 banner
     * rather than a native ad.
     */
    public void addFbBanner(){


        try {

            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, DG_MyApplication.adConfigs.get(0).fbInAppBanner, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();

        }
        catch (Exception e)
        {}


    }

    /**
     * Builds the Facebook interstitial from fbFourBtnInter, attaches a listener and starts the
     * first load. The constructor runs outside the try, so only the listener setup and load have
     * their failures swallowed.
     */
    public void setupFbInterstitial()
    {
        interstitialAd = new InterstitialAd(this, DG_MyApplication.adConfigs.get(0).fbFourBtnInter);
        try {


            // Set listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback

                    Intent intent;

                    // Same mapping as the AdMob callback: pendingMode 0 to 3 opens the guide,
                    // HDMI, auto and start screens in that order, whatever checkLocalAd holds.
                    if (DG_MyApplication.adConfigs.get(0).checkLocalAd) {

                        if (pendingMode == 0) {
                            intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 1) {
                            intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 2) {
                            intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 3) {
                            intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                            startActivity(intent);

                        }
                    }
                    else {

                        if (pendingMode == 0) {
                            intent = new Intent(DG_HomeActivity.this, DG_StepsActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 1) {
                            intent = new Intent(DG_HomeActivity.this, DG_HdmiStepsActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 2) {
                            intent = new Intent(DG_HomeActivity.this, DG_AutoProcessActivity.class);
                            startActivity(intent);

                        }
                        if (pendingMode == 3) {
                            intent = new Intent(DG_HomeActivity.this, DG_button_1_activity.class);
                            startActivity(intent);

                        }

                    }
                    // Loads the next ad only after a dismiss, so each click can show at most one
                    // fresh ad.
                    interstitialAd.loadAd();

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad  failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        }catch (Exception e)
        {}
    }


    /**
     * Initialises the Mobile Ads SDK with AdConfig.admobAppId, then requests one unified native ad
     * for AdConfig.admobNativeId and shows it in templateView when it arrives. Unlike the other ad
     * methods it has no try, so anything thrown here leaves onCreate.
     */
    public void loadAdmobNativeAd()
    {
        MobileAds.initialize(this, AdConfig.admobAppId);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.admobNativeId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                    // templateView becomes visible only once an ad arrives, so on a failed load it
                    // keeps the visibility set by the layout.
                    templateView.setVisibility(View.VISIBLE);


                    // Uses the default template style with no overrides.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.StyleBuilder().build();

                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);


            }
        });
        // No ad listener is set on the loader, so a failed load has no callback here and
        // templateView is left unchanged.
        builder.build().loadAd(new AdRequest.Builder().build());

    }

}
