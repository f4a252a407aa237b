package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.activity.EnableCallback;

/**
 * Hears whether the user switched Bluetooth on for a search, then starts the scan or reports -2.
 */
final class SearchEnableCallback implements EnableCallback {

	final BluetoothLESearcher searcher;

	SearchEnableCallback(BluetoothLESearcher searcher) {
		this.searcher = searcher;
	}

	@Override
	public final void onEnableResult(boolean enabled) {
		searcher.handler.post(new ScanStateRunnable(this, enabled));
	}
}
