/*
 * Filled through setters with the totals of one GPS file. Of these values, only the linked
 * file-list entry and the record count can be read back.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * Totals of one GPS file (distance, kcal, time, heart rate, pace, type) and its record count.
 */
public class FileGpsCountDataHolder {
	/**
	 * Links these totals to their file-list entry. FileGpsSummaryHolder.equals compares name
	 * codes, so two distinct entry objects for the same file still match.
	 */
	private FileGpsSummaryHolder fileNameHolder;
	private int firstSteps;
	private int lastNotSportSteps;
	private int avgBpm;
	private int maxBpm;
	private int distance;
	private int kcal;
	/**
	 * Record count of the file. getDataLen is the only getter for the numeric totals, so any code
	 * reading this holder can use only this value and the linked entry.
	 */
	private int dataLen;
	private int totalSec;
	private boolean newWatch;
	private int avgPace;
	/**
	 * Kept as the raw byte, whereas GpsTypeInfo stores a sport type as an int.
	 */
	private byte sportType;

	public FileGpsSummaryHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileGpsSummaryHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}

	public void setFirstSteps(int firstSteps) {
		this.firstSteps = firstSteps;
	}

	public void setLastNotSportSteps(int lastNotSportSteps) {
		this.lastNotSportSteps = lastNotSportSteps;
	}

	public void setAvgBpm(int avgBpm) {
		this.avgBpm = avgBpm;
	}

	public void setMaxBpm(int maxBpm) {
		this.maxBpm = maxBpm;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public int getDataLen() {
		return dataLen;
	}

	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}

	public void setTotalSec(int totalSec) {
		this.totalSec = totalSec;
	}

	public void setNewWatch(boolean newWatch) {
		this.newWatch = newWatch;
	}

	public void setAvgPace(int avgPace) {
		this.avgPace = avgPace;
	}

	public void setSportType(byte sportType) {
		this.sportType = sportType;
	}
}
