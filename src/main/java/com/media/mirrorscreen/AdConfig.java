package com.media.mirrorscreen;

/**
 * Ad settings shared by the screens. Both config fetches fill the AdMob ids and links from the
 * first entry they receive; serverUrl is the address of the config server.
 */
public class AdConfig {
    public static String serverUrl = "http://203.0.113.10";
    public static boolean adsEnabled = true;
    public static boolean admobEnabled = true;
    public static String admobAppId;
    public static String admobInterstitialId;
    public static String admobBannerId;
    public static String admobNativeId;
    public static String moreAppsUrl;
    public static String privacyPolicyUrl;
    public static boolean configLoaded;
}
