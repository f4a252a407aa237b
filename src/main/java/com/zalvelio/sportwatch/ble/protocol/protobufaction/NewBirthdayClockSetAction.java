/*
 * Serialises a protobuf push message from the switch and time in onProtoBufMsgData. It parses the
 * reply bytes into the matching pull message, and getResult reduces that message to a Boolean.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;

/**
 * Sets the birthday reminder. The result is true only when the reply reports success.
 */
public class NewBirthdayClockSetAction extends BaseE2Action<Boolean> {

	/**
	 * Stays null until a reply has been parsed, in which case getResult gives false.
	 */
	private Settings.BirthdayReminderPull result;
	private boolean enable;
	private String time;

	private NewBirthdayClockSetAction(){}

	/**
	 * time is "MMddHHmm", sent as given.
	 */
	public static NewBirthdayClockSetAction newInstance(boolean enable, String time){
		NewBirthdayClockSetAction action = new NewBirthdayClockSetAction();
		action.enable = enable;
		action.time = time;
		return action;
	}

	@Override
	public void onParserResultData(byte[] data) throws Exception {
		// A parse failure leaves result unset: parseFrom throws on malformed bytes, and the
		// exception leaves this method through its throws clause.
		result = Settings.BirthdayReminderPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		return Settings.BirthdayReminderPush.newBuilder().setEnable(enable).setTime(time).build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		// The int number of the BirthdayReminder entry in the generated ProType.CMD enum. It tags
		// the message type.
		return ProType.CMD.BirthdayReminder_VALUE;
	}

}
