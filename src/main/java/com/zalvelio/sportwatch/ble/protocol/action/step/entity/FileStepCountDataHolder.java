/*
 * Holds one step-count result: kcal, distance, a success flag and the summary holder that supplies
 * its date. It only stores and returns what callers set; the defaults are 0, 0 and false.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

public class FileStepCountDataHolder {
	private int distance;
	private FileStepSummaryHolder fileStepSummaryHolder;
	private int kcal;
	private boolean isSuccess;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public FileStepSummaryHolder getFileStepSummaryHolder() {
		return fileStepSummaryHolder;
	}

	public void setFileStepSummaryHolder(
			FileStepSummaryHolder fileStepSummaryHolder) {
		this.fileStepSummaryHolder = fileStepSummaryHolder;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * Reads the date through fileStepSummaryHolder, so calling this before
	 * setFileStepSummaryHolder throws NullPointerException.
	 */
	@Override
	public String toString() {
		return "FileStepCountDataHolder [date="
				+ fileStepSummaryHolder.getFileDate() + ", kcal=" + kcal
				+ ", distance=" + distance + ", isSuccess=" + isSuccess + "]";
	}

}
