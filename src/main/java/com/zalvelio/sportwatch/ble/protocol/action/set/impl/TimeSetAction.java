/*
 * Sends the phone's clock and display settings to the watch in a body of at least 19 bytes.
 * onPrepareBodyData writes the tag TIME, then the year as a short and month, day, hour, minute and
 * second as single bytes. After those come the 24-hour flag, the time zone as a short and a fixed
 * E. Next are hour, minute and second again from a Calendar, and last a C or E language byte. The
 * index field carries the write position into putTime. Any reply is accepted as success.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSetAction extends BaseAction<Boolean> {
	private boolean isSetOk = false;
	private boolean is24Hour = false;
	private boolean chinese = false;
	
	private TimeSetAction() {
	}

	public static TimeSetAction newInstance(boolean is24Hour, boolean isChinese) {
		TimeSetAction action = new TimeSetAction();
		action.is24Hour = is24Hour;
		action.chinese = isChinese;
		return action;
	}

	/**
	 * Chooses the language byte from the default locale: C when its language is Chinese (zh), E
	 * otherwise.
	 */
	public static TimeSetAction newInstance(boolean is24Hour) {
		TimeSetAction action = new TimeSetAction();
		action.is24Hour = is24Hour;
		action.chinese = Locale.getDefault().getLanguage()
				.equals(Locale.CHINESE.getLanguage());

		return action;
	}

	/**
	 * Write position; onPrepareBodyData sets it to 4 after the tag, so repeated calls write the
	 * same layout.
	 */
	private int index = 0;
	@Override
	public void onPrepareBodyData(byte[] body) {
		String timeTag = "TIME";// (0 1 2 3)
		for (int i = 0; i < timeTag.length(); i++) {
			body[i] = (byte) timeTag.charAt(i);
		}
		index = timeTag.length();
		// The 14-digit yyyyMMddHHmmss string supplies the year from characters 0-3 and two-digit
		// fields from character 4 on.
		String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
		InnerLog.innerInfo("date :" + date);
		BleUtils.putShortReverse(body, Short.parseShort(date.substring(0,4)), index);//[4,5]
		index+=2;
		// Runs for i = 4, 6, 8, 10 and 12, writing five bytes: month, day, hour, minute and
		// second.
		for(int i=4;i<date.length();i+=2){//[6..10]
			putTime(body, date, i, i+2);
		}
		int is24HourInt = is24Hour ? 1:0;
		body[index] = BleUtils.int2Byte(is24HourInt);index++;//[11]
		ByteUtil.putShort(body,(short)BleUtils.getTimeZoneInt(),index);index+=2;//timezone [12,13]
		body[index]='E';index+=1;//[14]
		// A second clock read, separate from the formatted date above, supplies bytes 15 to 17.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int secondOfMinute = calendar.get(Calendar.SECOND);
		body[index]=BleUtils.int2Byte(hour);index++;//[15]
		body[index]=BleUtils.int2Byte(minute);index++;//[16]
		body[index]=BleUtils.int2Byte(secondOfMinute);index++;//[17]
		// Byte 18 holds the language: C for Chinese, E otherwise.
		if(chinese)body[index]='C';
		else body[index]='E';
	}
	
	/**
	 * Parses the two digits between begin and end, writes them as one byte at index, then advances
	 * index.
	 */
	private void putTime(byte[] body,String date,int begin,int end){
		String value = date.substring(begin,end);
		body[index] = BleUtils.int2Byte(Integer.parseInt(value));
		index++;
	}

	/**
	 * Sets success without looking at the reply; isValidResultCode likewise accepts any reply.
	 */
	@Override
	public void onParserResultData(byte[] body) {
		isSetOk = true;
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return true;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
