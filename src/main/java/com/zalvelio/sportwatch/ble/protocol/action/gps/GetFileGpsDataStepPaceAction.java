/*
 * Asks the watch for a GPS file's step and pace figures with sub-code 8 and wraps the reply in a
 * GpsStepPaceInfo tied to the same summary holder. onParserResultData builds the info only when
 * the reply head is "C" and byte 1 echoes sub-code 8. If that never happens, notifyResult reports
 * failure.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsStepPaceInfo;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * 获取步长数据
 * 
 *
 */
public class GetFileGpsDataStepPaceAction extends BaseAction<GpsStepPaceInfo> {

	private FileGpsSummaryHolder mHolder;
	private GpsStepPaceInfo mGpsStepPaceInfo;
	
	private GetFileGpsDataStepPaceAction() {
		setAction(9);
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		datas[1] = 8;
		System.arraycopy(mHolder.getFileNameCode(), 0, datas, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] datas) {
		String head = BleUtils.byteArrayToString(datas, 1);
		InnerLog.innerError("countData :" + BleUtils.byteArrayToStringForPrint(datas, datas.length));
		InnerLog.innerInfo("prefix :" + head);
		
		
		// Layout: a 4-byte time at 2, a 2-byte speed at 6 that is scaled by 100, then four digit
		// bytes at 8 to 11 that make up the pace.
		if ("C".equals(head) && datas[1] == 8) {
			int time = ByteUtil.getInt(datas, 2);
			int speed = ByteUtil.getShort(datas, 6) * 100;
			// Each pace digit is its byte minus 0x30, clamped at zero, so any byte below 0x30
			// counts as 0.
			int tm = BleUtils.byte2Int(datas[8]) - 0x30;
			int m = BleUtils.byte2Int(datas[9]) - 0x30;
			int ts = BleUtils.byte2Int(datas[10]) - 0x30;
			int s = BleUtils.byte2Int(datas[11]) - 0x30;
			tm = Math.max(0, tm);
			m = Math.max(0, m);
			ts = Math.max(0, ts);
			s = Math.max(0, s);
			
			// The digits form minutes and seconds; digits 0, 5, 3, 0 give 5 * 60 + 30 = 330
			// seconds.
			int pace = (tm * 10 + m) * 60 + ts * 10 + s;
			InnerLog.e("GetFileGpsDataStepPaceAction date :" + mHolder.getFileDate());
			InnerLog.e("GetFileGpsDataStepPaceAction countData :" + BleUtils.byteArrayToStringForPrint(datas, datas.length));
			InnerLog.e("GetFileGpsDataStepPaceAction speed :" + speed + ",tm :" +tm+",m :"+m+",ts :"+ts+",s :"+s + ", pace :" + pace);
			mGpsStepPaceInfo = new GpsStepPaceInfo(time, speed, pace, mHolder);
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		String fileName = BleUtils.byteArrayToString(datas, 13);
		if ("FILENAMEERROR".equals(fileName))
			return false;
		String prefix = BleUtils.byteArrayToString(datas, 1);
		return "C".equals(prefix) && datas[1] == 8;
	}
	
	@Override
	protected void notifyResult() {
		// Stays null unless a matching reply was parsed, and then the caller gets a failure
		// callback.
		if (mGpsStepPaceInfo != null) 
			callbackResultSuccess(mGpsStepPaceInfo);
		else
			callbackResultFail();
	}

	@Override
	public void readyWrite() {
	}
	
	public static GetFileGpsDataStepPaceAction newInstance(FileGpsSummaryHolder fileHolder) {
		GetFileGpsDataStepPaceAction action = new GetFileGpsDataStepPaceAction();
		action.mHolder = fileHolder;
		return action;
	}
	
}
