/*
 * Writes the eight command letters into bytes 0 to 7. The reply counts as success when its first
 * ten bytes are the command followed by OK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * Tells the watch that a new phone is connected with "NEWPHONE". Success is the reply
 * "NEWPHONEOK".
 */
public class NewPhoneInfoAction extends BaseAction<Boolean> {

	private final String body = "NEWPHONE";
	private boolean isSetOk = false;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < body.length(); i++) {
			bodyData[i] = (byte) body.charAt(i);
		}
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		// The length 10 is body.length() plus the two letters of OK, that is 8 + 2.
		isSetOk = BleUtils.byteArrayToString(responseData, 10).equals(body + "OK");
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return BleUtils.byteArrayToString(resultCode, body.length()).equals(body);
	}

	@Override
	protected void notifyResult() {
		// A missing OK is reported as false through the success callback, never through a failure
		// callback.
		callbackResultSuccess(isSetOk);
	}

}
