/*
 * Sends the closing GPS command: the command byte followed by seven zero bytes. Any reply whose
 * first four bytes start with EZON sets the result. readyWrite clears it before each write, and
 * notifyResult reports it as success whether it is true or false.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/**
 * 请求GPS结束动作
 * 
 */
public class GetFileGpsEndAction extends BaseAction<Boolean> {

	private boolean result = false;
	private GetFileGpsEndAction() {
		
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		datas[1] = 0x00;
		datas[2] = 0x00;
		datas[3] = 0x00;
		datas[4] = 0x00;
		datas[5] = 0x00;
		datas[6] = 0x00;
		datas[7] = 0x00;
	}

	@Override
	public void onParserResultData(byte[] datas) {
		result = true;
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
		// The prefix is decoded with the platform default charset, and datas must hold at least
		// four bytes.
		System.arraycopy(datas, 0, prefix_bytes, 0, 4);
		String prefix = new String(prefix_bytes);
		return prefix.startsWith("EZON");
	}
	
	@Override
	protected boolean isGoon() {
		// Fixed at false; GetFileGpsListAction instead returns true here until it has counted five
		// files.
		return false;
	}
	
	public static GetFileGpsEndAction newInstance() {
		return new GetFileGpsEndAction();
	}
	
}
