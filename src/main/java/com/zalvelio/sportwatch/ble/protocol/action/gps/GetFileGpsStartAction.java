/*
 * Sends the opening GPS command with byte 7 set to 1 and treats any reply whose first four bytes
 * start with EZON as success. onParserResultData reports success at once. notifyResult reports the
 * stored result again, which is false if no reply was parsed since readyWrite.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/**
 * 请求GPS开始动作
 * 
 */
public class GetFileGpsStartAction extends BaseAction<Boolean> {
	
	private boolean result = false;
	private GetFileGpsStartAction() {
		
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		// Bytes 1 to 6 are left as the caller's buffer holds them.
		datas[7] = 1;
	}

	@Override
	public void onParserResultData(byte[] datas) {
		result = true;
		callbackResultSuccess(true);
	}
	
	@Override
	public void readyWrite() {
		result = false;
	}
	
	@Override
	protected void notifyResult() {
		callbackResultSuccess(result);
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		byte[] prefix_bytes = new byte[4];
		System.arraycopy(datas, 0, prefix_bytes, 0, 4);
		String prefix = new String(prefix_bytes);
		return prefix.startsWith("EZON");
	}
	
	@Override
	protected boolean isGoon() {
		return false;
	}
	
	public static GetFileGpsStartAction newInstance() {
		return new GetFileGpsStartAction();
	}
	
}
