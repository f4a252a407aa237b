/*
 * Reads the list of step files on the watch. The request is 'C' plus 0x01 or 0x11, depending on
 * isSseries. Each reply that starts with "FILE" carries three five-byte name codes, and each code
 * becomes a FileStepSummaryHolder. Its date comes from the first three bytes and its timezone from
 * the last two. Collection continues while fewer than 10 entries have been counted, and after 4
 * pages the base timeout path is entered directly. notifyResult sorts the list by date before
 * delivering it.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @ClassName: GetFileStepListAction
 * @Description: 获取C1运动文件list
 * 
 */
public class GetFileStepListAction extends BaseAction<List<FileStepSummaryHolder>> {
	private List<FileStepSummaryHolder> fileHolderList = new ArrayList<FileStepSummaryHolder>();
	private int fileNum = 0;
	private int page = 0;
	private final int MAX_PAGE = 4; // 最大的信息包数量
	private boolean isSseries = false;

	private GetFileStepListAction() {
		setAction(5);
	}

	public static GetFileStepListAction newInstance(boolean isSseries) {
		GetFileStepListAction action = new GetFileStepListAction();
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = isSseries ? (byte) 0x01 : (byte) 0x11;
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		byte[] header = new byte[4];
		System.arraycopy(rBuffer, 0, header, 0, 4);
		if (!"FILE".equals(new String(header))) {
			return;
		}
		BleUtils.byteToHexInt(rBuffer[4]);
		// Starting at 1 places the entries at bytes 5 to 19, just after the four-byte header and
		// byte 4.
		for (int i = 1; i < 4; i++) {
			FileStepSummaryHolder holder = new FileStepSummaryHolder();
			byte[] fileNameHex = new byte[5];
			System.arraycopy(rBuffer, 5 * i, fileNameHex, 0, 5);
			StringBuffer sb = new StringBuffer();
			int year = BleUtils.byteToHexInt(fileNameHex[0]);
			int month = BleUtils.byteToHexInt(fileNameHex[1]);
			int day = BleUtils.byteToHexInt(fileNameHex[2]);
			// Year, month and day are each padded to two digits before parsing: values 24, 3 and 7
			// give "240307".
			if (year < 10) {
				sb.append("0");
			}
			sb.append(year);
			if (month < 10) {
				sb.append("0");
			}
			sb.append(month);
			if (day < 10) {
				sb.append("0");
			}
			sb.append(day);
			SimpleDateFormat formatter = BleUtils.getFormatter();
			try {
				holder.setDate(formatter, formatter.parse(sb.toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.setFileNameCode(fileNameHex);
			holder.setTimezone(ByteUtil.getShort(fileNameHex, 3));
			InnerLog.innerInfo("fileName :" + new String(fileNameHex) + ", hex :" + BleUtils.byteArrayToHexString(fileNameHex));
			if (BleUtils.isAllZeroBytes(fileNameHex)) {
				continue;
			}

			// fileNum counts every non-zero entry, duplicates included, so isGoon may stop before
			// 10 distinct files are listed.
			fileNum++;

			boolean isFind = false;
			for (int j = 0; j < fileHolderList.size(); j++) {
				// A holder equal to one already in the list is dropped, so each file appears once.
				if (fileHolderList.get(j).equals(holder)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				fileHolderList.add(holder);
			}

			holder.diyplay();
		}
		page++;

		// After 4 pages, the timeout path runs without waiting.
		if (page >= MAX_PAGE) {
			callbackToSecondTimeout();
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] rBuffer) {
		byte[] header = new byte[4];
		System.arraycopy(rBuffer, 0, header, 0, 4);
		return "FILE".equals(new String(header));
	}

	@Override
	protected boolean isGoon() {
		return fileNum < 10;
	}

	@Override
	public void readyWrite() {
		page = 0;
		fileNum = 0;
		fileHolderList.clear();
	}

	@Override
	protected void notifyResult() {
		// Sorts by date in ascending order; entries with equal dates keep their arrival order,
		// since Collections.sort is stable.
		Collections.sort(fileHolderList, new Comparator<FileStepSummaryHolder>() {

			@Override
			public int compare(FileStepSummaryHolder lhs, FileStepSummaryHolder rhs) {
				if (lhs.getDate().before(rhs.getDate())) {
					return -1;
				} else if (lhs.getDate().after(rhs.getDate())) {
					return 1;
				}
				return 0;
			}
			
		});
		callbackResultSuccess(fileHolderList);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
