/*
 * Follows a long operation: its start, its progress values, then whether it succeeded.
 */
package com.zalvelio.sportwatch.ble.outercallback;

public interface OnBleProgressListener {
    void onStart();

    void onProgress(int progress);

    void onEnd(boolean success);
}
