package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * One checkpoint of a GPS file: its point, time, pause, distance and kcal.
 */
public class FileGpsCheckinHolder {
	private FileGpsSummaryHolder fileGpsSummaryHolder;
	private GpsDataEntity gpsEntity;
	private int duration;
	private String dateTime;
	private int pauseDuration;
	private int instance;
	private int kal;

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

	public void setInstance(int instance) {
		this.instance = instance;
	}

	public void setKal(int kal) {
		this.kal = kal;
	}
}
