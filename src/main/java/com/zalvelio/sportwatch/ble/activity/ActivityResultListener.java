package com.zalvelio.sportwatch.ble.activity;

import android.app.Activity;

/**
 * What AsistActivity reports to: it asks for a request on start and hands the result's request
 * code back.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode);

    void startEnableRequest(Activity activity);
}
