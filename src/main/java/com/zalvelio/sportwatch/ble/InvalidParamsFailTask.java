package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

final class InvalidParamsFailTask implements Runnable {

	final OnBleRequestCallback callback;

	InvalidParamsFailTask(OnBleRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Rejected parameters report failure the way a failed action does: -1 with no data.
		if (callback != null) {
			callback.onCallback(-1, null);
		}
	}
}
