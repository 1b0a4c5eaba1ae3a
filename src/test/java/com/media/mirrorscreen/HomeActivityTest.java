/*
 * Robolectric tests of the home screen's four buttons and three ad slots. openHome serves the
 * shipped row with the given changes, fetches it through the application and opens the screen.
 * With fourbtnflag off, taps open screens at once. With it on, each screen opens only after the
 * interstitial chosen by fourbtnmode closes. The slot checks read which ad view each container
 * holds and whether the native template shows a test ad.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestSupport {
    /**
     * BUTTONS and SCREENS are parallel: the button at each index is expected to open the screen at
     * the same index.
     */
    private static final String[] NETWORKS = {"admob", "fb"};
    private static final int[] BUTTONS = {R.id.btnGuide, R.id.btnHdmi, R.id.btnAuto, R.id.btnStart};
    private static final Class<?>[] SCREENS = {DG_StepsActivity.class, DG_HdmiStepsActivity.class,
            DG_AutoProcessActivity.class, DG_button_1_activity.class};

    /** The home screen on the application's settings fetched for the shipped row with these changes. */
    private DG_HomeActivity openHome(Object... keysAndValues) throws Exception {
        // Cleared so that fetchSettings waits for this row, not for the entries of an earlier
        // fetch.
        DG_MyApplication.adConfigs.clear();
        serve(row(keysAndValues));
        fetchSettings();
        return open(DG_HomeActivity.class);
    }

    private static String screen(Intent intent) {
        // Null when no screen was started, so assertions can compare it with the expected class
        // name directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        for (String network : NETWORKS) {
            DG_HomeActivity home = openHome("check_ad", network, "fourbtnflag", false);
            for (int i = 0; i < BUTTONS.length; i++) {
                home.findViewById(BUTTONS[i]).performClick();
                assertEquals(network, SCREENS[i].getName(), screen(shadowOf(home).getNextStartedActivity()));
            }
        }
    }

    @Test
    public void interstitialModeOpensTheScreenOnlyOnceItsAdCloses() throws Exception {
        for (String mode : NETWORKS) {
            for (String network : NETWORKS) {
                DG_HomeActivity home = openHome("check_ad", network, "fourbtnflag", true, "fourbtnmode", mode);
                // Gives the looper a short run so the interstitial can load before the first tap.
                run(50);
                for (int i = 0; i < BUTTONS.length; i++) {
                    home.findViewById(BUTTONS[i]).performClick();
                    String what = network + "/" + mode + " " + i;
                    // The tap starts nothing immediately; the screen follows within a second, once
                    // the ad has closed.
                    assertNull(what, shadowOf(home).getNextStartedActivity());
                    assertEquals(what, SCREENS[i].getName(), screen(nextScreen(home, 1000)));
                }
            }
        }
    }

    @Test
    public void otherAdNetworkSetsUpNothingAndTapsOpenNothing() throws Exception {
        // A check_ad value naming neither network leaves every slot empty, and the buttons then
        // open no screen at all.
        DG_HomeActivity home = openHome("check_ad", "none");

        assertSlots(home, null, null, null, false);
        for (int button : BUTTONS) {
            home.findViewById(button).performClick();
        }
        // Gives any delayed start time to happen before asserting that none did.
        run(100);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void offlineShowsConnectInternetAndOpensScreensWithoutAds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DG_HomeActivity home = openHome();

        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        assertSlots(home, null, null, null, false);
        home.findViewById(R.id.btnGuide).performClick();
        assertEquals(DG_StepsActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void adSlotsGetTheAdsTheirFlagsAndModesChoose() throws Exception {
        for (String network : NETWORKS) {
            // The slots depend on the per-slot modes and flags, not on check_ad. The fb modes fill
            // both top and bottom containers with Facebook banners. The admob modes fill the AdMob
            // banner slot and show the native template.
            assertSlots(openHome("check_ad", network, "nativeadmode", "fb", "banneradmode", "fb"),
                    com.facebook.ads.AdView.class, com.facebook.ads.AdView.class, null, false);
            assertSlots(openHome("check_ad", network, "nativeadmode", "admob", "banneradmode", "admob"),
                    null, null, com.google.android.gms.ads.AdView.class, true);
            assertSlots(openHome("check_ad", network, "nativeadflag", false, "banneradflag", false),
                    null, null, null, false);
        }
    }

    @Test
    public void leavingAScreenBeforeItsLoadingDialogClosesDismissesTheDialog() throws Exception {
        // check_ad "none" keeps ads out, so the dialog seen on each screen is its own loading
        // dialog.
        serve(row("check_ad", "none"));
        fetchSettings();
        for (Class<?> screen : new Class<?>[]{DG_HomeActivity.class, DG_StepsActivity.class,
                DG_HdmiStepsActivity.class, DG_AutoProcessActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Each screen shows a loading dialog at setup.
            assertTrue(screen.getSimpleName(), loading.isShowing());
            controller.pause().stop().destroy();
            // Each screen must dismiss that dialog when destroyed before it closes.
            assertFalse(screen.getSimpleName(), loading.isShowing());
        }
    }

    /** Asserts the loaded ad each slot holds (null: none) and whether the native template shows one. */
    private static void assertSlots(DG_HomeActivity home, Class<?> top, Class<?> bottom, Class<?> admobBanner, boolean nativeAd) {
        // Lets pending ad loads finish on the main looper before the slots are read.
        run(100);
        assertSlot(home, R.id.adViewContainer, top);
        assertSlot(home, R.id.adViewContainer1, bottom);
        assertSlot(home, R.id.l_adview, admobBanner);
        View template = home.findViewById(R.id.my_template);
        assertEquals(nativeAd ? View.VISIBLE : View.GONE, template.getVisibility());
        // Test ads put "Test Ad" in the native template, so its text tells whether an ad was
        // bound.
        assertEquals(nativeAd, ShadowView.innerText(template).contains("Test Ad"));
    }

    private static void assertSlot(DG_HomeActivity home, int id, Class<?> ad) {
        ViewGroup slot = home.findViewById(id);
        // A slot holds exactly one child when it has an ad and none otherwise.
        assertEquals(ad == null ? 0 : 1, slot.getChildCount());
        if (ad != null) {
            assertEquals(ad, slot.getChildAt(0).getClass());
            // The loaded banner's only text is "Ad".
            assertEquals("Ad", ShadowView.innerText(slot).trim());
        }
    }
}
