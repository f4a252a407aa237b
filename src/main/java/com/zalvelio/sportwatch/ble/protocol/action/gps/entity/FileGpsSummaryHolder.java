package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * One entry of the GPS file list: the start time and the 7-byte name code that asks for the file.
 */
public class FileGpsSummaryHolder {
	private Date date;
	private String fileDate;
	private int filePackageIndex;
	private byte[] fileNameCode;
	private short timezone;

	public void setDate(SimpleDateFormat format, Date date) {
		this.date = date;
		this.fileDate = format.format(date);
	}

	public Date getDate() {
		return date;
	}

	public String getFileDate() {
		return fileDate;
	}

	public void setFilePackageIndex(int filePackageIndex) {
		this.filePackageIndex = filePackageIndex;
	}

	public byte[] getFileNameCode() {
		return fileNameCode;
	}

	public void setFileNameCode(byte[] fileNameCode) {
		this.fileNameCode = fileNameCode;
	}

	public void setTimezone(short timezone) {
		this.timezone = timezone;
	}

	public void diyplay() {
		InnerLog.innerInfo("FileGpsSummaryHolder date :" + fileDate + ",package :" + filePackageIndex + ",timezone :" + timezone);
	}

	/**
	 * Two entries are the same file when their name codes are equal.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof FileGpsSummaryHolder && Arrays.equals(fileNameCode, ((FileGpsSummaryHolder) o).fileNameCode);
	}
}
