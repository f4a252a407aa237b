/*
 * Asks the watch for one extra figure of a GPS file, chosen by actionType: average pace with
 * sub-code 8, or sport type with sub-code 9. The same actionType picks the request sub-code, the
 * reply check and the parse branch, so all three stay in step. Results land in a
 * FileGpsCountDataHolder, which readyWrite ties to the summary holder. notifyResult always reports
 * success, leaving the field unset if no reply matched.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * 请求GPS其它数据 动作
 * 
 */
public class GetFileGpsOtherDataAction extends BaseAction<FileGpsCountDataHolder> {

	private FileGpsSummaryHolder mHolder;
	private FileGpsCountDataHolder mFileKcalDataHolder = new FileGpsCountDataHolder();
	/**
	 * Defaults to average pace, but newInstance always overwrites it with the value passed in.
	 */
	private String actionType = GET_AVG_PACE;
	
	private GetFileGpsOtherDataAction() {
		setAction(10);
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		InnerLog.innerInfo("获取行为 == actionType :" + actionType);
		datas[0] = 0x43;
		// Any actionType other than GET_AVG_PACE sends sub-code 9.
		datas[1] = GET_AVG_PACE.equals(actionType) ? (byte) 8 : (byte) 9;
		System.arraycopy(mHolder.getFileNameCode(), 0, datas, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] datas) {
		String head = BleUtils.byteArrayToString(datas, 1);
		InnerLog.innerError("countData :" + BleUtils.byteArrayToHexString(datas));
		InnerLog.innerInfo("prefix :" + head + ",actionType = " + actionType);
		
		if (GET_AVG_PACE.equals(actionType)) {
			if ("C".equals(head) && datas[1] == 8) {
				int tm = BleUtils.byte2Int(datas[8]) - 0x30;
				int m = BleUtils.byte2Int(datas[9]) - 0x30;
				int ts = BleUtils.byte2Int(datas[10]) - 0x30;
				int s = BleUtils.byte2Int(datas[11]) - 0x30;
				tm = Math.max(0, tm);
				m = Math.max(0, m);
				ts = Math.max(0, ts);
				s = Math.max(0, s);
				
				// Same minute and second digits as the step pace reply; digits 1, 2, 0, 5 give 12
				// * 60 + 5 = 725 seconds.
				int paceSecond = (tm * 10 + m) * 60 + ts * 10 + s;
				InnerLog.innerInfo("paceSecond :" + paceSecond);
				mFileKcalDataHolder.setAvgPace(paceSecond);
			}
		} else if (GET_SPORT_TYPE.equals(actionType)) {
			if ("C".equals(head) && datas[1] == 9) {
				// The raw signed byte is stored, so values above 0x7F arrive negative.
				byte sportType = datas[9];
				mFileKcalDataHolder.setSportType(sportType);
				InnerLog.innerInfo("sportType :" + sportType);
			}
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		String fileName = BleUtils.byteArrayToString(datas, 13);
		if ("FILENAMEERROR".equals(fileName))
			return false;
		String prefix = BleUtils.byteArrayToString(datas, 1);
		// An actionType that matches neither constant accepts no reply at all.
		return (GET_AVG_PACE.equals(actionType) && "C".equals(prefix) && datas[1] == 8) ||
				(GET_SPORT_TYPE.equals(actionType) && "C".equals(prefix) && datas[1] == 9);
	}
	
	
	@Override
	public void readyWrite() {
		mFileKcalDataHolder.setFileNameHolder(mHolder);
	}
	
	@Override
	protected void notifyResult() {
		InnerLog.innerInfo("notifyResult : mFileKcalDataHolder = " + mFileKcalDataHolder);
		callbackResultSuccess(mFileKcalDataHolder);
	}
	
	public static final String GET_AVG_PACE = "get_avg_pace";
	public static final String GET_SPORT_TYPE = "get_sport_type";
	
	public static GetFileGpsOtherDataAction newInstance(FileGpsSummaryHolder mHolder, String actionType) {
		GetFileGpsOtherDataAction action = new GetFileGpsOtherDataAction();
		action.actionType = actionType;
		action.mHolder = mHolder;
		return action;
	}
	
}
