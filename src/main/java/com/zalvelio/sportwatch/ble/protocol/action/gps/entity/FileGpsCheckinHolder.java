/*
 * Filled one value at a time through setters and offers no getters. It ties a checkpoint both to
 * the GPS file-list entry it came from and to a GpsDataEntity track point, next to its plain
 * numeric values.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * One checkpoint of a GPS file: its point, time, pause, distance and kcal.
 */
public class FileGpsCheckinHolder {
	/**
	 * The list entry whose name code identifies the source file. Several checkpoints may point at
	 * the same entry object.
	 */
	private FileGpsSummaryHolder fileGpsSummaryHolder;
	private GpsDataEntity gpsEntity;
	private int duration;
	private String dateTime;
	private int pauseDuration;
	private int distance;
	private int kcal;

	public void setFileGpsSummaryHolder(FileGpsSummaryHolder fileGpsSummaryHolder) {
		this.fileGpsSummaryHolder = fileGpsSummaryHolder;
	}

	public void setGpsEntity(GpsDataEntity gpsEntity) {
		this.gpsEntity = gpsEntity;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setPauseDuration(int pauseDuration) {
		this.pauseDuration = pauseDuration;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}
}
