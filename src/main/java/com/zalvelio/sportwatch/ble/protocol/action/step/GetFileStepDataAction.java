/*
 * Downloads the contents of one step file as up to 80 numbered "P" packets. The request carries
 * the file's name code and a command byte that depends on isSseries. Each new packet index stores
 * bytes 2 onward as a list of ints in FileStepDataHolder, and packageSum mirrors how many distinct
 * indexes are held. On a timeout, or once all 80 packets are in, callbackToSecondTimeout writes a
 * resend request for absent indexes or, if none are absent, takes the base path. notifyResult then
 * attaches the summary holder to the data.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GetFileStepDataAction
 * @Description: 获取文件夹下的运动文件
 * 
 */
public class GetFileStepDataAction extends BaseAction<FileStepDataHolder> {
	private FileStepDataHolder mFileDataHolder;
	private FileStepSummaryHolder mHolder;
	private int packageSum = 0;
	private boolean isSseries = false;
	private final int MAX_PAGE = 80; // 最大的信息包数量
	private int retry = 0;
	private byte[] lastMisData;

	private GetFileStepDataAction() {
		setAction(4);
		mFileDataHolder = new FileStepDataHolder();
	}

	public static GetFileStepDataAction newInstance(FileStepSummaryHolder mHolder, boolean isSseries) {
		GetFileStepDataAction action = new GetFileStepDataAction();
		action.mHolder = mHolder;
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = isSseries ? (byte) 0x02 : (byte) 0x12;
		System.arraycopy(mHolder.getFileNameCode(), 0, wBuffer, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		String prefix = BleUtils.byteArrayToString(rBuffer, 1);
		InnerLog.innerInfo("prefix :" + prefix);
		if ("P".equals(prefix)) {
			int index = BleUtils.byteToHexInt(rBuffer[1]);
			if (!mFileDataHolder.containPackageNo(index + "")) {
				List<Integer> list = new ArrayList<Integer>(18);
				for (int i = 2; i < rBuffer.length; i++) {
					list.add(BleUtils.byteToHexInt(rBuffer[i]));
				}
				mFileDataHolder.addSinglePackage(index + "", list);
				packageSum = mFileDataHolder.getReviceMap().size();
				InnerLog.innerInfo("packageSum :" + packageSum + ", packageNo:" + index);
				// Progress is a percentage of 80 packets: 40 distinct packets give 40 * 100 / 80 =
				// 50.
				callbackProgressChanged(packageSum * 100 / MAX_PAGE);
			}
		}

		// Reaching 80 runs the missing-packet check at once; it finds none and takes the base path
		// without waiting for a timeout.
		if (packageSum == MAX_PAGE) {
			callbackToSecondTimeout();
		}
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
		// Collects at most 18 absent indexes in ascending order, which is the room left in a
		// 20-byte request after its two header bytes.
		for (int i = 0; i < MAX_PAGE; i++) {
			List<Integer> data = mFileDataHolder.getReviceMap().get(i + "");
			if (data == null) {
				InnerLog.innerError("misStepPkg :" + i);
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
			byte[] misData = GetFileStepDataMissPagActionUtils.mergeMisPkg(isSseries, misStepPkg);

			// From the fifth consecutive resend on, retry exceeds 3. If this request matches the
			// previous one byte for byte, the download fails; otherwise the counter restarts at 0
			// and becomes 1 after this write.
			if (lastMisData != null && retry > 3) {
				int diff = 0;
				for (int i = 0; i < lastMisData.length; i++) {
					if (misData[i] != lastMisData[i]) {
						diff++;
					}
				}
				if (diff == 0) {
					InnerLog.innerError("misStepPkg retry :" + retry + ", fail");
					callbackResultFail();
					return;
				} else {
					retry = 0;
				}
			}
			// A copy of the request is kept so that the next timeout can compare against it.
			lastMisData = new byte[misData.length];
			System.arraycopy(misData, 0, lastMisData, 0, misData.length);

			// 发现丢包以后写入丢包处理指令
			writeChildAction(misData);
			retry++;
		}
	}

	@Override
	protected boolean isGoon() {
		boolean b = packageSum < MAX_PAGE;
		if (!b) {
			InnerLog.innerInfo("isGoon :" + b);
		}
		return b;
	}

	@Override
	public void readyWrite() {
		packageSum = 0;
		mFileDataHolder.clear();
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		mFileDataHolder.setFileStepSummaryHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
