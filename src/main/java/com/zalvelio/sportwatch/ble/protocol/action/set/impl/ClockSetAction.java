/*
 * Builds an alarm command: 'A' 'C', the clock index, hour and minute from a colon-separated time,
 * 'E' or 'D' for enabled or disabled, the remind type, a weekday bitmask and a clock count. It
 * reports true through the success callback only when the reply confirms AC, the same index and
 * OK.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 *  闹钟设置
 */
public class ClockSetAction extends BaseAction<Boolean> {
	
	private String clockTime;
	
	private boolean isOpenClock;
	
	private boolean isSetOk = false;
	
	private int remindType = 0;
	
	private String repeatType = "";
	
	private int clockIndex  =  1;//默认为1
	
	private int clockNum = 0;
	
	public static ClockSetAction newInstance(boolean isOpenClock,String clockTime){
		// The short form uses remind type 0, no repeat days, index 1 and count 0.
		return newInstance(isOpenClock, clockTime, 0 , "", 1,0);
	}
	
	private ClockSetAction(){}
	
	public static ClockSetAction newInstance(boolean isOpenClock,String clockTime,int remindType,String repeatType,int clockIndex,int clockNum){
		ClockSetAction action = new ClockSetAction();
		action.clockTime = clockTime;
		action.isOpenClock = isOpenClock;
		action.remindType = remindType;
		action.repeatType = repeatType;
		action.clockIndex = clockIndex;
		action.clockNum = clockNum;
		return action;
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		String result = BleUtils.byteArrayToString(resultCode, 2);
		return result.equals("AC");
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'A';
		bodyData[1] = 'C';
		// The (byte) cast keeps the low 8 bits, and onParserResultData compares the reply byte
		// against the same cast.
		bodyData[2] = (byte) clockIndex;
		// For example, "07:30" gives 7 and 30. A time without a colon makes split(...)[1] throw,
		// and non-numeric parts throw NumberFormatException.
		bodyData[3] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[0]));
		bodyData[4] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[1]));
		bodyData[5] = (byte) (isOpenClock ? 'E' : 'D');
		
		bodyData[6] = (byte) remindType;
		
		// When repeatType is empty, byte 7 keeps whatever value the buffer already had.
		if(!TextUtils.isEmpty(repeatType)){
			// each digit in repeatType sets the bit of that index
			int dayOfWeek = 0;
			for(int i = 0 ; i < repeatType.length();i ++){
				// For example, "135" sets bits 1, 3 and 5, giving 2 + 8 + 32 = 0x2A.
				dayOfWeek |= 1 << BleUtils.getInt(""+repeatType.charAt(i), 0);
			}
			bodyData[7] = BleUtils.int2Byte(dayOfWeek);
		}
		bodyData[8] = (byte) clockNum;
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		// Success needs "AC", byte 2 equal to the clockIndex sent, and "OK" at bytes 3 and 4.
		byte[] bytes = new byte[]{
				responseData[3],responseData[4]
		};
		// The reply needs at least five bytes, or reading bytes 3 and 4 throws.
		if(BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == (byte) clockIndex && BleUtils.byteArrayToString(bytes, 2).equals("OK"))
			isSetOk = true;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
