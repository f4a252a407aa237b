package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * Sends the frame of SendMatchUUIDAction with no code (0xFF in the four digit slots), so the
 * watch drops the code it shows. On "COK" the watch's id from the reply goes to the callback.
 */
public class ClearMatchCodeAction extends BaseAction<String> {

	private String result;
	private String uuid;

	public ClearMatchCodeAction() {
		setAction(1);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		for (int i = 3; i < 7; i++) {
			bodyData[i] = (byte) 0xFF;
		}
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		result = new String(new byte[] { responseData[0], responseData[2], responseData[3] });
		uuid = BleUtils.byteArrayToString(responseData, 8, 6);
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return resultCode[0] == 'C';
	}

	@Override
	protected void notifyResult() {
		if ("COK".equalsIgnoreCase(result)) {
			callbackResultSuccess(uuid);
		} else {
			callbackResultFail();
		}
	}

}
