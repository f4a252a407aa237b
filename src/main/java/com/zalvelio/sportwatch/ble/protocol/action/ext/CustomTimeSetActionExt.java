/*
 * Builds a "TIME" command from a date, time, time zone, 24-hour flag and language flag all given
 * by the caller. The command succeeds when the reply begins with "TIMEOK". The index field is a
 * write cursor shared by onPrepareBodyData and putTime, so the bytes land in call order.
 */
package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class CustomTimeSetActionExt extends BaseAction<Boolean>{
	
	private boolean isSetOk = false;
	
	private CustomTimeSetActionExt(){
	}

	/**
	 * Reset to 4 at the start of each prepare, so preparing the body twice does not run past the
	 * earlier writes.
	 */
	private int index = 0;
	
	private int month;
	private int day;
	private int hours;
	private int min;
	private int second;
	private short year;
	private short timezone;
	private boolean chinese;
	private boolean is24Hour = false;
	
	public static CustomTimeSetActionExt newInstance(short year, int month, int day,int hour,int min,int second, short timezone, boolean is24Hour, boolean chinese){
		CustomTimeSetActionExt action = new CustomTimeSetActionExt();
		action.timezone = timezone;
		action.year = year;
		action.month = month;
		action.day = day;
		action.hours =hour;
		action.min= min;
		action.second= second;
		action.is24Hour = is24Hour;
		action.chinese = chinese;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for(int i = 0; i < 4; i++){
			bodyData[i] = (byte) "TIME".charAt(i);
		}
		// Body layout: bytes 0-3 hold "TIME", 4-5 the year, 6-10 month, day, hour, minute and
		// second, 11 the 24-hour flag, 12-13 the time zone, 14 'E', 15-17 hour, minute and second
		// again, and 18 the language letter. The body buffer must therefore hold at least 19
		// bytes.
		index = 4;
		BleUtils.putShortReverse(bodyData, year, index);
		index += 2;
		putTime(bodyData, month);
		putTime(bodyData, day);
		putTime(bodyData, hours);
		putTime(bodyData, min);
		putTime(bodyData, second);
		bodyData[index] = BleUtils.int2Byte(is24Hour ? 1 : 0);
		index += 1;
		// The time zone uses putShort, while the year used putShortReverse, so the two shorts are
		// written in opposite byte orders.
		ByteUtil.putShort(bodyData, timezone, index);
		index += 2;
		bodyData[index] = 'E';
		index += 1;
		putTime(bodyData, hours);
		putTime(bodyData, min);
		putTime(bodyData, second);
		if(chinese){
			bodyData[index] = 'C';
		}else{
			bodyData[index] = 'E';
		}
	}
	
	/**
	 * Writes one value as a single byte at the cursor and advances the cursor by one.
	 */
	private void putTime(byte[] bodyData, int value){
		bodyData[index] = BleUtils.int2Byte(value);
		index += 1;
	}

	@Override
	public void onParserResultData(byte[] bodyData) {
		if(BleUtils.byteArrayToString(bodyData, 6).equals("TIMEOK")){
			isSetOk = true;
		}
	}

	@Override
	public boolean isValidResultCode(byte[] bodyData) {
		// Uses the same six-byte "TIMEOK" check as onParserResultData, so a reply that passes
		// validation always sets isSetOk.
		return BleUtils.byteArrayToString(bodyData, 6).equals("TIMEOK");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
