/*
 * Tests the start screen under Robolectric: its start button stays disabled until a settings row
 * has come back from the config server, and a click then opens the home screen. With no usable
 * answer the button stays disabled, and back opens the thank-you screen. Each test sets up the
 * server answer before opening the activity, so the request the screen sends after opening gets
 * that answer.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestSupport {
    @Test
    public void startButtonEnablesOnceTheApplicationSettingsArriveThenOpensHome() throws Exception {
        JSONObject row = row("admob_interid", "inter-7", "admob_bannerid", "banner-7");
        serve(row);
        DG_Start_Activity start = open(DG_Start_Activity.class);
        View button = start.findViewById(R.id.btn_start);

        assertTrue(waitUntil(button::isEnabled, 5000));
        // Exactly one request, to /app/config.php with this app's package name, in the "path
        // packagename" form the server records.
        assertEquals(List.of("/app/config.php com.media.mirrorscreen"), server.requests);
        assertEquals(1, DG_MyApplication.adConfigs.size());
        SplashScreenTest.assertHoldsRow(row, DG_MyApplication.adConfigs.get(0));
        assertEquals("admob-app-id", AdConfig.admobAppId);
        assertEquals("inter-7", AdConfig.admobInterstitialId);
        assertEquals("banner-7", AdConfig.admobBannerId);
        assertEquals("admob-native-id", AdConfig.admobNativeId);
        assertTrue(AdConfig.configLoaded);

        // getNextStartedActivity removes and returns the first intent this activity started, so
        // the click must be the first start.
        button.performClick();
        assertEquals(DG_HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonStaysDisabledWhileNoSettingsArrive() throws Exception {
        breakServerData();
        DG_Start_Activity start = open(DG_Start_Activity.class);

        // Waiting for the request shows the fetch was sent; the extra 300 ms lets any answer
        // handling run before the button is checked.
        assertTrue(waitUntil(() -> !server.requests.isEmpty(), 5000));
        run(300);
        assertFalse(start.findViewById(R.id.btn_start).isEnabled());
        assertTrue(DG_MyApplication.adConfigs.isEmpty());
    }

    @Test
    public void backOpensThankyou() {
        DG_Start_Activity start = open(DG_Start_Activity.class);

        start.onBackPressed();

        assertEquals(DG_ThankyouActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
