/*
 * Pairs with the watch using a four-digit match code. The request is 'C', two zero bytes, the four
 * digits as raw values 0 to 9 at bytes 3 to 6, and byte 7 set to 1 when syncing. Reply bytes 0, 2
 * and 3 form a status that is compared case-insensitively with COK. The six bytes from offset 8
 * become the UUID that is reported on success. Any other status reports failure. Within one
 * instance the code is created on the first body preparation and reused after that.
 */
package com.zalvelio.sportwatch.ble.protocol.action.impl;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

public class SendMatchUUIDAction extends BaseAction<String> {
	
	private static byte[] codes = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06,
		0x07, 0x08, 0x09,  };

	private String UUID;

	private String matchCode;
	private String result;
	private boolean isSyncing = false;

	public SendMatchUUIDAction(boolean isSyncing) {
		super();
		this.isSyncing = isSyncing;
		setAction(1);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0;
		bodyData[2] = 0;

		byte[] matchInfo = new byte[4];

		// Each of the four digits is drawn uniformly from codes. For example, draws 3, 0, 7, 1
		// give matchCode "3071" and body bytes 03 00 07 01.
		if (TextUtils.isEmpty(matchCode)) {
			StringBuffer cBuf = new StringBuffer();

			for (int i = 0; i < 4; i++) {
				int r = (int) (Math.random() * codes.length);
				int c = codes[r];
				cBuf.append(c);
				matchInfo[i] = (byte) c;
			}
			matchCode = cBuf.toString();
		} else {
			// Each stored character is turned back into its digit. A code shorter than four
			// characters makes substring throw.
			for (int i = 0; i < 4; i++) {
				int c = Integer.parseInt(matchCode.substring(i, i + 1));
				matchInfo[i] = (byte) c;
			}
		}

		// 拷贝匹配码内容
		System.arraycopy(matchInfo, 0, bodyData, 3, matchInfo.length);

		if (isSyncing) {
			bodyData[7] = 1;
		}
		InnerLog.i("code :" + matchCode);
	}

	@Override
	public void onParserResultData(byte[] responseData) {
		// Byte 1 is left out of the status, so a reply of 'C', any byte, 'O', 'K' yields COK.
		byte[] line = new byte[] { responseData[0], responseData[2],
				responseData[3] };
		// 设置匹配结果
		result = new String(line);
		byte[] data1 = new byte[6];
		// The UUID comes from bytes 8 to 13, so the reply needs at least 14 bytes.
		System.arraycopy(responseData, 8, data1, 0, data1.length);
		InnerLog.i("-----onParserResultData----:" + "  b2s = "
				+ BleUtils.byteArrayToStringForPrint(data1, data1.length));
		UUID = new String(data1);
	}

	@Override
	public boolean isValidResultCode(byte[] resultCode) {
		return resultCode[0] == 'C';
	}

	@Override
	protected void notifyResult() {
		InnerLog.i("-----SendMatchCodeAction----:" + "");
		InnerLog.e("notifyResult result:" + result +",callback :" + "COK".equalsIgnoreCase(result) + ", UUID = " + UUID);
		if (("COK").equalsIgnoreCase(result)) {
			callbackResultSuccess(UUID);
		} else {
			callbackResultFail();
		}
	}

}
