/*
 * Implements LogInjecter by sending every info message to Log.i and every error message to Log.e
 * under one tag. The inner and public variants log identically.
 */
package com.zalvelio.sportwatch.ble.util;

import android.util.Log;

/**
 * Writes the library's log to logcat.
 */
public class DefaultLogInjecter implements LogInjecter {
    private static final String TAG = "SportWatchBle";

    @Override
    public void innerInfo(String i) {
        Log.i(TAG, i);
    }

    @Override
    public void innerError(String e) {
        Log.e(TAG, e);
    }

    @Override
    public void info(String i) {
        Log.i(TAG, i);
    }

    @Override
    public void error(String e) {
        Log.e(TAG, e);
    }
}
