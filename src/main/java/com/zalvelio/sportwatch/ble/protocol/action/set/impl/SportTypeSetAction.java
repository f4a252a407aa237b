/*
 * Sends the sport type after the STYPE letters and reports through the success callback whether
 * the watch echoed STYPEOK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * @fun 设置运动类型
 * "STYPE" then the type, 0 or 1, as one byte. Success is the reply "STYPEOK".
 */
public class SportTypeSetAction extends BaseAction<Boolean> {

	private int type;
	private boolean isSetOk = false;

	private SportTypeSetAction() {
	}

	public static SportTypeSetAction newInstance(int type) {
		SportTypeSetAction action = new SportTypeSetAction();
		action.type = type;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		for (int i = 0; i < "STYPE".length(); i++) {
			body[i] = (byte) "STYPE".charAt(i);
		}
		// The type goes at byte 5, right after the five command letters. No range check is made
		// here; any int is passed to int2Byte.
		body[5] = BleUtils.int2Byte(type);
	}

	@Override
	public void onParserResultData(byte[] body) {
		// Seven bytes: the five letters of STYPE plus OK.
		isSetOk = BleUtils.byteArrayToString(body, 7).equals("STYPEOK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 5).equals("STYPE");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
