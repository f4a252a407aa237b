/*
 * Pushes the phone's current local time, time zone, 12/24-hour preference and a language flag to
 * the watch, then reports whether it accepted them. The time is read when onProtoBufMsgData runs,
 * not when the action is created. getResult reduces the parsed SetDeviceTimePull to its success
 * flag.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewTimeSetAction extends BaseE2Action<Boolean> {
	
	private DeviceTime.SetDeviceTimePull result;
	private boolean is24Hour = false;
	private NewTimeSetAction(){}
	
	public static NewTimeSetAction newInstance(boolean is24Hour){
		NewTimeSetAction action = new NewTimeSetAction();
		action.is24Hour = is24Hour;
		return action;
	}

	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = DeviceTime.SetDeviceTimePull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// Produces twelve digits, two each for year, month, day, hour, minute and second, with no
		// separators.
		SimpleDateFormat formart = new  SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
		String time = formart.format(new Date());
		InnerLog.innerInfo("NewTimeSetAction time :"+time);
		// isEnglish is false only when the default locale's language is Chinese, so every other
		// language, not just English, sends true.
		return DeviceTime.SetDeviceTimePush.newBuilder().setIs24Hour(is24Hour)
				.setIsEnglish(!Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
				.setTime(time)
				.setTimeZone(BleUtils.getTimeZoneInt()).build().toByteArray();
	}


	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SetDeviceTime_VALUE;
	}

}
