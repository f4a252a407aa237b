/*
 * Stores one activity record's raw fields, with time, steps and distance each kept as separate
 * parts.
 */
package com.zalvelio.sportwatch.ble.protocol.action.activity.entity;

/**
 * One activity record: four time bytes, mode, two distance and four step bytes, average heart
 * rate and calories.
 */
public class FileActivityItemHolder {
	private int utcTime1;
	private int utcTime2;
	private int utcTime3;
	private int utcTime4;
	private int step1;
	private int step2;
	private int step3;
	private int step4;
	private int aveHeartRate;
	private int calorie;
	private int mode;
	private int distance1;
	private int distance2;

	/**
	 * The parameters come in a different order from the fields, with utcTime2 first and utcTime1
	 * last. Callers must follow this parameter order, because swapping two ints still compiles.
	 */
	public FileActivityItemHolder(int utcTime2, int mode, int utcTime3, int distance1, int utcTime4, int distance2,
			int step1, int step4, int step2, int aveHeartRate, int step3, int calorie, int utcTime1) {
		this.utcTime1 = utcTime1;
		this.utcTime2 = utcTime2;
		this.utcTime3 = utcTime3;
		this.utcTime4 = utcTime4;
		this.step1 = step1;
		this.step2 = step2;
		this.step3 = step3;
		this.step4 = step4;
		this.aveHeartRate = aveHeartRate;
		this.calorie = calorie;
		this.mode = mode;
		this.distance1 = distance1;
		this.distance2 = distance2;
	}
}
