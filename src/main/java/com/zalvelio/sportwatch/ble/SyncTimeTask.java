/*
 * Runs as a posted task that reads the phone's 12/24-hour setting when it runs, builds the
 * matching time-set action, and writes it to the watch. The listener hears true only when the
 * watch answers with code 0, and false in every other case, including when the write is refused.
 */
package com.zalvelio.sportwatch.ble;

import android.text.format.DateFormat;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnSyncTimeListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.TimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewTimeSetAction;

/**
 * Sets the watch clock to the phone's time and 12/24-hour setting: the protobuf command for new
 * devices, the text command otherwise.
 */
final class SyncTimeTask implements Runnable {
	final boolean isNewDevice;
	final OnSyncTimeListener listener;

	SyncTimeTask(boolean isNewDevice, OnSyncTimeListener listener) {
		this.isNewDevice = isNewDevice;
		this.listener = listener;
	}

	@Override
	public final void run() {
		boolean is24Hour = DateFormat.is24HourFormat(BleManager.getApplication());
		IDataAction<Boolean> action = isNewDevice ? NewTimeSetAction.newInstance(is24Hour)
				: TimeSetAction.newInstance(is24Hour);
		action.setOnBleRequestCallback(new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int code, Boolean data) {
				// Any code other than 0, including -1, counts as failure. The Boolean data is not
				// read.
				listener.onSyncTime(code == 0);
			}
		});
		// A refused write is reported to the listener here, because the action's callback is the
		// only other route by which the listener is told.
		if (!BleManager.getInstance().writeActionToWatch(action)) {
			listener.onSyncTime(false);
		}
	}
}
