/*
 * Reads the watch identifier. The request body starts with the ASCII command RN, and a reply with
 * the same RN prefix carries the id as 16 bytes after that prefix. notifyResult passes the stored
 * id to the success callback, so it passes null if no RN reply was parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

public class ReadWatchIdAction extends BaseAction<String> {
	
	private String id;
	
	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		
		bodyData[0] = 'R';
		bodyData[1] = 'N';
	}
	
	@Override
	public void onParserResultData(byte[] responseData) {
		String prefix = BleUtils.byteArrayToString(responseData, 2);
		InnerLog.innerInfo("prefix :" + prefix);
		if("RN".equals(prefix)){
			byte[] b2 = new byte[16];
			// This copies reply bytes 2 to 17, so the reply needs at least 18 bytes or arraycopy
			// throws.
			System.arraycopy(responseData, 2, b2, 0, b2.length);
			id = BleUtils.byteArrayToString(b2, b2.length);	
		}
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		String prefix = BleUtils.byteArrayToString(resultCode, 2);
		return "RN".equals(prefix);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(id);
	}
}
