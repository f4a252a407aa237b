package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.util.GpsDataEntityFilter;
import com.zalvelio.sportwatch.ble.util.HandlerUtils;

/**
 * Marks the track's implausible points invalid off the main thread, then hands the holder to the
 * caller's callback on the main thread.
 */
final class GpsLocusThread extends Thread {
	final GpsLocusCallback owner;
	final FileGpsLocusHolder holder;
	final int code;

	GpsLocusThread(GpsLocusCallback owner, FileGpsLocusHolder holder, int code) {
		this.owner = owner;
		this.holder = holder;
		this.code = code;
	}

	@Override
	public final void run() {
		GpsDataEntityFilter.filterInvalidGpsLocus(holder);
		HandlerUtils.getHandler().post(new Runnable() {
			@Override
			public void run() {
				owner.callback.onCallback(code, holder);
			}
		});
	}
}
