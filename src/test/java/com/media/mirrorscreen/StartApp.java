/*
 * Drives the launch path under Robolectric with native drawing. It grants the storage permissions
 * and calls the splash's permission callback directly, then polls the main looper until the splash
 * starts another activity. It builds that activity from the started intent and waits for its start
 * button to enable. The collect and show helpers then print and save each screen.
 */
package com.media.mirrorscreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does, against the config server stand-in: the splash, then the
 * screen it opens. Prints each screen's texts and saves a picture of it under target/screens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The app's settings URL is set before the splash is built, so the splash's request goes
        // to this local server.
        ConfigServer server = new ConfigServer(ConfigServer.DATA);
        AdConfig.serverUrl = server.url();
        try {
            Activity splash = Robolectric.buildActivity(DG_SplashScreen.class).setup().get();
            String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Robolectric shows no permission dialog, so the grant is recorded on the application
            // and the result is handed in by hand, with request code 1 and both permissions
            // granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            splash.onRequestPermissionsResult(1, storage,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            show(splash);
            // Dropping that intent leaves the loop below to see only the screen the splash opens
            // afterwards.
            shadowOf(splash).getNextStartedActivity(); // the permission request
            Intent next = null;
            // Polls at most 300 times 50 ms, about 15 s of real and looper time, for the splash to
            // start its next screen.
            for (int i = 0; i < 300 && next == null; i++) {
                run(50);
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("The splash opened no screen.");
                return;
            }
            // The screen is built from the class named in the intent and with that intent, so
            // getIntent returns what the splash sent.
            Activity start = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            View startButton = start.findViewById(R.id.btn_start);
            // Waits at most 200 times 50 ms, about 10 s, for the start button to enable; a screen
            // without btn_start skips the wait.
            for (int i = 0; i < 200 && startButton != null && !startButton.isEnabled(); i++) {
                run(50);
            }
            show(start);
        } finally {
            server.stop();
        }
    }

    /**
     * The real sleep lets background work such as the HTTP fetch progress, and advancing the main
     * looper clock by the same span runs callbacks posted or due in that time.
     */
    private static void run(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
        // A view not yet laid out has width or height 0, and Bitmap.createBitmap rejects sizes
        // below 1, so each side is at least one pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk in child order. Each visible TextView with text adds " [text]", plus "
     * (disabled)" when it is disabled; buttons count too, giving for example " [Start
     * (disabled)]". A view that is not VISIBLE is skipped with its whole subtree.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(view.isEnabled() ? "" : " (disabled)").append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
