package com.media.mirrorscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen opened by the splash. It fetches the application's ad settings and enables its
 * start button once they have arrived, since the screens after it read them.
 */
public class DG_Start_Activity extends AppCompatActivity implements DG_MyApplication.AdListener {
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_activity_start);
        this.startButton = findViewById(R.id.btn_start);
        this.startButton.setEnabled(false);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DG_Start_Activity.this, DG_HomeActivity.class));
            }
        });
        ((DG_MyApplication) getApplication()).setListenerAndFetch(this);
    }

    @Override
    public void onAdConfigReady() {
        this.startButton.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DG_ThankyouActivity.class));
    }
}
