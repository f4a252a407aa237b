/*
 * Fetches one day's heart-rate file from the watch for a start–end time range and returns the
 * values as a FileBPMDataHolder. onPrepareBodyData sizes the expected data and writes the first
 * request. onParserResultData gathers 20-byte notifications into CRC-checked replies, appends each
 * byte as a value, and calls writeNext for the next window of up to 85 minutes. isGoon keeps the
 * exchange going until MAX_PAGE values arrive, and callbackToSecondTimeout restarts the whole
 * range when data is short or bad. The object must come from newInstance, so the file name and
 * times are set before any body is built.
 */
package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取某天心率保存文件数据 限时间范围
 */
public class GetFileBPMDataRangeAction extends BaseAction<FileBPMDataHolder>{

	private FileBPMNameHolder mHolder;//文件名
	private int dataSum = 0;
	/**
	 * Expected total of values, three per minute of the range, recomputed in onPrepareBodyData.
	 */
	private int MAX_PAGE = 60 * 4;
	private List<Integer> hrDataList = new ArrayList<>();
	private TimeRange startTime;//起始时间
	private TimeRange endTime;//结束时间
	
	private FileBPMDataHolder mFileDataHolder;
	private boolean isInvalidData = false;//数据不合法
	private List<byte[]> currPackageDataList = new ArrayList<byte[]>();
	private int allPackage;//总得包数
	private int indexPackage;//当前发来第几包数据
	private boolean firstPackage = false;//是否是第一包数据
	private int thisPackageLen = 0;//这包数据的有效数据长度
	private int thisPackageSum = 0;
	private int retry = 0;
	/**
	 * Minute-of-day bounds of the window last requested; onParserResultData checks against lastEnd
	 * to decide when a window is filled.
	 */
	private int lastStart, lastEnd;//最后一次的时间
	
	private GetFileBPMDataRangeAction(){
		setAction(0x04);
		mFileDataHolder = new FileBPMDataHolder();
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		firstPackage = true;
		currPackageDataList.clear();
		thisPackageSum = 0;
		int hourMin1 = startTime.getHour() * 60 + startTime.getMin();
		int hourMin2 = endTime.getHour() * 60 + endTime.getMin();
		// Both ends are inclusive, so 08:00–08:59 gives (539 − 480 + 1) × 3 = 180 values.
		MAX_PAGE = (hourMin2 - hourMin1 + 1) * 3;
		int yu = (MAX_PAGE + 5) % 20;
		int shang = (MAX_PAGE + 5) / 20;
		// A reply holds 5 bytes besides the data (3 header, 2 CRC) and arrives in 20-byte
		// notifications: 185 bytes make 9 full notifications with 5 left over, so 10.
		allPackage = yu != 0 ? shang + 1 : shang;
		indexPackage = 0;
		buildBody(body, hourMin1, hourMin2);
	}
	
