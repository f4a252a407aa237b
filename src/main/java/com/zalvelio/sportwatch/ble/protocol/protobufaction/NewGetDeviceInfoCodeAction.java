/*
 * Builds a device-info request in which only the fast flag varies, and keeps the parsed reply for
 * the caller. The factory is the only way to make an instance, so openFast always holds the
 * caller's value. result stays null until a reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.ProType;

/**
 * Asks the watch for its device info and sets the fast-sync flag; the reply itself is the result.
 */
public class NewGetDeviceInfoCodeAction extends BaseE2Action<DeviceInfo.DeviceInfoPull> {

	private DeviceInfo.DeviceInfoPull result;
	private boolean openFast = false;

	private NewGetDeviceInfoCodeAction(){
	}

	public static NewGetDeviceInfoCodeAction newInstanceForSync(boolean fast){
		NewGetDeviceInfoCodeAction action = new NewGetDeviceInfoCodeAction();
		action.openFast = fast;
		return action;
	}

	@Override
	public void onParserResultData(byte[] data) throws Exception {
		// If the bytes are malformed, parseFrom throws and result keeps its previous value.
		result = DeviceInfo.DeviceInfoPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		return DeviceInfo.DeviceInfoPush.newBuilder().setOnlyReturnType(false).setIsFast(openFast).build().toByteArray();
	}

	@Override
	protected DeviceInfo.DeviceInfoPull getResult() {
		return result;
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.DeviceInfo_VALUE;
	}

}
