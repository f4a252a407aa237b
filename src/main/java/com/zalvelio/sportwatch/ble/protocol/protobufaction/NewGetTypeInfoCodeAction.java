/*
 * Requests device info from the watch, optionally sending a freshly generated four-digit pairing
 * code or a fast flag. Each factory sets at most one of code and openFast, and onProtoBufMsgData
 * builds the DeviceInfoPush from them. Once a DeviceInfoPull reply has been parsed, getResult
 * hands back the code that was sent rather than any field of the reply.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import android.text.TextUtils;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.ProType;

import java.security.SecureRandom;

public class NewGetTypeInfoCodeAction extends BaseE2Action<String> {
	
	private static final SecureRandom RANDOM = new SecureRandom();
	private DeviceInfo.DeviceInfoPull result;
	/**
	 * Stays empty unless newInstance(true) fills it, and an empty code leaves the pair code unset
	 * in the request.
	 */
	private String code = "";
	private boolean openFast = false;

	
	private NewGetTypeInfoCodeAction(){
	}
	
	public static NewGetTypeInfoCodeAction newInstance(boolean createCode){
		NewGetTypeInfoCodeAction action = new NewGetTypeInfoCodeAction();

		if(createCode){
			// four random digits used as the pairing code
			StringBuilder builder = new StringBuilder();
			// Each of the four characters is drawn uniformly from allNum, giving a code such as
			// "0493"; leading zeros are kept because the code is a string.
			for (int i = 0; i < 4; i++)
				builder.append(allNum.charAt(RANDOM.nextInt(allNum.length())));
			action.code = builder.toString();
		}
		return action;
	}

	public static NewGetTypeInfoCodeAction newInstanceForSync(boolean fast){
		NewGetTypeInfoCodeAction action = new NewGetTypeInfoCodeAction();
		action.openFast = fast;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = DeviceInfo.DeviceInfoPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		DeviceInfo.DeviceInfoPush.Builder builder = DeviceInfo.DeviceInfoPush.newBuilder().setOnlyReturnType(false);
		if (!TextUtils.isEmpty(code)) {
			builder.setPairCode(code);
		}
		return builder.setIsFast(openFast).build().toByteArray();
	}
	
	private static String allNum = "0123456789";
	@Override
	protected String getResult() {
		// Returns null before a reply is parsed; afterwards it returns code, which is "" when no
		// code was generated.
		return result!=null?code:null;
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.DeviceInfo_VALUE;
	}
	

}
