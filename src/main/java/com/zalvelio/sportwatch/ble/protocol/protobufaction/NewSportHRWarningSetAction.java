/*
 * Sends the enable flag and both heart-rate bounds in one settings message, then reduces the
 * parsed reply to a boolean. The private constructor leaves newInstance as the only way to set the
 * three values.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;

/**
 * Sets the low and high heart-rate warning. The result is true only when the reply reports
 * success.
 */
public class NewSportHRWarningSetAction extends BaseE2Action<Boolean> {

	private Settings.LowHighReminderPull result;
	private boolean enable;
	private int minHr;
	private int maxHr;

	private NewSportHRWarningSetAction(){}

	public static NewSportHRWarningSetAction newInstance(boolean enable, int minHr, int maxHr){
		NewSportHRWarningSetAction action = new NewSportHRWarningSetAction();
		action.enable = enable;
		action.minHr = minHr;
		action.maxHr = maxHr;
		return action;
	}

	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.LowHighReminderPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// minHr and maxHr go into the message as given; nothing here orders them or checks their
		// range.
		return Settings.LowHighReminderPush.newBuilder().setEnable(enable).setMinHr(minHr).setMaxHr(maxHr).build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		// Before any reply has been parsed, result is null and this returns false, never a null
		// Boolean.
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.LowHighReminder_VALUE;
	}

}
