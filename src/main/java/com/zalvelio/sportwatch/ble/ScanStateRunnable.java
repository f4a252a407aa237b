/*
 * Runs the result of enabling search: on success it starts the owner's scan, otherwise it notifies
 * the search listeners of failure.
 */
package com.zalvelio.sportwatch.ble;

final class ScanStateRunnable implements Runnable {
	final SearchEnableCallback owner;
	final boolean success;

	ScanStateRunnable(SearchEnableCallback owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public final void run() {
		if (this.success) {
			owner.searcher.startScan();
		} else {
			// The failure path reports status -2 with a null result.
			BluetoothLESearcher.notifySearchListeners(this.owner.searcher, -2, null);
		}
	}
}
