package com.zalvelio.sportwatch.ble.protocol.action.bpm.entity;

/**
 * A time of day, hour and minute, bounding a heart-rate range request.
 */
public class TimeRange {
	private int hour;
	private int min;

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}
}