	private void buildBody(byte[] body, int startTime, int endTime){
		body[0] = 0x43;
		body[1] = 0x25;
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 5);
		body[7] = BleUtils.int2Byte(startTime / 60);
		body[8] = BleUtils.int2Byte(startTime % 60);// 开始时间
		lastStart = startTime;
		// Caps a window at 85 minutes, so one reply carries at most 85 × 3 = 255 values, which the
		// single length byte read in onParserResultData can state.
		if (endTime - startTime > 84) {
			lastEnd = startTime + 84;
		}else{
			lastEnd = endTime;
		}
		body[9] = BleUtils.int2Byte(lastEnd/ 60);
		body[10] = BleUtils.int2Byte(lastEnd % 60);// 结束时间
		InnerLog.innerInfo("start :" + startTime + ",lastEnd :" + lastEnd);
	}
	
	@Override
	public void onParserResultData(byte[] result) {
		// After a CRC failure, further notifications are ignored until retry clears the flag.
		if(isInvalidData){
			return;
		}
		InnerLog.innerInfo("prefix :" + BleUtils.byteArrayToString(result, 1));
		if(firstPackage){
			firstPackage = false;
			// Only the first notification of a reply carries the length; later ones reuse it.
			thisPackageLen = BleUtils.byteToHexInt(result[2]);//这包数据的有效数据长度
		}
		InnerLog.innerInfo("thisPackageLen :" + thisPackageLen);
		currPackageDataList.add(result);
		int progress = (indexPackage * 100 / allPackage);
		InnerLog.innerInfo("indexPackage :" + indexPackage + ",allPackage :" + allPackage);
		callbackProgressChanged(Math.min(progress, 100));
		indexPackage++;
		// A reply is complete once its notifications cover length + 5 bytes; for example, 255
		// values need 260 bytes, so 13 notifications.
		if(currPackageDataList.size() * 20 >= thisPackageLen + 5){
			thisPackageSum = 0;
			byte[] body = new byte[currPackageDataList.size() * 20];
			for(int j =0; j < currPackageDataList.size(); j++){
				System.arraycopy(currPackageDataList.get(j), 0, body, j * 20, 20);
			}
			//处理包
			byte[] validData = new byte[thisPackageLen];
			System.arraycopy(body, 3, validData, 0, validData.length);
			short calCrc = BleUtils.genCrc(validData);
			// The CRC follows the data directly, in the two bytes after the 3-byte header and the
			// payload.
			short resultCrc = ByteUtil.getShort(body, thisPackageLen + 3);
			if(resultCrc != calCrc){
				InnerLog.innerInfo("无效CRC");
				isInvalidData = true;
				//无效数据包
				return;
			}
			for(int j = 0; j < validData.length; j++){
				int hr = BleUtils.byteToHexInt(validData[j]);
				hrDataList.add(hr);
				dataSum++;
				thisPackageSum ++;
			}
			InnerLog.innerInfo("dataSum :" + dataSum + ", MAX_PAGE:" + MAX_PAGE + ",lastStart :"
					+ lastStart +",lastEnd :" + lastEnd);
			// Requests the next window only when this reply filled the current one: 85 minutes
			// give 255 values, and 480 + 255/3 − 1 = 564 equals lastEnd.
			if(dataSum != MAX_PAGE && lastStart + thisPackageSum /3 - 1 == lastEnd){
				//写下一次数据
				writeNext();
			}
		}
	}
	
	private void writeNext(){
		InnerLog.innerInfo("写第二次...... ");
		firstPackage = true;
		currPackageDataList.clear();
		thisPackageSum = 0;
		int hourMin2 = endTime.getHour() * 60 + endTime.getMin();
		byte[] body = new byte[20];
		// Continues one minute after the last window; indexPackage is not reset, so progress runs
		// over the whole range.
		buildBody(body, lastEnd + 1 , hourMin2);
		writeChildAction(body);
	}

	@Override
	public boolean isValidResultCode(byte[] result) {
		String string = BleUtils.byteArrayToString(result, 13);
		if ("FILENAMEERROR".equals(string)) {
			return false;
		}
		return true;
	}

	@Override
	public void callbackToSecondTimeout() {
		// Three retries are allowed; the next timeout reports failure.
		if (retry >= 3) {
			callbackResultFail();
			return;
		}
		// A bad CRC or a short count restarts the whole range from startTime.
		if (isInvalidData) {
			retry();
		}else {
			if (dataSum != MAX_PAGE) { 
				// 数据包不完整，重试
				retry();
			} else {
				callbackProgressChanged(100);
				super.callbackToSecondTimeout();
			}
		}
	}
	
	private void retry(){
		dataSum = 0;
		hrDataList.clear();
		byte[] body = new byte[20];
		// Rebuilds the first window from startTime, which also resets the package counters, then
		// clears the CRC flag so parsing resumes.
		onPrepareBodyData(body);
		isInvalidData = false;
		writeChildAction(body);
		retry++;
	}
	
	@Override
	protected boolean isGoon() {
		// Counts values, not notifications.
		boolean isGoon = dataSum < MAX_PAGE;
		if(!isGoon){
			InnerLog.innerInfo("isGoon :" + isGoon);
		}
		return isGoon;
	}
	
	@Override
	public void readyWrite() {
		dataSum = 0;
		hrDataList.clear();
		super.readyWrite();
	}
	
	public static GetFileBPMDataRangeAction newInstance(FileBPMNameHolder mHolder, TimeRange startTime, TimeRange endTime){
		GetFileBPMDataRangeAction action = new GetFileBPMDataRangeAction();
		action.mHolder = mHolder;
		action.startTime = startTime;
		action.endTime = endTime;
		return action;
	}
	
	@Override
	protected void notifyResult() {
		mFileDataHolder.setFileNameHolder(mHolder);
		// All values go under the single key "0", in arrival order.
		mFileDataHolder.addSinglePackage("0", hrDataList);
		callbackResultSuccess(mFileDataHolder);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
