/*
 * Sends a sport start time: the ASCII tag STIME, an E or D on/off flag at byte 5, then the hour
 * and minute at bytes 6 and 7. A reply succeeds only when its leading 7 bytes read STIMEOK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * @fun 设置运动时间
 *
 */
public class SportTimeSetAction extends BaseAction<Boolean> {

	//[0..6)”STIMEOK”
	private boolean isOpen;
	private String startTime;
	private final String resultSuccessCode = "STIMEOK";
	
	private SportTimeSetAction(){
		
	}
	
	/**
	 * startTime must be an hour and a minute separated by a colon; 07:30 is written by
	 * onPrepareBodyData as bytes 7 and 30.
	 */
	public static SportTimeSetAction newInstance(boolean isOpen,String startTime){
		SportTimeSetAction actionContent = new SportTimeSetAction();
		actionContent.startTime = startTime;
		actionContent.isOpen = isOpen;
		return actionContent;
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		for (int i = 0; i < "STIME".length(); i++) {
			body[i] = (byte) "STIME".charAt(i);
		}
		body[5] = (byte) (isOpen ? 'E' : 'D');
		// A string without a colon, or with non-numeric parts, throws here, and this method does
		// not catch it.
		body[6] = BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[0]));
		body[7] = BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[1]));
	}

	private boolean isSetOk;
	@Override
	public void onParserResultData(byte[] body) {
		String result = BleUtils.byteArrayToString(body, 7);
		// STIMEOK
		if(result.equals("STIMEOK")){
			isSetOk = true;
		}
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		String result = BleUtils.byteArrayToString(body, 7);
		return result.equals("STIMEOK");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
