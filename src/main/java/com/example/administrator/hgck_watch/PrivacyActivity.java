/*
 * Inflates activity_privacy and, in onCreate, attaches a click listener to the privacyback row;
 * nothing else runs.
 */
package com.example.administrator.hgck_watch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Static privacy statement screen. The back row only finishes the activity.
 */
public class PrivacyActivity extends AppCompatActivity {
    private LinearLayout privacyback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The cast needs the view with id privacyback to be a LinearLayout in that layout,
        // otherwise a ClassCastException stops onCreate.
        privacyback = (LinearLayout) findViewById(R.id.privacyback);

        privacyback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
