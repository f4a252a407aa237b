/*
 * Forwards a ready-made SetIndicatorDataPush to the watch unchanged and reports whether the watch
 * accepted it. The caller builds the whole message, and this action only serializes it. It then
 * parses the SetIndicatorDataPull reply and reduces it to its success flag, which is false while
 * no reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;

public class NewSetIndicatorDataAction extends BaseE2Action<Boolean> {
	
	private Settings.SetIndicatorDataPull result;
	private Settings.SetIndicatorDataPush data;
	private NewSetIndicatorDataAction(){}
	public static NewSetIndicatorDataAction newInstance(Settings.SetIndicatorDataPush data){
		NewSetIndicatorDataAction action = new NewSetIndicatorDataAction();
		action.data = data;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.SetIndicatorDataPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		return data.toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SetIndicatorData_VALUE;
	}

}
