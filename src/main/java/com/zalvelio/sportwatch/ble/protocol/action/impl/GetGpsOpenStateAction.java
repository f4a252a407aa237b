/*
 * Sends the device-type request 'C' 0x00 and turns only the GPS switch in the reply into a Boolean
 * result.
 */
package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * Sends the request of GetDeviceTypeAction and reads only the GPS switch, byte 11 of the reply.
 */
public class GetGpsOpenStateAction extends BaseAction<Boolean> {

	/**
	 * Boxed so that null can stand for "no reply parsed"; notifyResult then calls the failure
	 * callback instead of reporting false.
	 */
	private Boolean gpsOpen;

	public GetGpsOpenStateAction() {
		setAction(0x02);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 0x43;
		bodyData[1] = 0x00;
	}

	@Override
	public void onParserResultData(byte[] bodyData) {
		// Only the exact value 1 counts as on; 0 or any other byte gives false.
		gpsOpen = bodyData[11] == 1;
	}

	@Override
	public boolean isValidResultCode(byte[] bodyData) {
		return BleUtils.byteArrayToString(bodyData, 4).equals("EZON");
	}

	@Override
	protected void notifyResult() {
		if (gpsOpen != null) {
			callbackResultSuccess(gpsOpen);
		} else {
			callbackResultFail();
		}
	}

}
