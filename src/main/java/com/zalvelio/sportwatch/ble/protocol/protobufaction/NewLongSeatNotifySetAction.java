/*
 * Sends the sedentary-reminder settings to the watch (on/off plus a start and end time) and
 * reports whether it accepted them. onProtoBufMsgData encodes these fields together with a fixed
 * interval and fixed step bounds. onParserResultData stores and logs the SedentaryReminderPull
 * reply, and getResult reduces it to a success flag.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.util.InnerLog;

public class NewLongSeatNotifySetAction extends BaseE2Action<Boolean> {
	
	private Settings.SedentaryReminderPull result;
	private NewLongSeatNotifySetAction(){}
	private String startTime;
	private String endTime;
	private boolean isOpen;
	public static NewLongSeatNotifySetAction newInstance(boolean isOpen, String startTime, String endTime){
		NewLongSeatNotifySetAction action = new NewLongSeatNotifySetAction();
		action.startTime = startTime;
		action.endTime = endTime;
		action.isOpen = isOpen;
		return action;
	}
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.SedentaryReminderPull.parseFrom(data);
		InnerLog.i("NewLongSeatNotifySetAction >>>"+result);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// Only enable, startTime and endTime come from the caller; every request sends interval 1
		// and step bounds of 20 and 200.
		return Settings.SedentaryReminderPush.newBuilder().setEnable(isOpen)
				.setStartTime(startTime).setEndTime(endTime)
 				.setInterval(1).setMinSteps(20).
					setMaxSteps(200)
					.build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null &&result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SedentaryReminder_VALUE;
	}

}
