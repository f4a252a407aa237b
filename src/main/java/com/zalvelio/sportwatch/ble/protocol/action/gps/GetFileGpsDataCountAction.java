/*
 * Asks the watch for a GPS file's totals and turns the reply into a FileGpsCountDataHolder.
 * newInstance stores two things: the summary holder, whose 7-byte file name code goes into the
 * request, and the newWatch flag, which picks one of two reply layouts in onParserResultData.
 * readyWrite attaches the summary holder to the result. notifyResult adds the flag and reports
 * success with whatever fields were filled, even when no reply matched.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * 请求GPS公里数据 动作
 * 
 */
public class GetFileGpsDataCountAction extends BaseAction<FileGpsCountDataHolder> {

	/**
	 * Summary of the file being asked about; only newInstance sets it, so it must be non-null
	 * before onPrepareBodyData copies its name code.
	 */
	private FileGpsSummaryHolder mHolder;
	private FileGpsCountDataHolder mFileKcalDataHolder = new FileGpsCountDataHolder();
	
	private GetFileGpsDataCountAction() {
		setAction(9);
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		// Byte 1 is sub-code 7, which the reply must echo in its byte 1; bytes 2 to 8 carry the
		// file name code.
		datas[0] = 0x43;
		datas[1] = 7;
		System.arraycopy(mHolder.getFileNameCode(), 0, datas, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] datas) {
		String head = BleUtils.byteArrayToString(datas, 1);
		InnerLog.innerError("countData :" + BleUtils.byteArrayToHexString(datas));
		InnerLog.innerInfo("prefix :" + head);
		
		int dataLen = 0, distance = 0, kcal = 0, totalSecond = 0;
		
		if(isNewWatch){
			int second = 0, minute = 0, hour = 0, maxBpm = 0, avgBpm = 0, firstSteps = 0, lastNotSportSteps = 0;
			// New layout: a 4-byte distance at 2, a 4-byte kcal at 6, seconds, minutes and hours
			// at 10 to 12, a 2-byte record count at 13, then bpm and step bytes at 15 to 18.
			if ("C".equals(head) && datas[1] == 7) {
				distance = ByteUtil.getInt(datas, 2);
				kcal = ByteUtil.getInt(datas, 6);
				second = BleUtils.byte2Int(datas[10]);
				minute = BleUtils.byte2Int(datas[11]);
				hour = BleUtils.byte2Int(datas[12]);
				dataLen = ByteUtil.getShort(datas, 13);
				
				distance &=  0xFFFFFFFF;
				maxBpm = BleUtils.byte2Int(datas[15]);
				avgBpm = BleUtils.byte2Int(datas[16]);
				firstSteps = BleUtils.byte2Int(datas[17]);
				lastNotSportSteps = BleUtils.byte2Int(datas[18]);
				
				mFileKcalDataHolder.setFirstSteps(firstSteps);
				mFileKcalDataHolder.setLastNotSportSteps(lastNotSportSteps);
				
				mFileKcalDataHolder.setAvgBpm(avgBpm);
				mFileKcalDataHolder.setMaxBpm(maxBpm);
				// A raw distance of 655350 or more is treated as 0; any other value is scaled by
				// ten, so 1234 becomes 12340.
				distance = distance >= 655350 ? 0 : distance;
				mFileKcalDataHolder.setDistance(distance * 10);
				// Integer division drops the last digit, so 255 becomes 25.
				mFileKcalDataHolder.setKcal(kcal / 10);
				mFileKcalDataHolder.setDataLen(dataLen);
				
				totalSecond = hour * 60 * 60 + minute * 60 + second;
				// For 1 h 2 min 3 s this gives 3723. A record count of 2880 or more forces 28800
				// whatever the clock says. A zero clock falls back to ten seconds per record, so
				// 100 records give 1000.
				totalSecond = dataLen >= 2880 ? 28800 : (totalSecond == 0 ? dataLen * 10 : totalSecond);
				mFileKcalDataHolder.setTotalSec(totalSecond);//总时间最多8个小时
			}
		}else{
			if ("C".equals(head) && datas[1] == 7) {
				// Old layout: a 2-byte distance at 2, a 4-byte kcal at 4 and a 2-byte record count
				// at 8, with no clock fields.
				distance = ByteUtil.getShort(datas, 2);
				kcal = ByteUtil.getInt(datas, 4);
				dataLen = ByteUtil.getShort(datas, 8);
				
				distance &=  0x0000FFFF;
				// The value 0xFFFF is treated as no distance; any other value is scaled by 100, so
				// 25 becomes 2500.
				distance = distance == 0x0000FFFF ? 0x00000000 : distance;
				mFileKcalDataHolder.setDistance(distance * 100);
				mFileKcalDataHolder.setKcal(kcal / 10);
				mFileKcalDataHolder.setDataLen(dataLen);
				
				// Time here comes only from the record count, at ten seconds per record.
				mFileKcalDataHolder.setTotalSec(dataLen * 10);
			}
		}
		
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		// A reply whose text read here equals FILENAMEERROR, a 13-character string, is rejected
		// before the head check.
		String fileName = BleUtils.byteArrayToString(datas, 13);
		if ("FILENAMEERROR".equals(fileName))
			return false;
		String prefix = BleUtils.byteArrayToString(datas, 1);
		return "C".equals(prefix) && datas[1] == 7;
	}
	
	@Override
	protected void notifyResult() {
		mFileKcalDataHolder.setNewWatch(isNewWatch);
		callbackResultSuccess(mFileKcalDataHolder);
	}

	@Override
	public void readyWrite() {
		mFileKcalDataHolder.setFileNameHolder(mHolder);
	}
	
	private boolean isNewWatch = false;
	public static GetFileGpsDataCountAction newInstance(FileGpsSummaryHolder fileHolder,boolean newWatch) {
		GetFileGpsDataCountAction action = new GetFileGpsDataCountAction();
		action.mHolder = fileHolder;
		action.isNewWatch = newWatch;
		return action;
	}
	
}
