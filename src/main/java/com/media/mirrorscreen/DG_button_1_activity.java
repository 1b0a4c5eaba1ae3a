/*
 * Takes the user to the system wireless-display settings as soon as the screen is created,
 * switching Wi-Fi on first when it is off. It relies on DG_HomeActivity.wifiManager having been
 * set earlier; the back button returns to the previous screen.
 */
package com.media.mirrorscreen;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DG_button_1_activity extends AppCompatActivity {
    @SuppressLint({"MissingPermission"})
    public void ensureWifiEnabled() {
        if (DG_HomeActivity.wifiManager.isWifiEnabled()) {
            openWifiDisplaySettings();
            return;
        }
        DG_HomeActivity.wifiManager.setWifiEnabled(true);
        openWifiDisplaySettings();
    }

    /**
     * Tries the Wi-Fi display settings action first, falls back to the cast settings action when
     * no activity handles it, and shows "Device not supported" if that fails too.
     */
    public void openWifiDisplaySettings() {
        try {
            startActivityForResult(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"), 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                startActivityForResult(new Intent("android.settings.CAST_SETTINGS"), 1);
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dg_activity_button);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DG_button_1_activity.super.onBackPressed();
            }
        });
        ensureWifiEnabled();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
