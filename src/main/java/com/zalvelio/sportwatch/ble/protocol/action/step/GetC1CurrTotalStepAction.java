/*
 * Reads the watch's current total step count. The request is 'C' followed by 0x18; a matching
 * reply has the int at offset 2 stored in totalStep, and notifyResult later passes that value to
 * callbackResultSuccess.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class GetC1CurrTotalStepAction extends BaseAction<Integer> {
	private int totalStep;
	
	private GetC1CurrTotalStepAction() {
		setAction(9);
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = 0x18;
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		if ("C".equals(BleUtils.byteArrayToString(rBuffer, 1))) {
			// If no matching reply was parsed, totalStep stays 0 and notifyResult reports 0.
			this.totalStep = ByteUtil.getInt(rBuffer, 2);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] rBuffer) {
		// A reply whose first 13 bytes read "FILENAMEERROR" is rejected before the prefix is
		// checked.
		if ("FILENAMEERROR".equals(BleUtils.byteArrayToString(rBuffer, 13))) {
			return false;
		}
		return "C".equals(BleUtils.byteArrayToString(rBuffer, 1)) && rBuffer[1] == 0x18;
	}

	public static GetC1CurrTotalStepAction newInstance() {
		return new GetC1CurrTotalStepAction();
	}

	@Override
	public void readyWrite() {

	}
	
	@Override
	protected void notifyResult() {
		callbackResultSuccess(totalStep);
	}
}
