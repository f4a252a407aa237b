/*
 * Sends an altitude setting and reports whether the watch echoed SALTOK. The answer always reaches
 * the success callback as true or false.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

/**
 * @fun 设置海拔
 * "SALT" then the altitude in metres as a short. Success is the reply "SALTOK".
 */
public class SportAltituteAction extends BaseAction<Boolean> {

	private int altitute;
	private boolean isSetOk = false;

	private SportAltituteAction() {
	}

	public static SportAltituteAction newInstance(int altitute) {
		SportAltituteAction action = new SportAltituteAction();
		action.altitute = altitute;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		for (int i = 0; i < "SALT".length(); i++) {
			body[i] = (byte) "SALT".charAt(i);
		}
		// The int is cast to short, so only -32768 to 32767 is kept: 40000 would wrap to -25536.
		// The byte order is whatever ByteUtil.putShort writes at bytes 4 and 5.
		ByteUtil.putShort(body, (short) altitute, 4);
	}

	@Override
	public void onParserResultData(byte[] body) {
		// Six bytes: the four letters of SALT plus OK.
		isSetOk = BleUtils.byteArrayToString(body, 6).equals("SALTOK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 4).equals("SALT");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
