package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/**
 * The sport type of one GPS file.
 */
public class GpsTypeInfo {
	private int type;
	private FileGpsSummaryHolder fileGpsSummaryHolder;

	public GpsTypeInfo(int type, FileGpsSummaryHolder fileGpsSummaryHolder) {
		this.type = type;
		this.fileGpsSummaryHolder = fileGpsSummaryHolder;
	}
}
