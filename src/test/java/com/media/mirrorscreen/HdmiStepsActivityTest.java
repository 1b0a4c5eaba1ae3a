/*
 * Robolectric tests of the HDMI steps screen's two ad slots: the native template and the
 * interstitial shown on arrival. They reuse the assertions from StepsActivityTest. Each test
 * serves a row, fetches it through the application and opens the screen. The nativeadmode and
 * hdmishowingmode values choose each slot's network independently of check_ad. Names other than
 * admob and fb load nothing.
 */
package com.media.mirrorscreen;

import static com.media.mirrorscreen.StepsActivityTest.assertAdmobInterstitialShown;
import static com.media.mirrorscreen.StepsActivityTest.assertAdmobNativeShown;
import static com.media.mirrorscreen.StepsActivityTest.assertFbInterstitialShown;
import static com.media.mirrorscreen.StepsActivityTest.assertFbNativeShown;
import static com.media.mirrorscreen.StepsActivityTest.assertNoInterstitial;
import static com.media.mirrorscreen.StepsActivityTest.assertNoNativeAd;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HdmiStepsActivityTest extends AppTestSupport {
    @Test
    public void admobNativeAdAndHdmiInterstitialShow() throws Exception {
        // check_ad names the other network on purpose, showing that the per-slot modes decide
        // which network is used.
        serve(row("check_ad", "fb", "nativeadmode", "admob", "hdmishowingmode", "admob"));
        fetchSettings();
        ActivityController<DG_HdmiStepsActivity> hdmi = Robolectric.buildActivity(DG_HdmiStepsActivity.class).create();
        ColorDrawable background = new ColorDrawable(Color.YELLOW);
        // Set after create but before start, so the assertion below expects the native template to
        // carry this background.
        hdmi.get().backgroundColor = background;
        hdmi.start().resume().visible();

        assertAdmobNativeShown(hdmi.get().adTemplate, background);
        assertAdmobInterstitialShown(hdmi.get(), "admobInterstitial");
    }

    @Test
    public void fbNativeAdAndHdmiInterstitialShow() throws Exception {
        serve(row("check_ad", "admob", "nativeadmode", "fb", "hdmishowingmode", "fb"));
        fetchSettings();
        DG_HdmiStepsActivity hdmi = open(DG_HdmiStepsActivity.class);

        assertFbNativeShown(hdmi, hdmi.adTemplate);
        assertFbInterstitialShown(hdmi, "interstitialAd");
    }

    @Test
    public void leavingWhileAnInterstitialWaitsDismissesItsSpinner() throws Exception {
        for (String mode : new String[]{"admob", "fb"}) {
            serve(row("nativeadflag", false, "hdmishowingmode", mode));
            // fetchSettings returns as soon as adConfigs is non-empty, so the previous pass's
            // entries must go or the new row would never be read.
            DG_MyApplication.adConfigs.clear();
            fetchSettings();
            ActivityController<DG_HdmiStepsActivity> hdmi = Robolectric.buildActivity(DG_HdmiStepsActivity.class).setup();
            // Each network's interstitial shows its own waiting text, which is how its spinner is
            // found.
            Dialog spinner = StepsActivityTest.dialogWith(mode.equals("admob") ? "Showing Ad" : "Ad Loading...");

            // Tearing the screen down while the interstitial is still pending must dismiss its
            // spinner.
            hdmi.pause().stop().destroy();
            assertFalse(mode, spinner.isShowing());
        }
    }

    @Test
    public void unknownNetworkNamesLoadNothing() throws Exception {
        serve(row("nativeadmode", "other", "hdmishowingmode", "other"));
        fetchSettings();
        DG_HdmiStepsActivity hdmi = open(DG_HdmiStepsActivity.class);

        assertNoNativeAd(hdmi, hdmi.adTemplate);
        assertNoInterstitial(hdmi, "admobInterstitial", "interstitialAd");
    }
}
