/*
 * Sends a sport target. The body, at least 15 bytes, holds an ASCII STARGET tag, an on/off flag
 * written as E or D, a 2-byte distance, the same flag again and a 4-byte step count. The reply is
 * checked in two steps: a STARGET prefix makes it valid, and only STARGETOK sets the success flag
 * that notifyResult reports.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

/**
 * @fun 设置运动目标
 *
 */
public class SportTargetSetAction extends BaseAction<Boolean> {

	private boolean isOpen;
	/**
	 * Used as the leading command tag in onPrepareBodyData, not compared with replies.
	 */
	private final String resultSuccessCode = "STARGET";
	private short targetDistance;
	private int targetStep;
	private boolean isSetOk;
	
	private SportTargetSetAction(){
		
	}
	
	/**
	 * Leaves targetStep at 0, which is still written into the last four bytes.
	 */
	public static SportTargetSetAction newInstance(boolean isOpen,short targetDistance){
		SportTargetSetAction actionContent = new SportTargetSetAction();
		actionContent.targetDistance = targetDistance;
		actionContent.isOpen = isOpen;
		return actionContent;
	}
	public static SportTargetSetAction newInstance(boolean isOpen,short targetDistance,int targetStep){
		SportTargetSetAction actionContent = newInstance(isOpen, targetDistance);
		actionContent.targetStep = targetStep;
		return actionContent;
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		StringBuffer sB = new StringBuffer(resultSuccessCode);//7
		sB.append(isOpen ? "E" : "D");//8
		for (int i = 0; i < sB.toString().length(); i++) {
			body[i] = (byte) sB.toString().charAt(i);
		}
		// The distance starts at offset 8, right after the 8 tag-and-flag characters.
		ByteUtil.putShort(body, targetDistance,sB.toString().length());//9 10
		body[10] = (byte) (isOpen ? 'E' : 'D');//11
		ByteUtil.putInt(body,targetStep, 11);//12 13 14 15 目标步数
	}

	@Override
	public void onParserResultData(byte[] body) {
		String result = BleUtils.byteArrayToString(body, 9);
		if(result.equals("STARGETOK")){
			isSetOk = true;
		}
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

	/**
	 * Checks only the 7-byte prefix, so a STARGET reply without OK passes here yet reports false.
	 */
	@Override
	public boolean isValidResultCode(byte[] body) {
		String result = BleUtils.byteArrayToString(body, 7);
		return result.equals("STARGET");
	}

}
