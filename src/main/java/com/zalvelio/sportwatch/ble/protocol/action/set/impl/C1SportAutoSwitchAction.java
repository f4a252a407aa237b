/*
 * Sends the ASCII command SEXERCISEAUTO followed by a flag byte: 1 enables and 0 disables. Once an
 * accepted reply has been parsed, it reports true through the success callback.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

public class C1SportAutoSwitchAction extends BaseAction<Boolean> {
	private boolean	open		= false;
	private boolean	isSetOk		= false;

	private final String body = "SEXERCISEAUTO";

	private C1SportAutoSwitchAction() {
	}

	public static C1SportAutoSwitchAction newInstance(boolean open) {
		C1SportAutoSwitchAction action = new C1SportAutoSwitchAction();
		action.open = open;
		return action;
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		String result = body + "OK";
		boolean isok = true;
		// Every character of SEXERCISEAUTOOK must match in order. A reply shorter than those 15
		// bytes fails the length check instead of throwing.
		for (int i = 0; i < result.length(); i++) {
			if (i >= resultCode.length || resultCode[i] != (byte) result.charAt(i)) {
				isok = false;
			}
		}
		return isok;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < body.length(); i++) {
			bodyData[i] = (byte) body.charAt(i);
		}
		// The flag sits right after the 13 command bytes, at index 13, so bodyData needs at least
		// 14 bytes.
		bodyData[body.length()] = open ? (byte) 0x01 : (byte) 0x00;
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		// Any parsed reply counts as success, and its content is not inspected.
		this.isSetOk = true;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
