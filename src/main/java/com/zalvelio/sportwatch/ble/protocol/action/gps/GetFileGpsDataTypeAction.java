/*
 * Asks the watch for the type of a GPS file. It sends sub-code 9 with the file's 7-byte name code
 * and wraps the type byte from the reply in a GpsTypeInfo. notifyResult reports failure when no
 * reply with head "C" and sub-code 9 was parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsTypeInfo;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * 获取GPS类型相关动作
 * 
 *
 */
public class GetFileGpsDataTypeAction extends BaseAction<GpsTypeInfo> {

	private FileGpsSummaryHolder mHolder;
	private GpsTypeInfo mGpsTypeInfo;
	
	private GetFileGpsDataTypeAction() {
		setAction(9);
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		datas[1] = 9;
		System.arraycopy(mHolder.getFileNameCode(), 0, datas, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] datas) {
		String head = BleUtils.byteArrayToString(datas, 1);
		InnerLog.innerError("countData :" + BleUtils.byteArrayToStringForPrint(datas,datas.length));
		InnerLog.innerInfo("prefix :" + head);
		
		if ("C".equals(head) && datas[1] == 9) {
			// The type sits at byte 9; this action reads no other payload byte of the reply.
			int type = BleUtils.byte2Int(datas[9]);
			mGpsTypeInfo = new GpsTypeInfo(type, mHolder);
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		String fileName = BleUtils.byteArrayToString(datas, 13);
		if ("FILENAMEERROR".equals(fileName))
			return false;
		String prefix = BleUtils.byteArrayToString(datas, 1);
		return "C".equals(prefix) && datas[1] == 9;
	}
	
	@Override
	protected void notifyResult() {
		// Null means no matching reply was parsed, so the caller gets a failure instead of a type.
		if (mGpsTypeInfo != null)
			callbackResultSuccess(mGpsTypeInfo);
		else
			callbackResultFail();
	}

	@Override
	public void readyWrite() {
	}
	
	public static GetFileGpsDataTypeAction newInstance(FileGpsSummaryHolder fileHolder) {
		GetFileGpsDataTypeAction action = new GetFileGpsDataTypeAction();
		action.mHolder = fileHolder;
		return action;
	}
	
}
