/*
 * Sends an on/off switch. The body is 0xFE followed by ASCII ON or OFF, and a reply is accepted
 * when it starts with 0xFE and 'O'. The result always goes through the success callback and is
 * true only when the reply confirms the requested state followed by OK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

public class C1DayMonitorSwitchAction extends BaseAction<Boolean> {
	private boolean open = false;
	private boolean isSetOk = false;
	
	private final String openBody = "ON";
	private final String closeBody = "OFF";
	
	/**
	 * The constructor is private, so instances come from newInstance, which sets open.
	 */
	private C1DayMonitorSwitchAction(){}
	public static C1DayMonitorSwitchAction newInstance(boolean open) {
		C1DayMonitorSwitchAction action = new C1DayMonitorSwitchAction();
		action.open = open;
		return action;
	}
	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return resultCode[0] == (byte) 0xFE && resultCode[1] == 'O';
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = (byte) 0xFE;
		String body = open ? openBody : closeBody;
		for (int i = 0 ; i< body.length() ;i++) {
			bodyData[i + 1] = (byte) body.charAt(i);
		}
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		if(responseData[0] == (byte) 0xFE && responseData[1] == 'O'){
			// Opening expects 0xFE O N O K, and closing expects 0xFE O F F O K. A reply for the
			// other state leaves isSetOk false.
			if(open){
				if(responseData[2] == 'N' && responseData[3] == 'O' && responseData[4] == 'K'){
					this.isSetOk=true;
				}
			}else{
				if(responseData[2] == 'F' && responseData[3] == 'F' && responseData[4] == 'O' && responseData[5] == 'K'){
					this.isSetOk=true;
				}
			}
		}
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
