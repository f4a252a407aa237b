package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

/**
 * Reads the watch time by sending "RT". The reply echoes "RT", then year (two digits), month, day,
 * hour, minute and second one byte each, the time zone as a short, and 1 at byte 10 when the
 * watch counts its time as normal.
 */
public class ReadTimeAction extends BaseAction<TimeHolder> {

	private TimeHolder holder;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'R';
		bodyData[1] = 'T';
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		StringBuilder time = new StringBuilder();
		for (int i = 2; i < 8; i++) {
			int value = BleUtils.byte2Int(responseData[i]);
			if (value < 10) {
				time.append("0");
			}
			time.append(value);
		}
		holder = new TimeHolder();
		holder.setTime(time.toString());
		holder.setTimeZone(ByteUtil.getShort(responseData, 8));
		holder.setTimeNor(responseData[10] == 1);
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return "RT".equals(BleUtils.byteArrayToString(resultCode, 2));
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
