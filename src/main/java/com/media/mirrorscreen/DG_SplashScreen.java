/*
 * Shows a full-screen splash, obtains storage permission, then posts the package name to a config
 * endpoint and turns the JSON reply into SettingsHolder entries in a static list that later
 * screens read. The first entry's checkAd, splashFlag and splashMode decide whether a Google
 * Mobile Ads or a Facebook interstitial is loaded before DG_Start_Activity opens. A 7-second Timer
 * is started alongside the request and opens the start screen by itself. Starting an ad load
 * cancels that timer first, and the timeoutFired flag stops an ad from loading once the timer has
 * already run. A closed ad, a failed ad, a failed request and the timeout each start
 * DG_Start_Activity without animation and finish this activity.
 */
package com.media.mirrorscreen;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DG_SplashScreen extends AppCompatActivity {

    /**
     * Scratch copies filled while parsing each data item in onSuccess; after the loop they hold
     * the last item's values, while every ad decision reads entries.get(0) instead.
     */
    boolean localAdEnabled,nativeAdFlag,bannerAdFlag,splashFlag,tapToStartFlag,
            startTwoShowingFlag,tapToStartTwoFlag,fourBtnFlag,hdmiShowingFlag,helpShowingFlag,
            exitYesFlag;
    String checkAd, nativeAdMode, bannerAdMode, splashMode, tapToStartMode,
            startTwoShowingMode, tapToStartTwoMode, fourBtnMode, hdmiShowingMode,
            helpShowingMode, exitYesMode;

    /**
     * Assigned in onCreate before the permission check, because hasStoragePermission and
     * fetchConfig read it.
     */
    private Context context;
    /**
     * Created only when an AdMob interstitial finishes loading; onDestroy dismisses it if it
     * exists.
     */
    KProgressHUD progressHud;
    /**
     * Created only when a Facebook interstitial finishes loading; onDestroy dismisses it if it
     * exists.
     */
    private ProgressDialog loadingDialog;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd facebookInterstitial ;
    /**
     * Stays null until startSplashTimer runs, which is why each cancel is guarded by a null check.
     */
    private Timer timer;

    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Static, so it outlives this activity and is shared with later screens; fetchConfig clears it
     * first, so index 0 exists only after a response has added an entry.
     */
    public static ArrayList<SettingsHolder> entries = new ArrayList<>();
    /**
     * Holds the "success" value of the latest response; only 1 leads to parsing the data array.
     */
    int successCode = 0;
    /**
     * Set by the timer task just before it navigates and reset in onResume; read after the timer
     * is cancelled to tell whether navigation already began.
     */
    boolean timeoutFired;

    /**
     * Initializes Mobile Ads with the app id from entry 0 and creates the interstitial, but sets
     * the unit id, loads and attaches the listener only when AdConfig.adsEnabled is true. Any
     * exception here, for example from an empty entries list, lands in the catch, which opens the
     * start screen instead.
     */
    private void loadAdmobInterstitial() {
        try{
            MobileAds.initialize(this, entries.get(0).admobAppId);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        if (AdConfig.adsEnabled) {
            admobInterstitial.setAdUnitId(entries.get(0).admobInterId);
            admobInterstitial.loadAd(new AdRequest.Builder().build());
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {
                    // Covers the screen with a non-cancellable "Showing Ad" spinner, then posts
                    // DismissAndShowRunnable 2000 ms later so the ad appears only after the
                    // spinner has been visible for two seconds.
                    progressHud = KProgressHUD.create(DG_SplashScreen.this);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setLabel("Showing Ad");
                    progressHud.setCancellable(false);
                    progressHud.show();
                    new Handler().postDelayed(new DismissAndShowRunnable(), 2000);
                }

                // Hides the progress overlay and then shows the loaded interstitial
                class DismissAndShowRunnable implements Runnable {

                    @Override
                    public void run() {
                        progressHud.dismiss();
                        admobInterstitial.show();

                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(int error) {
                    // The error code is ignored; both values of checkLocalAd open
                    // DG_Start_Activity, so a failed load still moves the user on.
                    Intent intent;
                    if (entries.get(0).checkLocalAd) {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    } else {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onAdClosed() {
                    // This is the normal route onward once the AdMob splash ad has been shown and
                    // closed.
                    Intent intent;
                    if (entries.get(0).checkLocalAd) {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    } else {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }


            });

        }
    }
        catch (Exception e){
            // The timer is already cancelled, so the start screen opens here
            Intent intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true if either storage permission is granted, so a device holding only read access
     * is not asked again.
     */
    private boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult; write is placed at index
     * 0 and read at index 1, the order in which grantResults is read there.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Empties the shared list, then sends packagename as a form parameter to AdConfig.serverUrl +
     * "/api/config.php"; the reply arrives later on one of the handler callbacks below, while the
     * splash timer runs in parallel.
     */
    private void fetchConfig() {
        entries.clear();
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post(AdConfig.serverUrl + "/api/config.php", params, new JsonHttpResponseHandler() {
            // Handles failures that come with the response body as a String; it stores one default
            // entry and moves straight on rather than waiting for the timeout.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                // Fallback settings so the rest of the app still has an entry to read
                SettingsHolder entry = new SettingsHolder();
                // The default entry has every id and mode set to an empty string and every flag,
                // including checkLocalAd, set to true.
                entry.setCheckLocalAd(true);
                entry.setCheckAd("");
                entry.setAdmobInterId("");
                entry.setAdmobAppId("");
                entry.setAdmobBannerId("");
                entry.setAdmobNativeId("");
                entry.setNativeAdMode("");
                entry.setNativeAdFlag(true);
                entry.setFbStartAdNative1("");
                entry.setFbInAppNativeAd("");
                entry.setFbExitNativeAd("");
                entry.setBannerAdMode("");
                entry.setBannerAdFlag(true);
                entry.setFbStartBanner("");
                entry.setFbInAppBanner("");

                //Home
                entry.setSplashMode("");
                entry.setSplashFlag(true);
                entry.setFbSplashInter("");
                entry.setTapToStartMode("");
                entry.setTapToStartFlag(true);
                entry.setFbTapToStartInter("");
                entry.setStartTwoShowingMode("");
                entry.setStartTwoShowingFlag(true);
                entry.setFbStartTwoShowingInter("");
                entry.setTapToStartTwoMode("");
                entry.setTapToStartTwoFlag(true);
                entry.setFbTapToStartTwoInter("");
                entry.setFourBtnMode("");
                entry.setFourBtnFlag(true);
                entry.setFbFourBtnInter("");
                entry.setHdmiShowingMode("");
                entry.setHdmiShowingFlag(true);
                entry.setFbHdmiShowingInter("");
                entry.setHelpShowingMode("");
                entry.setHelpShowingFlag(true);
                entry.setFbHelpShowingInter("");
                entry.setExitYesMode("");
                entry.setExitYesFlag(true);
                entry.setFbExitYesInter("");


                entry.setMoreApps("");
                entry.setPrivacyPolicy("");
                entries.add(entry);

                // Cancelling stops the pending timer task from opening the start screen a second
                // time after this callback has already done so.
                if (timer != null) {
                    timer.cancel();
                }
                Intent intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

                // Logging happens after finish has been requested; nothing else runs here
                // afterwards.
                Log.e("Response : ", responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // This overload runs only when the reply root is a JSON object.
                Log.e("Response : ", response.toString());

                try {

                    // A missing "success" key throws JSONException, which is caught below; entries
                    // stays empty and the still-pending timer opens the start screen after 7
                    // seconds.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    successCode = obj.getInt("success");
                    // Any value other than 1 skips parsing entirely, leaving the timer as the only
                    // way forward.
                    if (successCode == 1) {
                        JSONArray list = obj.getJSONArray("data");

                        // Each data item becomes one SettingsHolder, in array order. A missing key
                        // throws from getString or getBoolean and ends the loop, keeping the items
                        // already added. The org.json getBoolean also accepts the strings "true"
                        // and "false".
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            Log.i("ARRAY : ", object + "");
                            //General
                            localAdEnabled = object.getBoolean("check_localad");
                            checkAd = object.getString("check_ad");
                            String admobInterstitialId = object.getString("admob_interid");
                            String admobAppId = object.getString("admob_appid");
                            String admobBannerId = object.getString("admob_bannerid");
                            String admobNativeId = object.getString("admob_nativeid");


                            //NativeAd
                            nativeAdMode = object.getString("nativeadmode");
                            nativeAdFlag = object.getBoolean("nativeadflag");

                            String fb_startNatv = object.getString("fb_startadnative1");
                            String fb_inappNatv = object.getString("fb_inappnativead");
                            String fb_exitNatv = object.getString("fb_exitnativead");

                            //BannerAd
                            bannerAdMode = object.getString("banneradmode");
                            bannerAdFlag = object.getBoolean("banneradflag");

                            String fb_startBanner = object.getString("fb_startbanner");
                            String fb_inappBanner = object.getString("fb_inappbanner");

                            //Home
                            splashMode = object.getString("splashmode");
                            splashFlag = object.getBoolean("splashflag");

                            String fbSplashInter = object.getString("fb_splash_inter");

                            //tapToStart
                            tapToStartMode = object.getString("taptostartmode");
                            tapToStartFlag = object.getBoolean("taptostartflag");

                            String fbTapToStartInter = object.getString("fb_taptostartinter");

                            //startTwoShowing
                            startTwoShowingMode = object.getString("starttwoshowingmode");
                            startTwoShowingFlag = object.getBoolean("starttwoshowingflag");

                            String fbStartTwoShowingInter = object.getString("fb_starttwoshowinginter");


                            //tapToStartTwo
                            tapToStartTwoMode = object.getString("taptostarttwomode");
                            tapToStartTwoFlag = object.getBoolean("taptostarttwoflag");

                            String fbTapToStartTwoInter = object.getString("fb_taptostarttwointer");

                            //fourBtn
                            fourBtnMode = object.getString("fourbtnmode");
                            fourBtnFlag = object.getBoolean("fourbtnflag");

                            String fb4Btn = object.getString("fb_fourbtninter");

                            //hdmiShowing
                            hdmiShowingMode = object.getString("hdmishowingmode");
                            hdmiShowingFlag = object.getBoolean("hdmishowingflag");

                            String fbHdmiShowingInter = object.getString("fb_hdmishowinginter");



                            //helpShowing
                            helpShowingMode = object.getString("helpshowingmode");
                            helpShowingFlag = object.getBoolean("helpshowingflag");

                            String fbHelpShowingInter = object.getString("fb_helpshowinginter");




                            //exitYes
                            exitYesMode = object.getString("exityesmode");
                            exitYesFlag = object.getBoolean("exityesflag");

                            String fbExitYesInter = object.getString("fb_exityesinter");



                            String moreApps = object.getString("moreapps");
                            String privacyPolicy = object.getString("privacypolicy");

                            // Copies every parsed value into a new holder, so later screens read
                            // the settings from entries rather than from this activity's fields.
                            SettingsHolder entry = new SettingsHolder();
                            entry.setCheckLocalAd(localAdEnabled);
                            entry.setCheckAd(checkAd);
                            entry.setAdmobInterId(admobInterstitialId);
                            entry.setAdmobAppId(admobAppId);
                            entry.setAdmobBannerId(admobBannerId);
                            entry.setAdmobNativeId(admobNativeId);

                            //Native
                            entry.setNativeAdMode(nativeAdMode);
                            entry.setNativeAdFlag(nativeAdFlag);
                            entry.setFbStartAdNative1(fb_startNatv);
                            entry.setFbInAppNativeAd(fb_inappNatv);
                            entry.setFbExitNativeAd(fb_exitNatv);

                            //Banner
                            entry.setBannerAdMode(bannerAdMode);
                            entry.setBannerAdFlag(bannerAdFlag);
                            entry.setFbStartBanner(fb_startBanner);
                            entry.setFbInAppBanner(fb_inappBanner);

                            //Home
                            entry.setSplashMode(splashMode);
                            entry.setSplashFlag(splashFlag);
                            entry.setFbSplashInter(fbSplashInter);

                            entry.setTapToStartMode(tapToStartMode);
                            entry.setTapToStartFlag(tapToStartFlag);
                            entry.setFbTapToStartInter(fbTapToStartInter);

                            entry.setStartTwoShowingMode(startTwoShowingMode);
                            entry.setStartTwoShowingFlag(startTwoShowingFlag);
                            entry.setFbStartTwoShowingInter(fbStartTwoShowingInter);

                            entry.setTapToStartTwoMode(tapToStartTwoMode);
                            entry.setTapToStartTwoFlag(tapToStartTwoFlag);
                            entry.setFbTapToStartTwoInter(fbTapToStartTwoInter);

                            entry.setFourBtnMode(fourBtnMode);
                            entry.setFourBtnFlag(fourBtnFlag);
                            entry.setFbFourBtnInter(fb4Btn);

                            entry.setHdmiShowingMode(hdmiShowingMode);
                            entry.setHdmiShowingFlag(hdmiShowingFlag);
                            entry.setFbHdmiShowingInter(fbHdmiShowingInter);

                            entry.setHelpShowingMode(helpShowingMode);
                            entry.setHelpShowingFlag(helpShowingFlag);
                            entry.setFbHelpShowingInter(fbHelpShowingInter);

                            entry.setExitYesMode(exitYesMode);
                            entry.setExitYesFlag(exitYesFlag);
                            entry.setFbExitYesInter(fbExitYesInter);


                            entry.setMoreApps(moreApps);
                            entry.setPrivacyPolicy(privacyPolicy);

                            // Only the first item also fills the static AdConfig ids and URLs and
                            // sets configLoaded, so with an empty data array AdConfig is left
                            // unchanged.
                            if (i == 0) {
                                AdConfig.admobInterstitialId = admobInterstitialId;
                                AdConfig.admobBannerId = admobBannerId;
                                AdConfig.admobNativeId = admobNativeId;
                                AdConfig.admobAppId = admobAppId;
                                AdConfig.moreAppsUrl = moreApps;
                                AdConfig.privacyPolicyUrl = privacyPolicy;
                                AdConfig.configLoaded = true;
                            }

                            entries.add(entry);
                        }
                        // For example, checkAd "admob", splashFlag true and splashMode "fb"
                        // cancels the timer and loads a Facebook interstitial. With splashFlag
                        // false, or a splashMode other than "fb" or "admob", nothing is loaded and
                        // the timer opens the start screen after 7 seconds. A checkAd value other
                        // than "admob" or "fb" has the same result.
                        if (entries.get(0).checkAd.equals("admob")) {
                            if (!entries.get(0).splashFlag) {
                                return;
                            } else {
                                if (entries.get(0).splashMode.equals("fb")) {
                                    // The timer is cancelled before timeoutFired is checked so it
                                    // cannot fire after the check; if it already fired, the start
                                    // screen is opening and no ad is loaded over it.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    if (timeoutFired) {
                                        return;
                                    }
                                    loadFacebookInterstitial();
                                } else if (entries.get(0).splashMode.equals("admob")) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    if (timeoutFired) {
                                        return;
                                    }
                                    loadAdmobInterstitial();
                                }
                            }
                        } else if (entries.get(0).checkAd.equals("fb")) {
                            if (!entries.get(0).splashFlag) {
                                return;
                            } else {
                                if (entries.get(0).splashMode.equals("admob")) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    if (timeoutFired) {
                                        return;
                                    }
                                    loadAdmobInterstitial();
                                }
                                // This is a separate if rather than else-if, but splashMode can
                                // equal only one of the two strings, so at most one loader runs.
                                if (entries.get(0).splashMode.equals("fb")) {
                                    if (timer != null) {
                                        timer.cancel();

                                        timer.purge();
                                    }
                                    if (timeoutFired) {
                                        return;
                                    }
                                    loadFacebookInterstitial();
                                }
                            }
                        }
                    }

                } catch (JSONException e2) {
                    // The parse error is only printed; if no ad load was started, the timer is
                    // still pending and opens the start screen.
                    e2.printStackTrace();
                }

            }

        });
    }

    /**
     * Uses the fbSplashInter placement id from entry 0, so it must be called only after a config
     * response has filled entries. Loading starts before the listener is attached.
     */
    public void loadFacebookInterstitial() {

        facebookInterstitial = new InterstitialAd(getApplicationContext(), entries.get(0).fbSplashInter);

        // load the ad
        facebookInterstitial.loadAd();

        try {
            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent;
                    if (entries.get(0).checkLocalAd) {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    } else {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }


                @Override
                public void onAdLoaded(Ad ad) {

                    // Shows a spinner dialog, then a separate thread waits 2000 ms before showing
                    // the ad and dismissing the dialog, mirroring the two-second delay on the
                    // AdMob path.
                    loadingDialog = new ProgressDialog(DG_SplashScreen.this);
                    loadingDialog.setMessage("Ad Loading...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.show();
                    // Cancellation is disabled only after show, so the dialog exists before the
                    // back button can affect it.
                    loadingDialog.setCancelable(false);

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                facebookInterstitial.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadingDialog.dismiss();
                        }
                    });

                    thread.start();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent;
                    if (entries.get(0).checkLocalAd) {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    } else {
                        intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();


                    // Dropping the reference after navigation leaves nothing holding the dismissed
                    // ad.
                    facebookInterstitial=null;

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {


                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            });
        }
        catch (Exception e){
            Log.d("Chack290","Error Aave Che");
        }
    }

    // Opens the start screen after 7 seconds unless a config response cancels the timer first
    public void startSplashTimer() {
        // The task runs on the Timer's own thread after 7000 ms. It sets timeoutFired before
        // navigating, so a config response that arrives later sees the flag and skips loading an
        // ad.
        TimerTask splashTask = new TimerTask() {
            @Override
            public void run() {
                timeoutFired = true;
                Intent intent = new Intent(DG_SplashScreen.this, DG_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        // Each call creates a new Timer, and the field keeps only the latest one, which is the one
        // fetchConfig's callbacks cancel.
        timer = new Timer();
        timer.schedule(splashTask, 7000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dg_activity_splash);


        context = DG_SplashScreen.this;


        try {
            // This branch covers API 22 and above. When permission is missing, only the request is
            // made; the config fetch and timer wait for onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                if (!hasStoragePermission()) {
                    requestStoragePermission();
                }
                else{
                    fetchConfig();
                    startSplashTimer();

                }
            } else {
                // Up to Android 5.0 the storage permissions are granted at install
                fetchConfig();
                startSplashTimer();
            }

        }
        catch (Exception e){

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both grants are required before the fetch and timer start. An empty result, such as a
        // cancelled request, or any denial finishes the activity without opening the start screen.
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                fetchConfig();
                startSplashTimer();

            } else {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so they do not outlive the activity's
        // window.
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the flag records only a
        // timer firing since the most recent resume.
        timeoutFired = false;

    }
}
