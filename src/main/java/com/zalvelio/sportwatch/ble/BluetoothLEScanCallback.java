package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;

import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

final class BluetoothLEScanCallback extends ScanCallback {
	final BluetoothLESearcher searcher;

	/**
	 * Constructor.
	 *
	 * @param searcher
	 */
	BluetoothLEScanCallback(final BluetoothLESearcher searcher) {
		super();
		this.searcher = searcher;
	}

	/**
	 * Callback when batch results are delivered.
	 *
	 * @param results
	 *            List of scan results that are previously scanned.
	 */
	@Override
	public final void onBatchScanResults(final List<ScanResult> results) {
		super.onBatchScanResults(results);
		// Scanning is checked per entry, so a stop during the batch drops the remaining results.
		for (int i = 0; i < results.size(); i++) {
			if (!searcher.scanning) {
				return;
			}
			ScanResult scanResult = results.get(i);
			BluetoothDevice device = scanResult.getDevice();
			System.currentTimeMillis();
			// The RSSI must be strictly greater than minRssi. With minRssi -90, a result at -90 is
			// dropped and one at -89 is kept.
			if (device != null && scanResult.getRssi() > this.searcher.minRssi) {
				// Message what 1 carries the RSSI in both arg1 and arg2 and the device as obj.
				this.searcher.handler
						.obtainMessage(BluetoothLESearcher.MSG_DEVICE_FOUND, scanResult.getRssi(), scanResult.getRssi(), device).sendToTarget();
			}
		}
	}

	/**
	 * Callback when scan could not be started.
	 *
	 * @param errorCode
	 *            Error code (one of SCAN_FAILED_*) for scan failure.
	 */
	@Override
	public final void onScanFailed(final int errorCode) {
		super.onScanFailed(errorCode);
		InnerLog.i("BluetoothLESearcher ScanCallback onScanFailed errorCode :" + errorCode);
		// A failed start stops the searcher rather than retrying.
		this.searcher.stopScan();
	}

	/**
	 * Callback when a BLE advertisement has been found.
	 *
	 * @param callbackType
	 * @param result
	 *            A Bluetooth LE scan result.
	 */
	@Override
	public final void onScanResult(final int callbackType, final ScanResult result) {
		super.onScanResult(callbackType, result);
		// Results that arrive after scanning is cleared are ignored.
		if (!this.searcher.scanning) {
			return;
		}
		BluetoothDevice device = result.getDevice();
		System.currentTimeMillis();
		if (device != null && result.getRssi() > searcher.minRssi) {
			searcher.handler.obtainMessage(BluetoothLESearcher.MSG_DEVICE_FOUND, result.getRssi(), result.getRssi(), device).sendToTarget();
		}
	}
}
