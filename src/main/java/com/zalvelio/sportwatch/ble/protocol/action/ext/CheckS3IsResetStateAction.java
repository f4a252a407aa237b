/*
 * Sends action 0x02 with body 0x43 0x00 and reports true only when the reply names the S3 code and
 * carries the status "PR". Otherwise the result stays at its initial false.
 */
package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

public class CheckS3IsResetStateAction extends BaseAction<Boolean>{

	private boolean result = false;
	
	public CheckS3IsResetStateAction(){
		setAction(0x02);
	}
	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 0x43;
		bodyData[1] = 0x00;
	}

	@Override
	public void onParserResultData(byte[] bodyData) {
		// Builds the code from four text bytes followed by four bytes each appended as unpadded
		// hex. For example, "EZON" followed by 0x00, 0x00, 0x00, 0x02 gives "EZON0002", which
		// matches WATCH_S3. A byte above 0x7F sign-extends and yields a long "ffffff.." string
		// that matches no code.
		byte[] watchByte = new byte[4];
		System.arraycopy(bodyData, 0, watchByte, 0, 4);
		StringBuffer watchSb = new StringBuffer();
		watchSb.append(new String(watchByte));
		watchSb.append(Integer.toHexString(bodyData[4]));
		watchSb.append(Integer.toHexString(bodyData[5]));
		watchSb.append(Integer.toHexString(bodyData[6]));
		watchSb.append(Integer.toHexString(bodyData[7]));
		
		StringBuffer resultSb = new StringBuffer();
		resultSb.append(BleUtils.byteArrayToString(bodyData, 8, 2));
		InnerLog.innerError("CheckS3IsResetStateAction result :" + resultSb.toString() + ", watchSb:" + watchSb);
		if("PR".equals(resultSb.toString()) && watchSb.toString().equals(WatchTypeHolder.WATCH_S3)) {
			result = true;
		}
	}

	@Override
	public boolean isValidResultCode(byte[] bodyData) {
		// Accepts every reply, so parsing always runs, and a non-matching reply simply leaves the
		// result false.
		return true;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(result);
	}

}
