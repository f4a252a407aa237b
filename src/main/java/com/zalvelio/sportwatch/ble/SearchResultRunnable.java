/*
 * Delivers one search status and result to every registered search listener. It iterates the
 * searcher's searchListeners while holding that list's monitor.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;

final class SearchResultRunnable implements Runnable {
	final int status;
	final com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult result;
	final BluetoothLESearcher searcher;

	SearchResultRunnable(BluetoothLESearcher searcher, int status,
                         BluetoothDeviceSearchResult result) {
		this.searcher = searcher;
		this.status = status;
		this.result = result;
	}

	@Override
	public final void run() {
		// Listeners are called inside this lock, so a listener that blocks keeps the list locked
		// until it returns.
		synchronized (this.searcher.searchListeners) {
			for (OnBluetoothDeviceSearchListener l : this.searcher.searchListeners) {
				// Null entries in the list are skipped rather than failing the loop.
				if (l != null) {
					// The result can be null, as with the -2 status from ScanStateRunnable, so
					// listeners must handle a null result.
					l.onSearch(this.status, this.result);
				}
			}
		}
	}
}
