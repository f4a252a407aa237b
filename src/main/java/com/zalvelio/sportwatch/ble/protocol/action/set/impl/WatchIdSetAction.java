/*
 * Sends a watch id as the ASCII text UN followed by the id, one byte per character. Success needs
 * a reply whose bytes 0-1 read UN and bytes 2-3 read OK; a reply starting with UN alone is valid
 * but reports false.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class WatchIdSetAction extends BaseAction<Boolean> {
	private String watchId;
	
	private boolean isSetOk = false;

	private WatchIdSetAction() {
	}

	public static WatchIdSetAction newInstance(String watchId) {
		WatchIdSetAction action = new WatchIdSetAction();
		action.watchId = watchId;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		// The body must hold at least 2 plus the id's length bytes; each character is cast to its
		// low 8 bits.
		String content = "UN" + watchId;
		for (int i = 0; i < content.length(); i++) {
			body[i] = (byte) content.charAt(i);
		}
	}

	@Override
	public void onParserResultData(byte[] body) {
		// The reply must hold at least 4 bytes, or this line throws.
		byte[] endBytes = {body[2],body[3]};
		String headStr = BleUtils.byteArrayToString(body, 2);
		String endStr = BleUtils.byteArrayToString(endBytes, 2);
		if (headStr.equals("UN")&&endStr.equals("OK")) {
			isSetOk = true;
		}
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		String headStr = BleUtils.byteArrayToString(body, 2);
		return headStr.equals("UN");
	}

}
