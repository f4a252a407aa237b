/*
 * Shows the ble_connect_activity layout and nothing more, with no state or listeners.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.os.Bundle;

public class BleConnectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ble_connect_activity);
    }
}
