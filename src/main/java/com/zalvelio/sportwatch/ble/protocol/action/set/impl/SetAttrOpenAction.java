package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * Switches one watch attribute: the command text followed by 'E' or 'D', as in UserSetAction's
 * "USE"/"USD". Success is a reply starting with the given OK text, e.g. "AP" and "APOK".
 */
public class SetAttrOpenAction extends BaseAction<Boolean> {

	private boolean isOpen;
	private String cmd;
	private String okReply;
	private boolean isSetOk = false;

	private SetAttrOpenAction() {
	}

	public static SetAttrOpenAction newInstance(boolean isOpen, String cmd, String okReply) {
		SetAttrOpenAction action = new SetAttrOpenAction();
		action.isOpen = isOpen;
		action.cmd = cmd;
		action.okReply = okReply;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		String content = cmd + (isOpen ? "E" : "D");
		for (int i = 0; i < content.length(); i++) {
			body[i] = (byte) content.charAt(i);
		}
	}

	@Override
	public void onParserResultData(byte[] body) {
		isSetOk = BleUtils.byteArrayToString(body, okReply.length()).equals(okReply);
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, cmd.length()).equals(cmd);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
