/*
 * Robolectric tests of the cast screen opened from the home screen. It reads the Wi-Fi manager
 * held in DG_HomeActivity's static field, turns Wi-Fi on, then opens a system settings screen for
 * a result. The tests cover three outcomes: Wi-Fi display settings when they resolve, cast
 * settings as the second choice, and a toast when neither resolves. With activity checking on, an
 * implicit intent opens only if resolvable registers an activity for its action.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CastSettingsActivityTest extends AppTestSupport {
    /**
     * The test application and its shadowed Wi-Fi service. They are shared with the screen under
     * test through DG_HomeActivity.wifiManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void turnsWifiOnOpensWifiDisplaySettingsAndBackLeaves() throws Exception {
        fetchSettings();
        // Starts with no manager, so the cast screen can only work with the one the home screen
        // leaves in the static field when it opens.
        DG_HomeActivity.wifiManager = null;
        open(DG_HomeActivity.class);
        wifi.setWifiEnabled(false);

        DG_button_1_activity cast = open(DG_button_1_activity.class);

        assertTrue(wifi.isWifiEnabled());
        assertSettingsOpened(cast, "android.settings.WIFI_DISPLAY_SETTINGS");
        cast.findViewById(R.id.btn_back).performClick();
        assertTrue(cast.isFinishing());
    }

    @Test
    public void withoutWifiDisplaySettingsOpensCastSettings() {
        DG_HomeActivity.wifiManager = wifi;
        // With activity checking on, starting an intent that no registered activity resolves fails
        // instead of being recorded. Only actions passed to resolvable can then open.
        shadowOf(app).checkActivities(true);
        resolvable("android.settings.CAST_SETTINGS");

        DG_button_1_activity cast = open(DG_button_1_activity.class);

        assertSettingsOpened(cast, "android.settings.CAST_SETTINGS");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNeitherSettingsScreenSaysDeviceNotSupported() {
        DG_HomeActivity.wifiManager = wifi;
        shadowOf(app).checkActivities(true);

        DG_button_1_activity cast = open(DG_button_1_activity.class);

        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the screen stays open, so the user stays on the cast screen after
        // the toast.
        assertNull(shadowOf(cast).getNextStartedActivity());
        assertFalse(cast.isFinishing());
    }

    private void resolvable(String action) {
        ComponentName settings = new ComponentName("com.android.settings", action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity starts match only filters that list the default category, so without
        // it the action would still not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
    }

    private static void assertSettingsOpened(DG_button_1_activity cast, String action) {
        IntentForResult started = shadowOf(cast).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // The settings screen is started for a result with request code 1.
        assertEquals(1, started.requestCode);
    }
}
