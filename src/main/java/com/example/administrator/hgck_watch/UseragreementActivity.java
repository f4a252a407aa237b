/*
 * Shows the user agreement screen, whose only action closes it.
 */
package com.example.administrator.hgck_watch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class UseragreementActivity extends AppCompatActivity {
    private LinearLayout useragreementback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        useragreementback = (LinearLayout) findViewById(R.id.useragreementback);

        // Back only finishes this activity, returning to whichever screen opened it.
        useragreementback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
