/*
 * Queues a time sync to the device on the shared TaskQueue instead of running it inline.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnSyncTimeListener;
import com.zalvelio.sportwatch.ble.util.TaskQueue;

public class BluetoothLERequestExt {
	/**
	 * 同步时间到设备
	 * 
	 * @param isNewDevice
	 */
	public static boolean syncTime(boolean isNewDevice,
			OnSyncTimeListener listener) {

		TaskQueue.getInstance().addTask(new SyncTimeTask(isNewDevice, listener));
		// Always true once the task is queued; it reports no outcome of the sync itself.
		return true;
	}

}
