package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnSportHRIntervalListener;

final class HrIntervalNotifier implements Runnable{

	final BleManager manager;
	final BluetoothDeviceSearchResult device;
	final int heartRate,interval;
	
	HrIntervalNotifier(BleManager manager, BluetoothDeviceSearchResult device, int heartRate, int interval) {
		this.manager = manager;
		this.device = device;
		this.heartRate = heartRate;
		this.interval = interval;
	}

	@Override
	public final void run() {
		// Runs on the main thread and calls every interval listener in registration order with the
		// same device, heart rate and interval.
		for(int i = 0; i < manager.mHrIntervalListener.size() ; i++){
			manager.mHrIntervalListener.get(i).onSportHrInterval(device, heartRate, interval);
		}
	}
}
