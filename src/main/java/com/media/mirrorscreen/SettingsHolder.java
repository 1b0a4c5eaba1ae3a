/*
 * Holds a flat set of Boolean switches and String values for other code to read. Callers fill it
 * through one-line setters, which simply assign, and read the public fields directly. Nothing is
 * computed, checked or defaulted here. Every field starts as null, so a reader must handle a value
 * that was never set. The order of setter calls does not matter because no setter reads or changes
 * any other field.
 */
package com.media.mirrorscreen;

/**
 * No constructor is declared, so the implicit no-argument one leaves all fields null. The fields
 * are public, so any code can write them without using the setters.
 */
public class SettingsHolder {
    /**
     * These are Boolean objects, not primitives. Testing one directly, as in if (splashFlag),
     * unboxes it and throws NullPointerException when it is still null.
     */
    public Boolean checkLocalAd;
    public Boolean nativeAdFlag;
    public Boolean bannerAdFlag;
    public Boolean splashFlag;
    public Boolean tapToStartFlag;
    public Boolean startTwoShowingFlag;
    public Boolean tapToStartTwoFlag;
    public Boolean fourBtnFlag;
    public Boolean hdmiShowingFlag;
    public Boolean helpShowingFlag;
    public Boolean exitYesFlag;
    /**
     * Each String field stays null until its setter runs. Calling equals on an unset field throws,
     * so comparisons should start from the literal.
     */
    public String checkAd;
    public String admobInterId;
    public String admobAppId;
    public String admobBannerId;
    public String admobNativeId;

    /**
     * No field is tied to any other here. Even where names look paired, the values are set and
     * read separately, and nothing checks that they agree.
     */
    public String nativeAdMode;
    public String fbStartAdNative1;
    public String fbInAppNativeAd;
    public String fbExitNativeAd;
    public String bannerAdMode;
    public String fbStartBanner;
    public String fbInAppBanner;
    public String splashMode;
    public String fbSplashInter;
    public String tapToStartMode;
    public String fbTapToStartInter;
    public String startTwoShowingMode;
    public String fbStartTwoShowingInter;
    public String tapToStartTwoMode;
    public String fbTapToStartTwoInter;

    /**
     * These follow the same pattern as the groups above: mode strings and their companion values,
     * each with its own setter.
     */
    public String fourBtnMode;
    public String fbFourBtnInter;
    public String hdmiShowingMode;
    public String fbHdmiShowingInter;
    public String helpShowingMode;
    public String fbHelpShowingInter;
    public String exitYesMode;
    public String fbExitYesInter;
    /**
     * These two are set only through their own setters further down and, like the rest, are kept
     * exactly as given.
     */
    public String moreApps;
    public String privacyPolicy;

    /**
     * Assigns the argument as is; passing null puts the field back to its unset state.
     */
    public void setCheckLocalAd(Boolean flag) {
        checkLocalAd = flag;
    }

    public void setNativeAdFlag(Boolean flag) {
        nativeAdFlag = flag;
    }

    public void setBannerAdFlag(Boolean flag) {
        bannerAdFlag = flag;
    }

    public void setSplashFlag(Boolean flag) {
        splashFlag = flag;
    }

    /**
     * Takes the same kind of value as the setters above and stores it directly with no side
     * effects.
     */
    public void setTapToStartFlag(Boolean value) {
        tapToStartFlag = value;
    }

    public void setStartTwoShowingFlag(Boolean value) {
        startTwoShowingFlag = value;
    }

    public void setTapToStartTwoFlag(Boolean value) {
        tapToStartTwoFlag = value;
    }

    public void setHelpShowingFlag(Boolean value) {
        helpShowingFlag = value;
    }

    public void setFourBtnFlag(Boolean value) {
        fourBtnFlag = value;
    }

    public void setHdmiShowingFlag(Boolean value) {
        hdmiShowingFlag = value;
    }

    public void setExitYesFlag(Boolean value) {
        exitYesFlag = value;
    }

    //region Set Text Methods

    public void setAdmobInterId(String text) {
        // The text is stored unchanged, with no trimming or format check. An empty string is kept
        // as empty and is not treated as null.
        admobInterId = text;
    }

    public void setAdmobAppId(String text) {
        admobAppId = text;
    }

    public void setCheckAd(String text) {
        checkAd = text;
    }

    public void setAdmobNativeId(String text) {
        admobNativeId = text;
    }

    public void setAdmobBannerId(String text) {
        admobBannerId = text;
    }

    /**
     * Stores the given reference. Because String is immutable, sharing it with the caller cannot
     * change the value later.
     */
    public void setFbTapToStartInter(String value) {
        fbTapToStartInter = value;
    }

    public void setHdmiShowingMode(String value) {
        hdmiShowingMode = value;
    }

    public void setFbHdmiShowingInter(String value) {
        fbHdmiShowingInter = value;
    }

    public void setHelpShowingMode(String value) {
        helpShowingMode = value;
    }

    /**
     * A second call replaces the earlier value; no history of earlier values is kept.
     */
    public void setNativeAdMode(String value) {
        nativeAdMode = value;
    }

    public void setFbStartAdNative1(String value) {
        fbStartAdNative1 = value;
    }

    public void setFbInAppNativeAd(String value) {
        fbInAppNativeAd = value;
    }

    public void setFbExitNativeAd(String value) {
        fbExitNativeAd = value;
    }

    public void setBannerAdMode(String value) {
        bannerAdMode = value;
    }

    public void setFbStartBanner(String value) {
        fbStartBanner = value;
    }

    public void setFbInAppBanner(String value) {
        fbInAppBanner = value;
    }

    public void setSplashMode(String value) {
        splashMode = value;
    }

    public void setFbSplashInter(String value) {
        fbSplashInter = value;
    }

    public void setTapToStartMode(String value) {
        tapToStartMode = value;
    }

    public void setStartTwoShowingMode(String value) {
        startTwoShowingMode = value;
    }

    public void setFbStartTwoShowingInter(String value) {
        fbStartTwoShowingInter = value;
    }

    public void setTapToStartTwoMode(String value) {
        tapToStartTwoMode = value;
    }

    public void setFbTapToStartTwoInter(String value) {
        fbTapToStartTwoInter = value;
    }

    /**
     * Overwrites any earlier value in one assignment and leaves every other field as it was.
     */
    public void setFbFourBtnInter(String value) {
        fbFourBtnInter = value;
    }

    public void setFourBtnMode(String value) {
        fourBtnMode = value;
    }

    public void setFbHelpShowingInter(String value) {
        fbHelpShowingInter = value;
    }

    //endregion

    //region Exit and links

    public void setExitYesMode(String value) {
        // Same contract as the setters above: a plain assignment that accepts null.
        exitYesMode = value;
    }

    public void setFbExitYesInter(String value) {
        fbExitYesInter = value;
    }

    public void setMoreApps(String value) {
        moreApps = value;
    }
    /**
     * Last setter. Like the others, it neither returns a value nor notifies anyone, so readers see
     * the change only when they next read the field.
     */
    public void setPrivacyPolicy(String value) {
        privacyPolicy = value;
    }

    //endregion
}
