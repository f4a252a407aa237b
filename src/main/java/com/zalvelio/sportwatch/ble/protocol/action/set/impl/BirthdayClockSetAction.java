/*
 * Builds the birthday alarm frame from a colon-separated time string. Whatever the watch answers,
 * the callback receives true or false through the success path.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * 生日闹钟设置
 * Layout like ClockSetAction: "AB", month, day, hour, minute, then 'E' or 'D'. Success is the
 * reply "ABOK".
 */
public class BirthdayClockSetAction extends BaseAction<Boolean> {

	private boolean isOpen;
	private String time;
	private boolean isSetOk = false;

	private BirthdayClockSetAction() {
	}

	/**
	 * time is "MM:dd:HH:mm".
	 */
	public static BirthdayClockSetAction newInstance(boolean isOpen, String time) {
		BirthdayClockSetAction action = new BirthdayClockSetAction();
		action.isOpen = isOpen;
		action.time = time;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'A';
		bodyData[1] = 'B';
		// Each part is parsed as a decimal number, so "12:25:08:30" gives bytes 12, 25, 8 and 30
		// at positions 2 to 5. Fewer than four parts throws ArrayIndexOutOfBoundsException; a
		// non-number throws NumberFormatException.
		String[] parts = time.split(":");
		for (int i = 0; i < 4; i++) {
			bodyData[2 + i] = BleUtils.int2Byte(Integer.parseInt(parts[i]));
		}
		bodyData[6] = (byte) (isOpen ? 'E' : 'D');
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		isSetOk = BleUtils.byteArrayToString(responseData, 4).equals("ABOK");
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return BleUtils.byteArrayToString(resultCode, 2).equals("AB");
	}

	@Override
	protected void notifyResult() {
		// Always the success callback: a setting the watch did not confirm arrives as false, never
		// as a failure callback.
		callbackResultSuccess(isSetOk);
	}

}
