package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

/**
 * One checkpoint package of a step file: its number, whether it holds data, its times and steps.
 */
public class FileStepCheckinHolder {
	private int packageNo;
	private boolean hasData;
	private String startTime;
	private String endTime;
	private int step;

	public void setPackageNo(int packageNo) {
		this.packageNo = packageNo;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
