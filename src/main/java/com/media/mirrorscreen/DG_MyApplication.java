/*
 * Loads MultiDex when the application attaches, and on request downloads this app's ad and link
 * configuration from a server. setListenerAndFetch stores a callback and then posts the package
 * name to the config endpoint. The JSON reply becomes one SettingsHolder per array entry in the
 * static adConfigs list, and the first entry's ids and links are copied into AdConfig's static
 * fields. The callback fires after the whole array has been read. Both adConfigs and the AdConfig
 * statics are shared across the process and are overwritten by each successful fetch.
 */
package com.media.mirrorscreen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DG_MyApplication extends Application {

    /**
     * Callback for code that must wait for the configuration; it is invoked only after a reply
     * with success equal to 1 has been parsed completely.
     */
    public interface AdListener {
        void onAdConfigReady();
    }

    /**
     * Stays null until setListenerAndFetch runs; while it is null a finished fetch notifies
     * nobody.
     */
    private AdListener listener;
    /**
     * These flag and mode fields are overwritten for every array entry, so after a reply with
     * three entries they hold the values of the entry at index 2.
     */
    boolean checkLocalAd;
    String checkAd;
    boolean nativeAdFlag;
    String nativeAdMode;
    boolean bannerAdFlag;
    String bannerAdMode;
    boolean splashFlag;
    String splashMode;
    boolean tapToStartFlag;
    String tapToStartMode;
    boolean startTwoShowingFlag;
    String startTwoShowingMode;
    boolean tapToStartTwoFlag;
    String tapToStartTwoMode;
    boolean fourBtnFlag;
    String fourBtnMode;
    boolean hdmiShowingFlag;
    String hdmiShowingMode;
    boolean helpShowingFlag;
    String helpShowingMode;
    boolean exitYesFlag;
    String exitYesMode;

    /**
     * Static list shared by the whole process; it holds one holder per entry of the last
     * successful reply, in array order, so index 0 matches the values copied into AdConfig.
     */
    public static ArrayList<SettingsHolder> adConfigs = new ArrayList<>();

    /**
     * One client per application instance, reused by every fetch.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Holds the "success" value of the most recent parsed reply and stays 0 until a reply arrives.
     */
    int success = 0;

    /**
     * MultiDex.install runs here, before onCreate, so classes from secondary dex files can be
     * loaded by everything that runs afterwards.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // Nothing is fetched at startup; the request starts only when setListenerAndFetch is
        // called.
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Posts the package name and fills adConfigs and AdConfig from the reply; the work finishes in
     * the response handler, not before this method returns.
     */
    private void fetchAdConfig() {

        RequestParams params = new RequestParams();
        // The package name is the only parameter, so the server chooses the configuration by it.
        params.put("packagename", getApplicationContext().getPackageName());

        // Only the JSONObject success callback is overridden, so a failed request or a non-object
        // reply leaves adConfigs, AdConfig and the listener untouched.
        httpClient.post(AdConfig.serverUrl + "/app/config.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Response : ", response.toString());

                try {

                    JSONObject jsonObject = new JSONObject(String.valueOf(response));

                    // getInt throws JSONException when "success" is missing or not numeric, which
                    // skips straight to the catch block.
                    success = jsonObject.getInt("success");

                    // Any value other than 1 keeps the previous configuration and does not notify
                    // the listener.
                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Clearing happens before the loop, so an empty "data" array leaves
                        // adConfigs empty, keeps the old AdConfig values and still notifies the
                        // listener.
                        adConfigs.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject dataObj = jsonArray.getJSONObject(i);

                            Log.i("ARRAY : ", dataObj + "");

                            // Every getX call throws if its key is missing or has the wrong type;
                            // the loop then stops, entries added earlier stay in adConfigs, and
                            // the listener is not called.
                            checkLocalAd =  dataObj.getBoolean("check_localad");
                            checkAd =  dataObj.getString("check_ad");
                            String interId = dataObj.getString("admob_interid");
                            String appId = dataObj.getString("admob_appid");
                            String bannerId = dataObj.getString("admob_bannerid");
                            String nativeId = dataObj.getString("admob_nativeid");
                            nativeAdMode = dataObj.getString("nativeadmode");
                            nativeAdFlag = dataObj.getBoolean("nativeadflag");
                            String fb_strtadnativ1 = dataObj.getString("fb_startadnative1");
                            String fb_inappnativ = dataObj.getString("fb_inappnativead");
                            String fb_exitnativ = dataObj.getString("fb_exitnativead");
                            bannerAdMode = dataObj.getString("banneradmode");
                            bannerAdFlag = dataObj.getBoolean("banneradflag");
                            String fb_strtbanner = dataObj.getString("fb_startbanner");
                            String fb_inappbanner = dataObj.getString("fb_inappbanner");
                            splashMode = dataObj.getString("splashmode");
                            splashFlag = dataObj.getBoolean("splashflag");
                            String fb_splashinter = dataObj.getString("fb_splash_inter");
                            tapToStartMode = dataObj.getString("taptostartmode");
                            tapToStartFlag = dataObj.getBoolean("taptostartflag");
                            String fb_taptostartinter = dataObj.getString("fb_taptostartinter");
                            startTwoShowingMode = dataObj.getString("starttwoshowingmode");
                            startTwoShowingFlag = dataObj.getBoolean("starttwoshowingflag");
                            String fb_strttwoshowinginter = dataObj.getString("fb_starttwoshowinginter");
                            tapToStartTwoMode = dataObj.getString("taptostarttwomode");
                            tapToStartTwoFlag = dataObj.getBoolean("taptostarttwoflag");
                            String fb_taptostarttwointer = dataObj.getString("fb_taptostarttwointer");
                            fourBtnMode = dataObj.getString("fourbtnmode");
                            fourBtnFlag = dataObj.getBoolean("fourbtnflag");
                            String fb_fourbtninter = dataObj.getString("fb_fourbtninter");
                            hdmiShowingMode = dataObj.getString("hdmishowingmode");
                            hdmiShowingFlag = dataObj.getBoolean("hdmishowingflag");
                            String fb_hdmishowinginter = dataObj.getString("fb_hdmishowinginter");
                            helpShowingMode = dataObj.getString("helpshowingmode");
                            helpShowingFlag = dataObj.getBoolean("helpshowingflag");
                            String fb_hepshowinginter = dataObj.getString("fb_helpshowinginter");
                            exitYesMode = dataObj.getString("exityesmode");
                            exitYesFlag = dataObj.getBoolean("exityesflag");
                            String fb_exityesinter = dataObj.getString("fb_exityesinter");
                            String moreApps = dataObj.getString("moreapps");
                            String privacyPolicy = dataObj.getString("privacypolicy");

                            // Each entry gets a fresh holder, so holders added by earlier
                            // iterations are never changed later.
                            SettingsHolder settingsHolder = new SettingsHolder();

                            settingsHolder.setCheckLocalAd(checkLocalAd);
                            settingsHolder.setCheckAd(checkAd);
                            settingsHolder.setAdmobInterId(interId);
                            settingsHolder.setAdmobAppId(appId);
                            settingsHolder.setAdmobBannerId(bannerId);
                            settingsHolder.setAdmobNativeId(nativeId);
                            settingsHolder.setNativeAdMode(nativeAdMode);
                            settingsHolder.setNativeAdFlag(nativeAdFlag);
                            settingsHolder.setFbStartAdNative1(fb_strtadnativ1);
                            settingsHolder.setFbInAppNativeAd(fb_inappnativ);
                            settingsHolder.setFbExitNativeAd(fb_exitnativ);
                            settingsHolder.setBannerAdMode(bannerAdMode);
                            settingsHolder.setBannerAdFlag(bannerAdFlag);
                            settingsHolder.setFbStartBanner(fb_strtbanner);
                            settingsHolder.setFbInAppBanner(fb_inappbanner);
                            settingsHolder.setSplashMode(splashMode);
                            settingsHolder.setSplashFlag(splashFlag);
                            settingsHolder.setFbSplashInter(fb_splashinter);
                            settingsHolder.setTapToStartMode(tapToStartMode);
                            settingsHolder.setTapToStartFlag(tapToStartFlag);
                            settingsHolder.setFbTapToStartInter(fb_taptostartinter);
                            settingsHolder.setStartTwoShowingMode(startTwoShowingMode);
                            settingsHolder.setStartTwoShowingFlag(startTwoShowingFlag);
                            settingsHolder.setFbStartTwoShowingInter(fb_strttwoshowinginter);
                            settingsHolder.setTapToStartTwoMode(tapToStartTwoMode);
                            settingsHolder.setTapToStartTwoFlag(tapToStartTwoFlag);
                            settingsHolder.setFbTapToStartTwoInter(fb_taptostarttwointer);
                            settingsHolder.setFourBtnMode(fourBtnMode);
                            settingsHolder.setFourBtnFlag(fourBtnFlag);
                            settingsHolder.setFbFourBtnInter(fb_fourbtninter);
                            settingsHolder.setHdmiShowingMode(hdmiShowingMode);
                            settingsHolder.setHdmiShowingFlag(hdmiShowingFlag);
                            settingsHolder.setFbHdmiShowingInter(fb_hdmishowinginter);
                            settingsHolder.setHelpShowingMode(helpShowingMode);
                            settingsHolder.setHelpShowingFlag(helpShowingFlag);
                            settingsHolder.setFbHelpShowingInter(fb_hepshowinginter);
                            settingsHolder.setExitYesMode(exitYesMode);
                            settingsHolder.setExitYesFlag(exitYesFlag);
                            settingsHolder.setFbExitYesInter(fb_exityesinter);
                            settingsHolder.setMoreApps(moreApps);
                            settingsHolder.setPrivacyPolicy(privacyPolicy);

                            // The first entry supplies the global ad ids and links
                            if (i == 0) {
                                AdConfig.admobInterstitialId = interId;
                                AdConfig.admobBannerId = bannerId;
                                AdConfig.admobNativeId = nativeId;
                                AdConfig.admobAppId = appId;
                                AdConfig.moreAppsUrl = moreApps;
                                AdConfig.privacyPolicyUrl = privacyPolicy;
                                // configLoaded is set only when the array has at least one entry,
                                // and no shown code sets it back to false.
                                AdConfig.configLoaded = true;

                            }

                            // The holder is added after the AdConfig copy, so position i in
                            // adConfigs matches index i in the reply array.
                            adConfigs.add(settingsHolder);
                        }

                        // The listener runs only after the loop, so it always sees the complete
                        // list for this reply.
                        if (listener != null) {
                            listener.onAdConfigReady();
                        }

                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; whatever was cleared or added before the
                    // failure remains.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The listener is stored before the request starts so the response handler can find it; a
     * second call replaces it, and a reply from an earlier request then notifies the newer
     * listener.
     */
    public void setListenerAndFetch(AdListener listener) {
        this.listener = listener;
        fetchAdConfig();
    }
}
