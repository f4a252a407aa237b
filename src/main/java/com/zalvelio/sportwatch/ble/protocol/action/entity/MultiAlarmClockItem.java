package com.zalvelio.sportwatch.ble.protocol.action.entity;

/**
 * One alarm of a multi-alarm watch: id, "H:M" time, repeat-day digits and whether it is on.
 */
public class MultiAlarmClockItem {
	private int clockId;
	private String clockTime;
	private String repeatTime;
	private boolean open;

	public int getClockId() {
		return clockId;
	}

	public String getClockTime() {
		return clockTime;
	}

	public String getRepeatTime() {
		return repeatTime;
	}

	public boolean isOpen() {
		return open;
	}
}
