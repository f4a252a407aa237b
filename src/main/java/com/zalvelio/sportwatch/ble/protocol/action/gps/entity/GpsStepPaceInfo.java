/*
 * All four values are fixed once in the constructor. The class has no setters or getters.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * Time, speed and pace of one GPS file.
 */
public class GpsStepPaceInfo {
	private int time;
	private int speed;
	private int pace;
	private FileGpsSummaryHolder fileGpsSummaryHolder;

	public GpsStepPaceInfo(int time, int speed, int pace, FileGpsSummaryHolder fileGpsSummaryHolder) {
		this.time = time;
		this.speed = speed;
		this.pace = pace;
		this.fileGpsSummaryHolder = fileGpsSummaryHolder;
	}
}
