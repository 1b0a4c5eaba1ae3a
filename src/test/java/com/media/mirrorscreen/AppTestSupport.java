package com.media.mirrorscreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared set-up of the app's tests: the config server stand-in serving a settings row the test
 * gives, the app's static settings cleared, and waits that run the main looper in real time.
 */
public abstract class AppTestSupport {
    protected ConfigServer server;
    private Path data;

    @Before
    public void startConfigServer() throws Exception {
        DG_SplashScreen.entries.clear();
        DG_MyApplication.adConfigs.clear();
        AdConfig.admobAppId = AdConfig.admobInterstitialId = AdConfig.admobBannerId = AdConfig.admobNativeId = null;
        AdConfig.configLoaded = false;
        data = Files.createTempFile("config", ".json");
        serve(row());
        server = new ConfigServer(data);
        AdConfig.serverUrl = server.url();
    }

    @After
    public void stopConfigServer() throws Exception {
        server.stop();
        Files.deleteIfExists(data);
    }

    /** The shipped row for this app, with the given keys and values changed. */
    protected static JSONObject row(Object... keysAndValues) throws Exception {
        JSONObject row = new JSONObject(Files.readString(ConfigServer.DATA)).getJSONObject("com.media.mirrorscreen");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Makes the server answer this row for the app's package. */
    protected void serve(JSONObject row) throws Exception {
        Files.writeString(data, new JSONObject().put("com.media.mirrorscreen", row).toString());
    }

    /** Makes the server's data unreadable, so that it answers an HTML error page. */
    protected void breakServerData() throws Exception {
        Files.writeString(data, "not json");
    }

    /** Fills DG_MyApplication.adConfigs through the application's own fetch. */
    protected static void fetchSettings() {
        ((DG_MyApplication) RuntimeEnvironment.getApplication()).setListenerAndFetch(() -> { });
        assertTrue("settings fetched", waitUntil(() -> !DG_MyApplication.adConfigs.isEmpty(), 5000));
    }

    protected static <T extends Activity> T open(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Runs the main looper in real time until done, for at most maxMillis. */
    protected static boolean waitUntil(BooleanSupplier done, long maxMillis) {
        for (long waited = 0; waited < maxMillis; waited += 20) {
            if (done.getAsBoolean()) {
                return true;
            }
            run(20);
        }
        return done.getAsBoolean();
    }

    protected static void run(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the activity opens within maxMillis, or null; permission requests are skipped. */
    protected static Intent nextScreen(Activity activity, long maxMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            next[0] = intent;
            return intent != null;
        }, maxMillis);
        return next[0];
    }
}
