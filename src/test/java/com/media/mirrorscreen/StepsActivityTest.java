/*
 * Tests which ad the steps screen shows for a given settings row. Rows with native ads on pick
 * either the AdMob template or the Facebook native container. Rows with nativeadflag false pick an
 * AdMob or Facebook interstitial, shown from behind a dialog. Each test serves a row and fetches
 * the settings before opening the screen, then checks that the chosen ad appears and that the
 * other kind does not. The static helpers take the activity, template or field names as arguments
 * and rely on the fixed placeholder texts and main-looper callbacks of the ad classes.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest extends AppTestSupport {
    @Test
    public void admobNativeAdShowsInTheTemplateOnTheStyleBackground() throws Exception {
        serve(row("check_ad", "admob", "nativeadmode", "admob", "helpshowingflag", false));
        fetchSettings();
        // The activity is only created here, and backgroundDrawable is set before start and
        // resume, so anything that reads it later in the lifecycle gets this cyan drawable;
        // assertSame checks the template holds that very object.
        ActivityController<DG_StepsActivity> steps = Robolectric.buildActivity(DG_StepsActivity.class).create();
        ColorDrawable background = new ColorDrawable(Color.CYAN);
        steps.get().backgroundDrawable = background;
        steps.start().resume().visible();

        assertAdmobNativeShown(steps.get().templateView, background);
        // A native-only row must leave both interstitial fields unset.
        assertNoInterstitial(steps.get(), "admobInterstitial", "interstitialAd");
    }

    @Test
    public void fbNativeAdFillsTheContainerInsteadOfTheTemplate() throws Exception {
        serve(row("check_ad", "fb", "nativeadmode", "fb", "helpshowingflag", false));
        fetchSettings();
        DG_StepsActivity steps = open(DG_StepsActivity.class);

        assertFbNativeShown(steps, steps.templateView);
        assertNoInterstitial(steps, "admobInterstitial", "interstitialAd");
    }

    @Test
    public void admobInterstitialShowsTwoSecondsAfterTheShowingAdSpinner() throws Exception {
        serve(row("check_ad", "admob", "nativeadflag", false, "helpshowingmode", "admob"));
        fetchSettings();
        DG_StepsActivity steps = open(DG_StepsActivity.class);

        assertAdmobInterstitialShown(steps, "admobInterstitial");
        assertNoNativeAd(steps, steps.templateView);
    }

    @Test
    public void fbInterstitialShowsFromBehindTheAdLoadingDialog() throws Exception {
        serve(row("check_ad", "fb", "nativeadflag", false, "helpshowingmode", "fb"));
        fetchSettings();
        DG_StepsActivity steps = open(DG_StepsActivity.class);

        assertFbInterstitialShown(steps, "interstitialAd");
        assertNoNativeAd(steps, steps.templateView);
    }

    /**
     * Waits at most 2 s for the template to become visible, then checks the drawable's identity
     * and the fixed placeholder texts of the loaded native ad.
     */
    static void assertAdmobNativeShown(DG_TemplateView template, ColorDrawable background) {
        assertTrue("template shown", waitUntil(() -> template.getVisibility() == View.VISIBLE, 2000));
        assertSame(background, template.getBackground());
        assertEquals("Test Ad", text(template, R.id.ad_headline));
        assertEquals("This is a placeholder ad.", text(template, R.id.ad_body));
        assertEquals("Open", text(template, R.id.ad_call_to_action));
    }

    /**
     * The container must end up with exactly two children: an AdChoicesView first and the inflated
     * ad view second. The ad view holds the fixed texts NativeAd returns, with its call-to-action
     * visible, while the AdMob template stays GONE.
     */
    static void assertFbNativeShown(Activity activity, View template) {
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertTrue("fb ad added", waitUntil(() -> container.getChildCount() == 2, 2000));
        assertTrue(container.getChildAt(0) instanceof AdChoicesView);
        View ad = container.getChildAt(1);
        assertEquals("Test Advertiser", text(ad, R.id.native_ad_title));
        assertEquals("This is a placeholder ad.", text(ad, R.id.native_ad_body));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Open", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(View.GONE, template.getVisibility());
    }

    /**
     * Allows 300 ms for any native load to land, then requires both the template and the container
     * to stay empty.
     */
    static void assertNoNativeAd(Activity activity, View template) {
        run(300);
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    /**
     * Checks timing around a two-second delay, counted in looper time from when the "Showing Ad"
     * dialog is found. At 1.9 s the dialog is still up and the ad loaded. At 2.1 s the dialog is
     * gone and isLoaded is false, which the test takes as the sign the ad was shown.
     */
    static void assertAdmobInterstitialShown(Activity activity, String field) {
        Dialog hud = dialogWith("Showing Ad");
        InterstitialAd ad = ReflectionHelpers.getField(activity, field);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(hud.isShowing());
        assertTrue(ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(hud.isShowing());
        assertFalse("shown", ad.isLoaded());
    }

    /**
     * Runs 1 s of real and looper time with "Ad Loading..." still up and the ad loaded, then waits
     * at most 3 s for the dialog to close. Facebook's InterstitialAd.show clears the loaded flag
     * here, so false afterwards means show was called.
     */
    static void assertFbInterstitialShown(Activity activity, String field) {
        Dialog loading = dialogWith("Ad Loading...");
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(activity, field);
        run(1000);
        assertTrue(loading.isShowing());
        assertTrue(ad.isAdLoaded());
        assertTrue("dismissed", waitUntil(() -> !loading.isShowing(), 3000));
        assertFalse("shown", ad.isAdLoaded());
    }

    /**
     * After 300 ms both interstitial fields must still be null and the shown-dialog list must hold
     * a single dialog.
     */
    static void assertNoInterstitial(Activity activity, String admobField, String fbField) {
        run(300);
        assertNull(ReflectionHelpers.getField(activity, admobField));
        assertNull(ReflectionHelpers.getField(activity, fbField));
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // only "Loading"
    }

    /**
     * Polls at most 2 s for a showing dialog whose window holds a TextView with exactly this text;
     * the one-element array lets the lambda hand its find out. When several dialogs match, the
     * last one in the list wins. On timeout the assertNotNull fails, naming the text.
     */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 2000);
        assertNotNull("dialog " + text, found[0]);
        return found[0];
    }

    /**
     * contentEquals compares characters with the CharSequence, so styled text matches too; for a
     * view that is not a ViewGroup the loop ends at once.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A view under that id that is not a TextView gives ClassCastException; a missing id gives a
     * null view and so NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
