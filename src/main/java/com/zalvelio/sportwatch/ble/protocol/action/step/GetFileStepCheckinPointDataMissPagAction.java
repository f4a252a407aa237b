/*
 * Requests a resend of specific checkpoint packets and gathers the replies. newInstance limits the
 * requested range to 18 consecutive indexes and records how many it expects. onPrepareBodyData
 * writes 'C' 0x06 followed by each index, and each "P" reply becomes a FileStepCheckinHolder keyed
 * by its index. mergeMisPkg builds the same kind of request from any list of indexes, which is how
 * GetFileStepCheckinPointDataAction uses it.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: GetFileStepCheckinPointDataMissPagAction
 * @Description: 丢包处理action
 * 
 */
public class GetFileStepCheckinPointDataMissPagAction extends BaseAction<Map<String, FileStepCheckinHolder>> {
	private int missPackageSum; // 丢包个数
	private Map<String, FileStepCheckinHolder> mData = new HashMap<String, FileStepCheckinHolder>();
	private int packageSum = 0;
	private int startMissPackageIndex = 0;
	private int endMissPackageIndex = 0;

	protected GetFileStepCheckinPointDataMissPagAction() {
		setAction(7);
	}

	public static GetFileStepCheckinPointDataMissPagAction newInstance(int startMissPackageIndex, int endMissPackageIndex) {
		GetFileStepCheckinPointDataMissPagAction action = new GetFileStepCheckinPointDataMissPagAction();
		// The range is clamped: start 3 and end 40 become end 20, so missPackageSum is 20 - 3 + 1
		// = 18, which fills bytes 2 to 19 of the request.
		if (endMissPackageIndex - startMissPackageIndex > 17) {
			endMissPackageIndex = startMissPackageIndex + 17;
		}
		action.startMissPackageIndex = startMissPackageIndex;
		action.endMissPackageIndex = endMissPackageIndex;

		action.missPackageSum = endMissPackageIndex - startMissPackageIndex + 1;
		return action;
	}

	public byte[] mergeMisPkg(byte[] misStepPkg) {
		// misStepPkg is copied from byte 2, so it must be at most 18 bytes long or
		// System.arraycopy throws IndexOutOfBoundsException.
		byte[] wBuffer = new byte[20];
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = (byte) 0x06;
		System.arraycopy(misStepPkg, 0, wBuffer, 2, misStepPkg.length);
		return wBuffer;
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = (byte) 0x06;
		for (int i = startMissPackageIndex; i <= endMissPackageIndex; i++) {
			wBuffer[2 + i - startMissPackageIndex] = (byte) (i);
		}
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {

		if ("P".equals(BleUtils.byteArrayToString(rBuffer, 1))) {
			// Counts every "P" reply, duplicates included; completion is judged by the map size
			// instead, where a repeated index overwrites its entry.
			packageSum++;
			FileStepCheckinHolder holder = new FileStepCheckinHolder();
			int index = BleUtils.byteToHexInt(rBuffer[1]);
			holder.setPackageNo(index);
			if ("ff".equals(BleUtils.byteToHexString(rBuffer[2]))) { // 全FF
				holder.setHasData(false);
			} else {
				holder.setHasData(true);
				holder.setStartTime(getTime(rBuffer, 2));
				holder.setEndTime(getTime(rBuffer, 5));
				holder.setStep(ByteUtil.getInt(rBuffer, 8));
			}
			mData.put(index + "", holder);
			InnerLog.innerInfo("packageSum :" + packageSum);
		}else if ("FILENAMEERROR".equals(BleUtils.byteArrayToString(rBuffer, 13))) {
			callbackResultFail();
		}
	}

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
		return true;
	}

	@Override
	protected boolean isGoon() {
		// Finishes once as many distinct packages as requested have arrived.
		return mData.size() < missPackageSum;
	}

	@Override
	public void readyWrite() {
		// Only the counter is reset here; entries already in mData stay.
		packageSum = 0;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mData);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
