/*
 * Sends the pace alarm switch and the speed bounds, then reports through the success callback
 * whether the watch echoed SPACEOK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * @fun 设置运动配速
 * "SPACE", 'E' or 'D', then the low and high speed one byte each. Success is the reply "SPACEOK".
 */
public class SportPaceSetAction extends BaseAction<Boolean> {

	private boolean isOpen;
	private int minSpeed;
	private int maxSpeed;
	private boolean isSetOk = false;

	private SportPaceSetAction() {
	}

	public static SportPaceSetAction newInstance(boolean isOpen, int minSpeed, int maxSpeed) {
		SportPaceSetAction action = new SportPaceSetAction();
		action.isOpen = isOpen;
		action.minSpeed = minSpeed;
		action.maxSpeed = maxSpeed;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		for (int i = 0; i < "SPACE".length(); i++) {
			body[i] = (byte) "SPACE".charAt(i);
		}
		// SPACE takes bytes 0 to 4, so the flag goes at byte 5 and the two speeds at bytes 6 and
		// 7, one byte each.
		body[5] = (byte) (isOpen ? 'E' : 'D');
		body[6] = BleUtils.int2Byte(minSpeed);
		body[7] = BleUtils.int2Byte(maxSpeed);
	}

	@Override
	public void onParserResultData(byte[] body) {
		// Seven bytes: the five letters of SPACE plus OK. Any other reply gives false rather than
		// a failure callback.
		isSetOk = BleUtils.byteArrayToString(body, 7).equals("SPACEOK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 5).equals("SPACE");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
