package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.util.DeviceModelTable;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;

/**
 * Scans for watches and tells the search listeners, on the main thread: 0 when a scan starts, 1
 * with each watch the first time it is seen, 2 when a scan ends without any, and -2 when Bluetooth
 * could not be switched on.
 */
final class BluetoothLESearcher {
	static final int MSG_DEVICE_FOUND = 1;
	private static final int MSG_SCAN_END = 2;
	private static final long SCAN_PERIOD = 10000;

	final List<OnBluetoothDeviceSearchListener> searchListeners = new ArrayList<OnBluetoothDeviceSearchListener>();
	volatile boolean scanning = false;
	/**
	 * Results must be stronger than this (dBm); BluetoothOptions sets it.
	 */
	int minRssi = Integer.MIN_VALUE;
	private final List<String> foundAddresses = new ArrayList<String>();
	private final BluetoothLEScanCallback scanCallback = new BluetoothLEScanCallback(this);

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DEVICE_FOUND) {
				onDeviceFound((BluetoothDevice) msg.obj, msg.arg1);
			} else if (msg.what == MSG_SCAN_END) {
				stopScan();
				if (foundAddresses.isEmpty()) {
					notifySearchListeners(BluetoothLESearcher.this, 2, null);
				}
			}
		}
	};

	static void notifySearchListeners(BluetoothLESearcher searcher, int status, BluetoothDeviceSearchResult result) {
		searcher.handler.post(new SearchResultRunnable(searcher, status, result));
	}

	/**
	 * Only watches are reported: a generic watch name or "<known model>_...". Each address once per
	 * scan.
	 */
	private void onDeviceFound(BluetoothDevice device, int rssi) {
		String name = device.getName();
		if (!scanning || name == null || !DeviceModelTable.isSupportedDeviceName(name)
				|| foundAddresses.contains(device.getAddress())) {
			return;
		}
		foundAddresses.add(device.getAddress());
		notifySearchListeners(this, 1, new BluetoothDeviceSearchResult(device, name, rssi));
	}

	void setSignValidValue(int value) {
		minRssi = value;
	}

	void startSearch(OnBluetoothDeviceSearchListener listener) {
		synchronized (searchListeners) {
			if (!searchListeners.contains(listener)) {
				searchListeners.add(listener);
			}
		}
		if (!scanning) {
			startScanning();
		}
	}

	/**
	 * Once no listener is left, the scan stops.
	 */
	void stopSearch(OnBluetoothDeviceSearchListener listener) {
		synchronized (searchListeners) {
			searchListeners.remove(listener);
			if (!searchListeners.isEmpty()) {
				return;
			}
		}
		stopScan();
	}

	/**
	 * Starts a fresh scan, first asking the user to switch Bluetooth on when it is off.
	 */
	void startScanning() {
		stopScan();
		if (BleManager.isBluetoothEnabled()) {
			startScan();
		} else {
			BleManager.getInstance().requestEnableBluetooth(new SearchEnableCallback(this));
		}
	}

	void startScan() {
		InnerLog.innerInfo("BluetoothLESearcher startScan");
		foundAddresses.clear();
		scanning = true;
		notifySearchListeners(this, 0, null);
		BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
		handler.sendEmptyMessageDelayed(MSG_SCAN_END, SCAN_PERIOD);
	}

	void stopScan() {
		handler.removeMessages(MSG_SCAN_END);
		if (scanning) {
			scanning = false;
			BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
		}
	}

	void stopScanning() {
		stopScan();
	}

	boolean isSearching() {
		return scanning;
	}

	void destroy() {
		stopScan();
		handler.removeCallbacksAndMessages(null);
		synchronized (searchListeners) {
			searchListeners.clear();
		}
	}
}
