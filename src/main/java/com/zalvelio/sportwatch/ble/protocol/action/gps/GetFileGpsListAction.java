/*
 * Collects the list of GPS files stored on the watch. Each reply starting with FILE carries a page
 * index and two 7-byte slots, and each non-zero slot becomes a FileGpsSummaryHolder. A holder's
 * raw bytes serve as the file name code for later per-file requests. Replies keep coming until
 * exactly five files are counted, and the third reply triggers callbackToSecondTimeout.
 * notifyResult sorts the list by date, oldest first, and reports it.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 获取GPS数据列表 action
 * 
 *
 */
public class GetFileGpsListAction extends BaseAction<List<FileGpsSummaryHolder>> {
	
	/**
	 * Shared across replies; readyWrite empties it so that a repeated request does not mix two
	 * lists.
	 */
	private List<FileGpsSummaryHolder> fileHolderList = new ArrayList<FileGpsSummaryHolder>();
	private int fileNum = 0;
	private int page = 0;
	/**
	 * Number of replies after which onParserResultData calls callbackToSecondTimeout.
	 */
	private final int MAX_PAGE = 3;
	
	private GetFileGpsListAction() {
		setAction(5);
	}
	
	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		datas[1] = 1;
	}

	@Override
	public void onParserResultData(byte[] datas) {
		byte[] prefix_bytes = new byte[4];
		System.arraycopy(datas, 0, prefix_bytes, 0, 4);
		String prefix = new String(prefix_bytes);
		if (!"FILE".equals(prefix))
			return;
		
		// Byte 4 is the page index, which is stored on each holder parsed from this reply.
		int pageIndex = BleUtils.byteToHexInt(datas[4]);
		byte[] bytes1 = new byte[7];
		System.arraycopy(datas, 5, bytes1, 0, 7);
		// Slots sit at bytes 5 to 11 and 12 to 18; an all-zero slot is skipped.
		if (!BleUtils.isAllZeroBytes(bytes1)) {
			parseData(bytes1, pageIndex);
		}
		
		byte[] bytes2 = new byte[7];
		System.arraycopy(datas, 12, bytes2, 0, 7);
		if (!BleUtils.isAllZeroBytes(bytes2)) {
			parseData(bytes2, pageIndex);
		}
		
		page ++;
		if (page >= MAX_PAGE) {
			callbackToSecondTimeout();
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] datas) {
		byte[] prefix_bytes = new byte[4];
		System.arraycopy(datas, 0, prefix_bytes, 0, 4);
		String prefix = new String(prefix_bytes);
		if ("FILE".equals(prefix)) 
			return true;
		return false;
	}
	
	@Override
	protected boolean isGoon() {
		// Returns false only once exactly five files have been counted, duplicates included.
		return fileNum != 5;
	}
	
	
	@Override
	protected void notifyResult() {
		Collections.sort(fileHolderList, new Comparator<FileGpsSummaryHolder>() {

			@Override
			public int compare(FileGpsSummaryHolder lhs, FileGpsSummaryHolder rhs) {
				// Holders with equal dates compare as 0, and Collections.sort is stable, so they
				// keep their arrival order.
				if (lhs.getDate().before(rhs.getDate()))
					return -1;
				else if (lhs.getDate().after(rhs.getDate()))
					return 1;
				return 0;
			}
		});
		callbackResultSuccess(fileHolderList);
	}

	@Override
	public void readyWrite() {
		// Resets the page count, the file count and the list before each write.
		page = 0;
		fileNum = 0;
		fileHolderList.clear();
	}
	
	private void parseData(byte[] bytes, int pageIndex) {
		FileGpsSummaryHolder holder = new FileGpsSummaryHolder();
		StringBuffer sb = new StringBuffer();
		int minute;
		// The first five bytes are read with byteToHexInt as year, month, day, hour and minute.
		// Each is padded to two digits to fit yyMMddHHmm, so a month of 3 becomes 03.
		int year = BleUtils.byteToHexInt(bytes[0]);
		int month = BleUtils.byteToHexInt(bytes[1]);
		int date = BleUtils.byteToHexInt(bytes[2]);
		int hour = BleUtils.byteToHexInt(bytes[3]);
		minute = BleUtils.byteToHexInt(bytes[4]);
		if (year < 10)
			sb.append("0");
		sb.append(year);
		if (month < 10)
			sb.append("0");
		sb.append(month);
		if (date < 10)
			sb.append("0");
		sb.append(date);
		if (hour < 10)
			sb.append("0");
		sb.append(hour);
		if (minute < 10)
			sb.append("0");
		sb.append(minute);
		
		SimpleDateFormat formatter = BleUtils.getFormatter("yyMMddHHmm");
		try {
			Date date1 = formatter.parse(sb.toString());
			holder.setDate(formatter, date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.setFilePackageIndex(pageIndex);
		holder.setFileNameCode(bytes);
		// Bytes 5 and 6 hold the time zone as a 2-byte value.
		holder.setTimezone(ByteUtil.getShort(bytes, 5));
		
		InnerLog.innerInfo("fileName :" + new String(bytes));
		
		if (!BleUtils.isAllZeroBytes(bytes)) {
			fileNum ++;
			boolean isHave = false;
			// Duplicates are found with the holder's equals, so a file sent twice is listed once
			// but still counted twice in fileNum.
			for (int i = 0; i < fileHolderList.size(); i++) {
				if (fileHolderList.get(i).equals(holder)) {
					isHave = true;
					break;
				}
			}
			if (!isHave)
				fileHolderList.add(holder);
			holder.diyplay();
		}
	}
	
	@Override
	public boolean isMultileResult() {
		return true;
	}
	
	public static GetFileGpsListAction newInstance() {
		return new GetFileGpsListAction();
	}
}
