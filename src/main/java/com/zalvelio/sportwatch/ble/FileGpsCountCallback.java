/*
 * Second step of a GPS file count request, taking the watch-type reply. On success it builds a
 * GetFileGpsDataCountAction for the holder and hands it the outer callback, so that action reports
 * directly. It then writes the action to the watch. Any failure reports -1 with null data to the
 * outer callback.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsDataCountAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;

final class FileGpsCountCallback implements OnBleRequestCallback {

	final FileGpsSummaryHolder holder;
	final OnBleRequestCallback callback;
	FileGpsCountCallback(FileGpsSummaryHolder holder, OnBleRequestCallback callback){
		this.holder = holder;
		this.callback = callback;
	}

	@Override
	public final void onCallback(int code, Object data) {
		WatchTypeHolder entity = (WatchTypeHolder) data;
		if(code == 0 && entity != null){
			// Watch type 1 selects true, any other type false.
			GetFileGpsDataCountAction action = GetFileGpsDataCountAction.newInstance(holder, entity.getType()==1 ? true : false);
			action.setOnBleRequestCallback(callback);
			boolean written = BleManager.getInstance().writeActionToWatch(action);
			// A rejected write would otherwise leave the caller waiting, so it is reported as -1
			// here.
			if (!written) {
				FileGpsCountCallback.this.callback.onCallback(-1, null);
			}
		}else{
			callback.onCallback(-1, null);
		}
	}
}
