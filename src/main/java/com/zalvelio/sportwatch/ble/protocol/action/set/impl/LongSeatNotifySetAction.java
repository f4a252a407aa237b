/*
 * Builds the sedentary-reminder frame from two "HH:mm" strings and turns the watch's echo into a
 * Boolean result.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * 久坐提醒设置
 * "ASIT", 'E' or 'D', then start hour, start minute, end hour, end minute. Success is the reply
 * "ASITOK".
 */
public class LongSeatNotifySetAction extends BaseAction<Boolean> {

	private boolean isOpen;
	private String startTime;
	private String endTime;
	private boolean isSetOk = false;

	private LongSeatNotifySetAction() {
	}

	/**
	 * Times are "HH:mm".
	 */
	public static LongSeatNotifySetAction newInstance(boolean isOpen, String startTime, String endTime) {
		LongSeatNotifySetAction action = new LongSeatNotifySetAction();
		action.isOpen = isOpen;
		action.startTime = startTime;
		action.endTime = endTime;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		// The four command letters take bytes 0 to 3, so the switch flag goes at byte 4 and the
		// times at bytes 5 to 8.
		for (int i = 0; i < "ASIT".length(); i++) {
			body[i] = (byte) "ASIT".charAt(i);
		}
		body[4] = (byte) (isOpen ? 'E' : 'D');
		// Each time is split on ':' and parsed as decimal, so "09:30" to "18:00" becomes bytes 9,
		// 30, 18 and 0. A string without a colon throws ArrayIndexOutOfBoundsException.
		body[5] = BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[0]));
		body[6] = BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[1]));
		body[7] = BleUtils.int2Byte(Integer.parseInt(endTime.split(":")[0]));
		body[8] = BleUtils.int2Byte(Integer.parseInt(endTime.split(":")[1]));
	}

	@Override
	public void onParserResultData(byte[] body) {
		// Six bytes are compared, so OK must directly follow the echoed ASIT.
		isSetOk = BleUtils.byteArrayToString(body, 6).equals("ASITOK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 4).equals("ASIT");
	}

	@Override
	protected void notifyResult() {
		// The success callback runs in every case; false means the reply did not read ASITOK.
		callbackResultSuccess(isSetOk);
	}

}
