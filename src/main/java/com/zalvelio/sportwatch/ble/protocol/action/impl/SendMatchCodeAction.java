package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * Sends a random four-digit pairing code in the frame of SendMatchUUIDAction, without the sync
 * flag. Once the watch answers "COK" and shows it, the code is handed to the callback.
 */
public class SendMatchCodeAction extends BaseAction<String> {

	private String matchCode;
	private String result;

	public SendMatchCodeAction() {
		setAction(1);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		// The code is drawn once, so a resend carries the same digits.
		if (matchCode == null) {
			StringBuilder cBuf = new StringBuilder();
			for (int i = 0; i < 4; i++) {
				cBuf.append((int) (Math.random() * 10));
			}
			matchCode = cBuf.toString();
		}
		for (int i = 0; i < 4; i++) {
			bodyData[3 + i] = (byte) (matchCode.charAt(i) - '0');
		}
		InnerLog.i("code :" + matchCode);
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		result = new String(new byte[] { responseData[0], responseData[2], responseData[3] });
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return resultCode[0] == 'C';
	}

	@Override
	protected void notifyResult() {
		if ("COK".equalsIgnoreCase(result)) {
			callbackResultSuccess(matchCode);
		} else {
			callbackResultFail();
		}
	}

}
