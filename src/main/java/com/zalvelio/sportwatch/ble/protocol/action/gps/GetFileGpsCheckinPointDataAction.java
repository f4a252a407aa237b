/*
 * Downloads the check-in point records of one GPS file from the watch and turns them into a list
 * of FileGpsCheckinHolder. The request carries two command bytes and the file name code from the
 * summary holder. Each "P" reply holds a one-byte package number and 18 payload bytes, which are
 * stored in allData at packageNo * 18. readyWrite must run first to size allData and reset the
 * counters, and setIsNewOTAVersion must run before it. On a timeout, gaps are re-requested through
 * GetFileGpsCheckinPointDataMissPagAction. notifyResult then cuts allData into packageLength-byte
 * records and decodes them.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetFileGpsCheckinPointDataAction extends BaseAction<List<FileGpsCheckinHolder>> {

	
	/**
	 * Package numbers already stored, kept as decimal strings; used to drop duplicate replies and
	 * to find gaps on timeout, while packageSum counts the distinct entries.
	 */
	private List<String> mCheckinData = new ArrayList<String>();
	private int packageSum = 0;
	
	/**
	 * Number of records expected per file; times packageLength it gives the byte total that
	 * fullPackage splits into 18-byte packages.
	 */
	private int CHECKIN_POINT_NUM = 50;
	private byte[] allData;

	private FileGpsSummaryHolder mHolder;
	
	/**
	 * Record sizes in bytes; the 26-byte layout adds the pause time at offsets 22 to 25, read only
	 * by getPauseTime.
	 */
	private final int PACKAGE_OLD_VERSION = 22;
	private final int PACKAGE_NEW_VERSION = 26;
	private int packageLength = PACKAGE_OLD_VERSION;
	
	/**
	 * Changes packageLength and so fullPackage(), so it has to be set before readyWrite allocates
	 * allData.
	 */
	public void setIsNewOTAVersion(boolean isNewOTAVersion){
		this.packageLength = (isNewOTAVersion?PACKAGE_NEW_VERSION:PACKAGE_OLD_VERSION);
	}
	
	private GetFileGpsCheckinPointDataAction() {
		super();
		setAction(8);
	}

	public static GetFileGpsCheckinPointDataAction newInstance(FileGpsSummaryHolder mHolder) {
		GetFileGpsCheckinPointDataAction action = new GetFileGpsCheckinPointDataAction();
		action.mHolder = mHolder;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 0x43;
		body[1] = 0x05;
		// Copies 7 bytes of the file name code to offsets 2 to 8, so getFileNameCode must return
		// at least 7 bytes.
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] result) {
		String head = BleUtils.byteArrayToString(result, 1);
		InnerLog.innerInfo("prefix :" + head);
		
		if("P".equals(head)){
			// Byte 0 is the "P" prefix, byte 1 the package number, and bytes 2 to 19 the payload.
			int packageNo = BleUtils.byte2Int(result[1]);
			InnerLog.innerInfo("packageNo :" + packageNo);
			try {
				// Skips duplicates and numbers past the last package, so neither writes outside
				// allData nor counts twice toward isGoon.
				if (!mCheckinData.contains("" + packageNo)
						&& packageNo < fullPackage()) {
					byte[] tmp = new byte[18];
					System.arraycopy(result, 2, allData, packageNo * tmp.length,
							tmp.length);
					// Percent is taken before the increment, so with 62 packages the first reply
					// reports 0 and the 62nd reports 61 * 100 / 61 = 100.
					int percent = packageSum * 100 / (fullPackage() - 1);
					packageSum++;
					mCheckinData.add("" + packageNo);
					callbackProgressChanged(percent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private int sumDuration = 0;
	private SimpleDateFormat format = new SimpleDateFormat("ddHHmmss",Locale.US);

	@Override
	protected void notifyResult() {
		List<FileGpsCheckinHolder> list = new ArrayList<FileGpsCheckinHolder>();
		// Whole records only: 62 packages * 18 / 22 = 50, and 73 * 18 / 26 = 50, so padding bytes
		// of the last package are ignored.
		int max = fullPackage()*18/packageLength;
		InnerLog.innerInfo("notifyResult  index :" +max);
		// Reset so that getTime accumulates from the summary start each time results are built.
		sumDuration = 0;
		for (int index = 0; index < max; index++) {
			FileGpsCheckinHolder mFileGpsCheckinHolder = new FileGpsCheckinHolder();
			mFileGpsCheckinHolder.setFileGpsSummaryHolder(mHolder);
			byte[] temp = new byte[packageLength];
			System.arraycopy(allData, index * temp.length, temp,0, temp.length);
			
			// A record whose position fails the checks is left out of the list and skips getTime,
			// so its duration is not added to sumDuration.
			if(setCheckinGpsEntity(temp, mFileGpsCheckinHolder)){
				getTime(temp, mFileGpsCheckinHolder);
				if(packageLength == PACKAGE_NEW_VERSION){
					getPauseTime(temp, mFileGpsCheckinHolder);
				}
				getKcalAndDistance(temp, mFileGpsCheckinHolder);
				list.add(mFileGpsCheckinHolder);
				
			}
		}
		
		callbackResultSuccess(list);
		callbackProgressEnd(true);
	}
	
	@Override
	public boolean isMultileResult() {
		return true;
	}

	private boolean setCheckinGpsEntity(byte[] temp,FileGpsCheckinHolder checkinHolder){
		GpsDataEntity gpsEntity = new GpsDataEntity();
		// The top bit of byte 0 is the pause flag and its low 7 bits are the latitude degrees.
		boolean flagPause = (temp[0] & 0x80) > 0;
		gpsEntity.setPauseLoc(flagPause);
		int temp1LatDegree = temp[0] & 0x7F;
		int temp1LatMinutes = BleUtils.byte2Int(temp[1]);
		int temp1LatminuteLow = BleUtils.byte2Int(temp[2]);
		int temp1LatminuteMore = BleUtils.byte2Int(temp[3]);
		char temp1Lat2Flag = (char) (temp[4] & 0x7F);
		// Minutes are rebuilt as text: whole minutes, a dot, then two zero-padded two-digit bytes.
		// For example, degree 31, minutes 12, bytes 5 and 34 give "12.0534", and 31 + 12.0534 / 60
		// = 31.20089.
		StringBuffer latBuffer = new StringBuffer();
		latBuffer.append(temp1LatMinutes);
		latBuffer.append(".");
		if (temp1LatminuteLow < 10)
			latBuffer.append("0");
		latBuffer.append(temp1LatminuteLow);
		if (temp1LatminuteMore < 10)
			latBuffer.append("0");
		latBuffer.append(temp1LatminuteMore);
		double temp1Lat = Double.parseDouble(latBuffer.toString());

		double latValue = temp1LatDegree + temp1Lat / 60.0D;// 纬度

		int temp2LonDegree = BleUtils.byte2Int(temp[5]);
		int temp2LonMinutes = BleUtils.byte2Int(temp[6]);
		int temp2LonminuteLow = BleUtils.byte2Int(temp[7]);
		int temp2LonminuteMore = BleUtils.byte2Int(temp[8]);
		char temp2Lon2Flag = (char) (temp[9] & 0x7F);
		StringBuffer lonBuffer = new StringBuffer();
		lonBuffer.append(temp2LonMinutes);
		lonBuffer.append(".");
		if (temp2LonminuteLow < 10)
			lonBuffer.append("0");
		lonBuffer.append(temp2LonminuteLow);
		if (temp2LonminuteMore < 10)
			lonBuffer.append("0");
		lonBuffer.append(temp2LonminuteMore);
		double temp2Lon = Double.parseDouble(lonBuffer.toString());

		double lonValue = temp2LonDegree + temp2Lon / 60.0D;// 经度
		
		// Altitude is a signed 16-bit value at offsets 10 and 11.
		short  mAltitude = ByteUtil.getShort(temp, 10);

		// Only the hemisphere letters N/S at offset 4 and E/W at offset 9 pass; any other value
		// rejects the record.
		if ((temp1Lat2Flag == 'N' || temp1Lat2Flag == 'S')) {
			if((temp2Lon2Flag == 'E' || temp2Lon2Flag == 'W')){
			}else{
				gpsEntity.setNorData(false);
				return false;
			}
		}else{
			gpsEntity.setNorData(false);
			return false;
		}
		
		double saveLatitude = -1;
		double saveLongitude = -1;// E 东半球 W西半球
		// Rounds to 8 decimals; if formatting or parsing throws, the value stays -1 and the range
		// check below rejects the record.
		DecimalFormat locusFormat = new DecimalFormat("###.00000000");
		try {
			saveLongitude = Double.parseDouble(locusFormat.format(lonValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			saveLatitude = Double.parseDouble(locusFormat.format(latValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Both values must be non-negative here because the sign is applied afterwards from the
		// hemisphere letter.
		if ((saveLongitude > 180) || (saveLongitude < 0) || (saveLatitude > 90)
				|| (saveLatitude < 0)) {
			gpsEntity.setNorData(false);
			return false;
		}
		
		gpsEntity.setNorData(true);
		gpsEntity.setAltitude(mAltitude);
		if (temp2Lon2Flag == 'E') {
			gpsEntity.setLongitude(saveLongitude);
		}else{
			gpsEntity.setLongitude(-saveLongitude);
		}
		
		if (temp1Lat2Flag == 'N') {
			gpsEntity.setLatitude(saveLatitude);
		}else{
			gpsEntity.setLatitude(-saveLatitude);
		}
		checkinHolder.setGpsEntity(gpsEntity);
		return true;
	}
	
	/**
	 * Offsets 13 to 15 are hours, minutes and seconds of this leg; the timestamp adds the running
	 * total to the summary date, so legs of 60 s and 30 s stamp the second record at start + 90 s.
	 */
	private void getTime(byte[] temp,FileGpsCheckinHolder checkinHolder){
		int localAction = BleUtils.byte2Int(temp[12]);
		int localhour = BleUtils.byte2Int(temp[13]);
		int localmin = BleUtils.byte2Int(temp[14]);
		int localsecond = BleUtils.byte2Int(temp[15]);
		
		int duration = localhour*3600+localmin*60+localsecond;
		sumDuration += duration;
		
		checkinHolder.setDuration(duration);
		checkinHolder.setDateTime(format.format(new Date(mHolder.getDate().getTime()+ sumDuration*1000)));
	}

	private void getPauseTime(byte[] temp,FileGpsCheckinHolder checkinHolder){
		int pauseTimeFB = BleUtils.byte2Int(temp[22]);
		int pauseTimeHour = BleUtils.byte2Int(temp[23]);
		int pauseTimeMin = BleUtils.byte2Int(temp[24]);
		int pauseTimeSecond = BleUtils.byte2Int(temp[25]);
		
		int duration = pauseTimeHour*3600+pauseTimeMin*60+pauseTimeSecond;
		checkinHolder.setPauseDuration(duration);
	}

	private void getKcalAndDistance(byte[] temp,FileGpsCheckinHolder checkinHolder){
		// raw distance value is scaled by 100
		int mDistance = ByteUtil.getShort(temp, 16)*100;
		
		checkinHolder.setDistance(mDistance);
		
		// Calories are a 4-byte int at offsets 18 to 21, which ends exactly at the last byte of a
		// 22-byte record.
		int mPointKcal = ByteUtil.getInt(temp, 18);

		checkinHolder.setKcal(mPointKcal);
	}
	
	@Override
	public boolean isValidResultCode(byte[] result) {
		// A reply whose first 13 bytes read "FILENAMEERROR" is invalid; otherwise only "P" replies
		// count.
		String errorName = BleUtils.byteArrayToString(result, 13);
		if ("FILENAMEERROR".equals(errorName)) {
			return false;
		}
		String head = BleUtils.byteArrayToString(result, 1);
		return "P".equals(head);
	}

	@Override
	public void callbackToSecondTimeout() {
		// Up to 18 missing package numbers go into one request, one byte each, scanning from
		// package 0 upward.
		int missPkgLength = 18;
		byte[] onceWriteMisPkg = new byte[missPkgLength];
		InnerLog.innerInfo("revice mCheckinData :" + mCheckinData.size());
		int misCount = 0;
		for (int index = 0; index < fullPackage(); index++) {
			if (!mCheckinData.contains("" + index)) {
				// 该包没有收到
				InnerLog.innerError("misCheckPkg :" + index);
				onceWriteMisPkg[misCount] = BleUtils.int2Byte(index);
				misCount++;
			}
			if (misCount >= missPkgLength) {
				break;
			}
		}
		// With nothing missing, the base timeout handling runs instead of a resend.
		if (misCount != 0) {
			// 有遗漏包
			writeChildAction(GetFileGpsCheckinPointDataMissPagAction
					.mergeMisPkg(onceWriteMisPkg));
		} else {
			super.callbackToSecondTimeout();
		}
	}

	@Override
	protected boolean isGoon() {
		return packageSum < fullPackage();
	}

	@Override
	public void readyWrite() {
		packageSum = 0;
		mCheckinData.clear();
		// Sized to whole packages (62 * 18 = 1116 bytes for 22-byte records), so the last
		// package's copy stays in bounds.
		allData = new byte[fullPackage() * 18];
		super.readyWrite();
	}

	/**
	 * Rounds up: 22 * 50 = 1100 bytes leaves a remainder of 2 after 61 full packages, giving 62;
	 * 26 * 50 = 1300 gives 73.
	 */
	private int fullPackage() {
		int sum = 0;
		int tmp = packageLength * CHECKIN_POINT_NUM % 18;
		if (tmp != 0) {
			sum = packageLength * CHECKIN_POINT_NUM / 18 + 1;
		} else {
			sum = packageLength * CHECKIN_POINT_NUM / 18;
		}
		return sum;
	}
}
