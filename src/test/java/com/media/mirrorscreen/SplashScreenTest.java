package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestSupport {
    /**
     * The two storage permissions the splash screen asks for; granting them lets it go straight to
     * the fetch.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Asserts that the settings hold exactly the row's values, none missing or misplaced. */
    static void assertHoldsRow(JSONObject row, SettingsHolder settings) throws Exception {
        List<String> served = new ArrayList<>();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            served.add(String.valueOf(row.get(keys.next())));
        }
        List<String> held = new ArrayList<>();
        for (Field field : SettingsHolder.class.getFields()) {
            held.add(String.valueOf(field.get(settings)));
        }
        // JSON key order and reflected field order are unrelated, so both lists are sorted before
        // comparing.
        Collections.sort(served);
        Collections.sort(held);
        assertEquals(served, held);
    }

    private static DG_SplashScreen openWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return open(DG_SplashScreen.class);
    }

    private static void assertOpensStart(DG_SplashScreen splash, long maxMillis) {
        Intent next = nextScreen(splash, maxMillis);
        // Compared by class name, with null when no screen was started within the wait.
        assertEquals(DG_Start_Activity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(waitUntil(splash::isFinishing, 1000)); // the timer's thread finishes it just after
    }

    @Test
    public void fetchesSettingsShowsAdmobInterstitialThenOpensStart() throws Exception {
        JSONObject row = row("check_ad", "admob", "splashflag", true, "splashmode", "admob");
        serve(row);
        DG_SplashScreen splash = openWithStorage();

        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(ShadowView.innerText(progress.getWindow().getDecorView()).contains("Showing Ad"));
        // One served row gives exactly one entry, and the AdMob ids checked below come from it.
        assertEquals(1, DG_SplashScreen.entries.size());
        assertHoldsRow(row, DG_SplashScreen.entries.get(0));
        assertEquals("admob-app-id", AdConfig.admobAppId);
        assertEquals("admob-inter-id", AdConfig.admobInterstitialId);
        assertEquals("admob-banner-id", AdConfig.admobBannerId);
        assertEquals("admob-native-id", AdConfig.admobNativeId);
        assertTrue(AdConfig.configLoaded);
        // While the interstitial is showing, the start screen is not opened yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        assertOpensStart(splash, 4000);
        assertFalse(progress.isShowing());
    }

    @Test
    public void onAndroid5WithoutRuntimePermissionsFetchesAndOpensStart() {
        int sdk = Build.VERSION.SDK_INT;
        // Below Marshmallow no runtime permission request is made, so the fetch runs without a
        // grant.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            assertOpensStart(open(DG_SplashScreen.class), 5000);
        } finally {
            // SDK_INT is a static shared by every test in the run, so it is restored even if the
            // assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void leavingWhileTheAdSpinnerShowsDismissesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<DG_SplashScreen> splash = Robolectric.buildActivity(DG_SplashScreen.class).setup();
        Dialog spinner = StepsActivityTest.dialogWith("Showing Ad");

        splash.pause().stop().destroy();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void refusedPermissionsFinishWithoutFetching() {
        DG_SplashScreen splash = open(DG_SplashScreen.class);

        // Answers the screen's permission request with both permissions denied, using request code
        // 1.
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        run(500);
        // Half a second later the server has still seen no request and no entry was added, so a
        // refusal stops the fetch.
        assertTrue(server.requests.isEmpty());
        assertTrue(DG_SplashScreen.entries.isEmpty());
    }

    @Test
    public void facebookSplashModeLeadsOnOnceItsInterstitialIsDismissed() throws Exception {
        serve(row("check_ad", "admob", "splashflag", true, "splashmode", "fb"));
        DG_SplashScreen splash = openWithStorage();

        // The Facebook path shows a ProgressDialog while its interstitial loads, and the start
        // screen waits for it to be dismissed.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertOpensStart(splash, 4000);
    }

    @Test
    public void splashAdOffLeavesStartToTheSevenSecondTimer() throws Exception {
        serve(row("check_ad", "admob", "splashflag", false));
        DG_SplashScreen splash = openWithStorage();

        assertTrue(waitUntil(() -> !DG_SplashScreen.entries.isEmpty(), 5000));
        // Runs a further second past the fetch to show that, with the splash ad off, nothing opens
        // early.
        run(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // The timer alone opens the start screen; eight seconds leaves margin over seven.
        assertOpensStart(splash, 8000);
    }

    @Test
    public void serverErrorPageAddsFallbackEntryAndOpensStart() throws Exception {
        // Makes the server answer its error page, so the fetch cannot read a row.
        breakServerData();
        DG_SplashScreen splash = openWithStorage();

        assertOpensStart(splash, 5000);
        assertEquals(1, DG_SplashScreen.entries.size());
        // The fallback entry has the local-ad flag set and an empty checkAd.
        assertTrue(DG_SplashScreen.entries.get(0).checkLocalAd);
        assertEquals("", DG_SplashScreen.entries.get(0).checkAd);
        // Once the error path has opened the start screen, the timer does not open a second one.
        assertNull("the timer opens no second start screen", nextScreen(splash, 7500));
    }
}
