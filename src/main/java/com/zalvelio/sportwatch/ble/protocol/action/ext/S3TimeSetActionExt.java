/*
 * Builds a "TIME" command whose date and time come from the device clock and whose time zone comes
 * from BleUtils.getTimeZoneInt. The hour, minute and second given by the caller are appended at
 * the end. The index field is the write cursor shared with putTime. Success is a reply beginning
 * with "TIMEOK".
 */
package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class S3TimeSetActionExt extends BaseAction<Boolean>{

	private boolean isSetOk = false;

	private S3TimeSetActionExt(){
	}

	private int index = 0;

	private int hours;
	private int min;
	private int second;
	private boolean is24Hour = false;

	/**
	 * This factory leaves is24Hour at false.
	 */
	public static S3TimeSetActionExt newInstance(int hour, int min, int second) {
		S3TimeSetActionExt action = new S3TimeSetActionExt();
		action.hours =hour;
		action.min= min;
		action.second= second;

		return action;
	}

	/**
	 * Only the value 1 turns is24Hour on; any other number leaves it off.
	 */
	public static S3TimeSetActionExt newInstance(int hour, int min, int second, int is24Hour) {
		S3TimeSetActionExt action = new S3TimeSetActionExt();
		action.hours =hour;
		action.min= min;
		action.second= second;
		action.is24Hour = is24Hour == 1 ? true:false;

		InnerLog.innerInfo("4Test..S3TimeSetActionExt..hour:" + hour + ",min:" + min + ",second:" + second + ",is24Hour:" + is24Hour);
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for(int i = 0; i < 4; i++){
			bodyData[i] = (byte) "TIME".charAt(i);
		}
		index = 4;

		// Produces fourteen digits. The first four are the year, written as a reversed short into
		// bytes 4-5.
		String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
		InnerLog.innerInfo("date :" + date);

		BleUtils.putShortReverse(bodyData, Short.parseShort(date.substring(0, 4)), index);
		index += 2;
		// Steps through offsets 4, 6, 8, 10 and 12 of the string, writing month, day, hour, minute
		// and second from the clock into bytes 6-10. For example, the digits "093005" at offset 8
		// become the bytes 9, 30 and 5.
		for (int i = 4; i < date.length(); i+=2) {
			putTime(bodyData, date, i, i+2);
		}
		// The flag byte is 0 when is24Hour is true and 1 otherwise, which is the opposite of the
		// value CustomTimeSetActionExt writes.
		bodyData[index] = BleUtils.int2Byte(is24Hour ? 0 : 1);
		index += 1;
		// The time zone is cast to short and written with putShort into bytes 12-13.
		ByteUtil.putShort(bodyData, (short)BleUtils.getTimeZoneInt(), index);
		index += 2;
		bodyData[index] = 'E';
		index += 1;

		// The caller's hour, minute and second fill bytes 15-17. No language byte follows, so the
		// body needs at least 18 bytes.
		bodyData[index] = BleUtils.int2Byte(hours);
		index += 1;
		bodyData[index] = BleUtils.int2Byte(min);
		index += 1;
		bodyData[index] = BleUtils.int2Byte(second);
	}

	private void putTime(byte[] bodyData, String date, int start, int end){
		String substring = date.substring(start, end);
		bodyData[index] = BleUtils.int2Byte(Integer.parseInt(substring));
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
		return BleUtils.byteArrayToString(bodyData, 6).equals("TIMEOK");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
