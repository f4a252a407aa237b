package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnSportHRIntervalListener;

final class HrIntervalNotifier implements Runnable{

	final BleManager manager;
	final BluetoothDeviceSearchResult device;
	final int intervalStart,intervalEnd;
	
	HrIntervalNotifier(BleManager manager, BluetoothDeviceSearchResult device, int intervalStart, int intervalEnd) {
		this.manager = manager;
		this.device = device;
		this.intervalStart = intervalStart;
		this.intervalEnd = intervalEnd;
	}

	@Override
	public final void run() {
		// Runs on the main thread and calls every interval listener in registration order with the
		// same device and bounds.
		for(int i = 0; i < manager.mHrIntervalListener.size() ; i++){
			manager.mHrIntervalListener.get(i).onSportHrInterval(device, intervalStart, intervalEnd);
		}
	}
}
