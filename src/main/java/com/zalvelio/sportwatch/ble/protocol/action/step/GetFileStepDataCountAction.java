/*
 * Fetches the distance and calorie totals of one step file. The request is 'C' plus 0x07 or 0x17,
 * depending on isSseries, followed by the file's five-byte name code. Only a reply whose first two
 * bytes match that pair is accepted. readyWrite attaches the summary holder to the result before
 * sending. notifyResult delivers the result whether or not a reply was parsed, and the success
 * flag tells the two cases apart.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * @ClassName: GetFileStepDataCountAction
 * @Description: 获取文件夹下的运动文件的里程和卡路里
 * 
 */
public class GetFileStepDataCountAction extends BaseAction<FileStepCountDataHolder> {
	private FileStepCountDataHolder mFileKcalDataHolder;
	private FileStepSummaryHolder mHolder;
	private boolean isSseries = false;

	private GetFileStepDataCountAction() {
		setAction(9);
		mFileKcalDataHolder = new FileStepCountDataHolder();
	}

	public static GetFileStepDataCountAction newInstance(FileStepSummaryHolder mHolder, boolean isSseries) {
		GetFileStepDataCountAction action = new GetFileStepDataCountAction();
		action.mHolder = mHolder;
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = isSseries ? (byte) 0x07 : (byte) 0x17;
		System.arraycopy(mHolder.getFileNameCode(), 0, wBuffer, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		String prefix = BleUtils.byteArrayToString(rBuffer, 1);
		InnerLog.innerInfo("prefix :" + prefix);
		if ("C".equals(prefix)) {
			// The 16-bit distance is read as unsigned and multiplied by 100: a raw value of 16 is
			// stored as 1600.
			int dis = ByteUtil.getShort(rBuffer, 2) & 0xFFFF;
			// The calorie int at offset 4 is stored unchanged.
			int kcal = ByteUtil.getInt(rBuffer, 4);
			mFileKcalDataHolder.setDistance(dis * 100);
			mFileKcalDataHolder.setKcal(kcal);
			mFileKcalDataHolder.setSuccess(true);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] rBuffer) {
		if ("FILENAMEERROR".equals(BleUtils.byteArrayToString(rBuffer, 13))) {
			return false;
		}
		String prefix = BleUtils.byteArrayToString(rBuffer, 1);
		return isSseries ? ("C".equals(prefix) && rBuffer[1] == 0x07) : ("C".equals(prefix) && rBuffer[1] == 0x17);
	}

	@Override
	public void readyWrite() {
		mFileKcalDataHolder.setFileStepSummaryHolder(mHolder);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mFileKcalDataHolder);
	}
}
