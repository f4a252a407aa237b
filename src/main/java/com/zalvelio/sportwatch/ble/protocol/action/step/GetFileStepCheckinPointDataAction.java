/*
 * Collects the per-checkpoint records of one step file, which the watch sends as up to 30 numbered
 * "P" packets. The request carries the file's five-byte name code, and each new packet index
 * becomes one FileStepCheckinHolder in mCheckinData. On timeout the action lists up to 18 absent
 * indexes and writes a resend request built by
 * GetFileStepCheckinPointDataMissPagAction.mergeMisPkg; when none are absent it falls back to the
 * base timeout handling. readyWrite clears the map so that a rerun starts empty.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: GetFileStepCheckinPointDataAction
 * @Description: 获取每个打卡点的详细数据
 * 
 */
public class GetFileStepCheckinPointDataAction extends BaseAction<Map<String, FileStepCheckinHolder>> {
	/**
	 * The key is the packet index as a decimal string, so a repeated packet is ignored rather than
	 * replacing the first copy.
	 */
	private Map<String, FileStepCheckinHolder> mCheckinData = new HashMap<String, FileStepCheckinHolder>();
	private FileStepSummaryHolder mHolder;
	private int packageSum = 0;
	private final int MAX_PAGE = 30; // 最大的信息包数量

	private GetFileStepCheckinPointDataAction() {
		setAction(8);
	}

	public static GetFileStepCheckinPointDataAction newInstance(FileStepSummaryHolder mHolder) {
		GetFileStepCheckinPointDataAction action = new GetFileStepCheckinPointDataAction();
		action.mHolder = mHolder;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = 0x05;
		System.arraycopy(mHolder.getFileNameCode(), 0, wBuffer, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		String prefix = BleUtils.byteArrayToString(rBuffer, 1);
		InnerLog.innerInfo("prefix :" + prefix);
		if ("P".equals(prefix)) {
			int index = BleUtils.byte2Int(rBuffer[1]); //下标
			if (!mCheckinData.containsKey(index + "")) {
				FileStepCheckinHolder holder = new FileStepCheckinHolder();
				holder.setPackageNo(index);
				// A slot whose byte 2 reads "ff" holds no checkpoint and is stored only as an
				// empty marker.
				if ("ff".equals(BleUtils.byteToHexString(rBuffer[2]))) { // 全FF
					holder.setHasData(false);
				} else {
					holder.setHasData(true);
					holder.setStartTime(getTime(rBuffer, 2));
					holder.setEndTime(getTime(rBuffer, 5));
					holder.setStep(ByteUtil.getInt(rBuffer, 8));
				}
				mCheckinData.put(index + "", holder);
				packageSum = mCheckinData.size();
				InnerLog.innerInfo("packageSum :" + packageSum);
				// Progress is a percentage of 30 packets using integer division: 12 packets give
				// 12 * 100 / 30 = 40.
				callbackProgressChanged(packageSum * 100 / MAX_PAGE);
			}
		}
	}

	/**
	 * Formats three bytes starting at index as a six-digit hhmmss string, padding each part to two
	 * digits: bytes 7, 5 and 30 give "070530".
	 */
	private String getTime(byte[] rBuffer, int index) {
		StringBuffer sb = new StringBuffer();
		int hour = BleUtils.byte2Int(rBuffer[index]);
		if (hour < 10) {
			sb.append("0");
		}
		sb.append(hour);
		int min = BleUtils.byte2Int(rBuffer[index + 1]);
		if (min < 10) {
			sb.append("0");
		}
		sb.append(min);
		int sec = BleUtils.byte2Int(rBuffer[index + 2]);
		if (sec < 10) {
			sb.append("0");
		}
		sb.append(sec);
		return sb.toString();
	}
	
	@Override
	public boolean isValidResultCode(byte[] rBuffer) {
		if ("FILENAMEERROR".equals(BleUtils.byteArrayToString(rBuffer, 13))) {
			return false;
		}
		return "P".equals(BleUtils.byteArrayToString(rBuffer, 1));
	}

	@Override
	public void callbackToSecondTimeout() {
		byte[] misStepPkg = new byte[18];
		int kk = 0;
		// Scans indexes 0 to 29 in order and stops at 18, because the resend request has room for
		// only 18 indexes after its two header bytes.
		for (int i = 0; i < MAX_PAGE; i++) {
			if (!mCheckinData.containsKey(i + "")) {
				misStepPkg[kk] = BleUtils.int2Byte(i);
				kk++;
			}
			if (kk >= 18) {
				break;
			}
		}

		if (kk == 0) {
			super.callbackToSecondTimeout();
		} else {
			byte[] misData = new GetFileStepCheckinPointDataMissPagAction().mergeMisPkg(misStepPkg);
			// 发现丢包以后写入丢包处理指令
			writeChildAction(misData);
		}
	}

	@Override
	protected boolean isGoon() {
		return packageSum < MAX_PAGE;
	}

	@Override
	public void readyWrite() {
		packageSum = 0;
		mCheckinData.clear();
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mCheckinData);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
