/*
 * Requests one day's stored heart-rate file from the watch and collects the reply packages by
 * index, reporting progress as each new package arrives. Once all 80 are in, it calls
 * callbackToSecondTimeout. notifyResult then fails if any package is missing, or otherwise appends
 * 24 hourly means and returns the holder. readyWrite empties the holder first, so each send starts
 * from nothing.
 */
package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取某天心率保存文件数据
 * One value a minute, 1440 a day, arrive as 80 "P" packages of 18 values; the hourly means of the
 * valid values are added once all are in.
 */
public class GetFileBPMDataAction extends BaseAction<FileBPMDataHolder> {

	private FileBPMNameHolder mHolder;
	private FileBPMDataHolder mFileDataHolder = new FileBPMDataHolder();
	private final int MAX_PAGE = 80;

	private GetFileBPMDataAction() {
		setAction(0x04);
	}

	public static GetFileBPMDataAction newInstance(FileBPMNameHolder mHolder) {
		GetFileBPMDataAction action = new GetFileBPMDataAction();
		action.mHolder = mHolder;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		// Subcode 0x22 sits between the list (0x21) and the range (0x25) requests.
		body[0] = 0x43;
		body[1] = 0x22;
		// Copies five bytes of the file name code after the two header bytes. The body must
		// therefore be at least 7 bytes long, and the code at least 5.
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] result) {
		if ("P".equals(BleUtils.byteArrayToString(result, 1))) {
			// The package index is the second byte. A repeated index, or one of 80 or more, is
			// dropped, so a resent package neither overwrites data nor counts twice toward
			// progress.
			int index = BleUtils.byteToHexInt(result[1]);
			if (index < MAX_PAGE && !mFileDataHolder.containPackageNo(index + "")) {
				List<Integer> list = new ArrayList<Integer>(18);
				// Bytes 2 to 19 hold the 18 values, so a package shorter than 20 bytes would throw
				// here.
				for (int i = 2; i < 20; i++) {
					list.add(BleUtils.byteToHexInt(result[i]));
				}
				mFileDataHolder.addSinglePackage(index + "", list);
				// Progress uses integer division: 40 distinct packages give 40*100/80 = 50, and 1
				// package gives 1.
				callbackProgressChanged(mFileDataHolder.getRevicePackage().size() * 100 / MAX_PAGE);
			}
		}
		if (mFileDataHolder.getRevicePackage().size() == MAX_PAGE) {
			callbackToSecondTimeout();
		}
	}

	@Override
	public boolean isValidResultCode(byte[] result) {
		// A "FILENAMEERROR" reply makes the result invalid. Otherwise, only packages that start
		// with "P" count as results.
		if ("FILENAMEERROR".equals(BleUtils.byteArrayToString(result, 13))) {
			return false;
		}
		return "P".equals(BleUtils.byteArrayToString(result, 1));
	}

	@Override
	public void readyWrite() {
		// Clearing before each write stops packages from an earlier attempt from being counted
		// with the new ones.
		mFileDataHolder.clear();
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		// A day with packages missing fails.
		if (mFileDataHolder.getRevicePackage().size() < MAX_PAGE) {
			InnerLog.innerError("GetFileBPMDataAction packages :" + mFileDataHolder.getRevicePackage().size());
			callbackResultFail();
			return;
		}
		for (int hour = 0; hour < 24; hour++) {
			int sum = 0, count = 0;
			for (int minute = hour * 60; minute < hour * 60 + 60; minute++) {
				// Minute m is stored in package m/18 at position m%18. For example, minute 600
				// (10:00) is package 33, position 6.
				int bpm = mFileDataHolder.getReviceMap().get(minute / 18 + "").get(minute % 18);
				if (FileBPMDataHolder.isValidBPM(bpm)) {
					sum += bpm;
					count++;
				}
			}
			// An hour with no valid value averages to 0. The mean uses integer division, so 70, 71
			// and 71 give 212/3 = 70.
			mFileDataHolder.addSingleDayHour(count == 0 ? 0 : sum / count);
		}
		// Attaches the name holder so that the result carries the file it was read from.
		mFileDataHolder.setFileNameHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
