/*
 * Sends the heart-rate alarm switch and bounds, then reports through the success callback whether
 * the watch echoed SHROK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * @fun 设置运动心率告警
 * "SHR", 'E' or 'D', then the low and high rate one byte each. Success is the reply "SHROK".
 */
public class SportHRWarningSetAction extends BaseAction<Boolean> {

	private boolean isOpen;
	private int minRate;
	private int maxRate;
	private boolean isSetOk = false;

	private SportHRWarningSetAction() {
	}

	public static SportHRWarningSetAction newInstance(boolean isOpen, int minRate, int maxRate) {
		SportHRWarningSetAction action = new SportHRWarningSetAction();
		action.isOpen = isOpen;
		action.minRate = minRate;
		action.maxRate = maxRate;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 'S';
		body[1] = 'H';
		body[2] = 'R';
		body[3] = (byte) (isOpen ? 'E' : 'D');
		// Each rate gets a single byte through BleUtils.int2Byte, so 100 and 160 fill bytes 4 and
		// 5. A rate above 255 cannot fit in one byte.
		body[4] = BleUtils.int2Byte(minRate);
		body[5] = BleUtils.int2Byte(maxRate);
	}

	@Override
	public void onParserResultData(byte[] body) {
		// Five bytes: the three letters of SHR plus OK.
		isSetOk = BleUtils.byteArrayToString(body, 5).equals("SHROK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 3).equals("SHR");
	}

	@Override
	protected void notifyResult() {
		// The success callback runs even when the watch rejects the setting; the caller must check
		// the Boolean.
		callbackResultSuccess(isSetOk);
	}

}
