/*
 * Turns the watch's indicator on or off with a SwitchIndicatorPush that carries one boolean, then
 * reports whether the watch accepted it. getResult reads the success flag of the parsed
 * SwitchIndicatorPull and is false while no reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;

public class NewSwitchIndicatorAction extends BaseE2Action<Boolean> {
	
	private Settings.SwitchIndicatorPull result;
	private NewSwitchIndicatorAction(){}
	/**
	 * Defaults to false, but the only factory always overwrites it.
	 */
	private boolean isOpen =false;
	public static NewSwitchIndicatorAction newInstance(boolean isOpen){
		NewSwitchIndicatorAction action = new NewSwitchIndicatorAction();
		action.isOpen = isOpen;
		return action;
	}
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.SwitchIndicatorPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		return Settings.SwitchIndicatorPush.newBuilder().setOpen(isOpen).build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SwitchIndicatorData_VALUE;
	}

}
