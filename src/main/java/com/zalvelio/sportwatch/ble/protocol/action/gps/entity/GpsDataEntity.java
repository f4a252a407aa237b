/*
 * Filled field by field through setters. Besides the two coordinates, only the validity flag can
 * be read back.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * One track point: position, altitude, pause flag and whether it passed the validity checks.
 */
public class GpsDataEntity {
	private int pointPackageNum;
	private boolean pauseLoc;
	/**
	 * isNorData lets a caller keep only the points marked as having passed the checks.
	 */
	private boolean norData;
	/**
	 * Stored as a short, so altitudes outside -32768 to 32767 cannot be held.
	 */
	private short altitude;
	private double longitude;
	private double latitude;

	public void setPointPackageNum(int pointPackageNum) {
		this.pointPackageNum = pointPackageNum;
	}

	public void setPauseLoc(boolean pauseLoc) {
		this.pauseLoc = pauseLoc;
	}

	public boolean isNorData() {
		return norData;
	}

	public void setNorData(boolean norData) {
		this.norData = norData;
	}

	public void setAltitude(short altitude) {
		this.altitude = altitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
