/*
 * Wraps a GPS locus request callback. On success the holder is handed to a new GpsLocusThread,
 * which gets this wrapper and so the outer callback. On failure the code and holder go straight to
 * the outer callback on the calling thread.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsLocusHolder;

final class GpsLocusCallback implements OnBleRequestCallback{

	final OnBleRequestCallback callback;
	
	GpsLocusCallback(OnBleRequestCallback callback){
		this.callback = callback;
	}

	@Override
	public final void onCallback(final int code, final Object data) {
		final FileGpsLocusHolder holder = (FileGpsLocusHolder) data;
		if(code == 0){
			new GpsLocusThread(this, holder, code).start();
		}else{
			callback.onCallback(code, holder);
		}
	}
}
