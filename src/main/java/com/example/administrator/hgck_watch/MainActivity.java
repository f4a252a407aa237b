package com.example.administrator.hgck_watch;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Tools.ReadService;

/**
 * Opened after pairing and sync. Shows one tab per entry of Constant.ConValue, each running its
 * activity inside the tab, and starts ReadService, which stores the watch's step and heart-rate
 * days for the week and month views.
 */
public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabHost tabHost = getTabHost();
        for (int i = 0; i < Constant.ConValue.mTabClassArray.length; i++) {
            // Icon above label
            TextView indicator = new TextView(this);
            indicator.setGravity(Gravity.CENTER);
            indicator.setText(Constant.ConValue.mTextViewArray[i]);
            indicator.setCompoundDrawablesWithIntrinsicBounds(0, Constant.ConValue.mImageViewArray[i], 0, 0);
            tabHost.addTab(tabHost.newTabSpec(Constant.ConValue.mTextViewArray[i])
                    .setIndicator(indicator)
                    .setContent(new Intent(this, Constant.ConValue.mTabClassArray[i])));
        }
        startService(new Intent(this, ReadService.class));
    }
}
