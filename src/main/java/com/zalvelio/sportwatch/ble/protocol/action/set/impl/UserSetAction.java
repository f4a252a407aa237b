/*
 * Sends a general settings command: an ASCII string followed by up to two one-byte values. It
 * succeeds when the reply starts with the expected result text. A value of -1 for num or num1
 * means that byte is left out, so -1 itself cannot be sent. The is917 flag adds 16 to the first
 * value.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class UserSetAction extends BaseAction<Boolean> {

	/**
	 * Each character is cast to one byte, so only characters below 256 keep their value.
	 */
	private String body;
	/**
	 * -1 marks a value that is not written.
	 */
	private int num = -1;
	private int num1 = -1;
	private String result;

	private UserSetAction() {
	}
	
	private boolean is917 ;

	@Override
	public void onPrepareBodyData(byte[] body) {
		for (int i = 0; i < this.body.length(); i++) {
			body[i] = (byte) this.body.charAt(i);
		}
		// For example, body ABC, num 2 and is917 set give byte 3 = 18.
		if (num != -1){
			body[this.body.length()] = BleUtils.int2Byte(num+(is917?16:0));
		}
		// Written at length + 1 even when num was left out, so the byte at length keeps whatever
		// it held.
		if (num1 != -1)
			body[this.body.length() + 1] = BleUtils.int2Byte(num1);
	}
	
	@Override
	public void onParserResultData(byte[] body) {
		// Compares as many leading reply bytes as result has characters; result must be non-null.
		String reply = BleUtils.byteArrayToString(body, result.length());
		if (reply.equals(result)) {
			isSetOk = true;
		}
	}

	private boolean isSetOk = false;

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

	public static UserSetAction newInstance(String body, int num, String result) {
		UserSetAction action = new UserSetAction();
		action.body = body;
		action.num = num;
		action.result = result;
		return action;
	}

	public static UserSetAction newInstance(String body, int num, int num1,
			String result) {
		UserSetAction action = new UserSetAction();
		action.body = body;
		action.num = num;
		action.num1 = num1;
		action.result = result;
		return action;
	}
	
	/**
	 * Here num1 and num2 fill the num and num1 fields respectively.
	 */
	public static UserSetAction newInstance(boolean is917,String body, int num1, int num2,
			String result) {
		UserSetAction action = new UserSetAction();
		action.body = body;
		action.num = num1;
		action.num1 = num2;
		action.result = result;
		action.is917 = is917;
		return action;
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		String resultCode = BleUtils.byteArrayToString(body, result.length());
		return resultCode.equals(result);
	}


}
