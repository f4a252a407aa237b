package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

final class HeartRateNotifier implements Runnable {

	final BleManager manager;
	final BluetoothDeviceSearchResult device;
	final int heartRate;

	HeartRateNotifier(BleManager manager, BluetoothDeviceSearchResult device, int heartRate) {
		this.manager = manager;
		this.device = device;
		this.heartRate = heartRate;
	}

	@Override
	public final void run() {
		// Runs on the main thread and gives the live heart rate to every heart-rate listener.
		for (int i = 0; i < manager.mHeartRateListener.size(); i++) {
			manager.mHeartRateListener.get(i).onHeartRate(device, heartRate);
		}
	}
}
