package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * Sends 'C' 0x00 like CheckS3IsResetStateAction. The reply holds the watch code as "EZON" and
 * four digit bytes, as that action reads it, then the watch type at byte 10 and the GPS switch at
 * byte 11.
 */
public class GetDeviceTypeAction extends BaseAction<WatchTypeHolder> {

	private WatchTypeHolder holder;

	public GetDeviceTypeAction() {
		setAction(0x02);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 0x43;
		bodyData[1] = 0x00;
	}

	@Override
	public void onParserResultData(byte[] bodyData) {
		StringBuilder watchSb = new StringBuilder(BleUtils.byteArrayToString(bodyData, 4));
		for (int i = 4; i < 8; i++) {
			watchSb.append(Integer.toHexString(bodyData[i]));
		}
		holder = new WatchTypeHolder();
		holder.setWatchCode(watchSb.toString());
		holder.setType(bodyData[10]);
		holder.setGpsOpen(bodyData[11] == 1);
	}

	@Override
	public boolean isValidResultCode(byte[] bodyData) {
		return BleUtils.byteArrayToString(bodyData, 4).equals("EZON");
	}

	@Override
	protected void notifyResult() {
		if (holder != null) {
			callbackResultSuccess(holder);
		} else {
			callbackResultFail();
		}
	}

}
