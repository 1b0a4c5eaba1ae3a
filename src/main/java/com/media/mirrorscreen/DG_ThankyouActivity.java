/*
 * Shows a thank-you screen whose OK image sends an "ACTION_CLOSE" broadcast, then finishes this
 * activity and all activities below it that share its task affinity.
 */
package com.media.mirrorscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class DG_ThankyouActivity extends AppCompatActivity {
    ImageView okButton;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dg_activity_thankyou);
        this.okButton = findViewById(R.id.ok);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("ACTION_CLOSE");
                sendBroadcast(intent);
                finishAffinity();
            }
        });
    }
}
