/*
 * Downloads the track points of one GPS file and returns them in a FileGpsLocusHolder. The request
 * carries two command bytes and the 7-byte file name code. Each "P" reply has a two-byte package
 * number at offset 1 and 17 payload bytes, stored at packageNo * 17. readyWrite derives the
 * package count from countHolder's 12-byte points and must run before replies arrive. Timeouts
 * re-request missing packages and fail when an unchanged request repeats too often. notifyResult
 * decodes every point, keeping invalid ones marked with setNorData(false).
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.List;

public class GetFileGpsDataAction extends BaseAction<FileGpsLocusHolder>{

	/**
	 * Reassembly buffer sized in readyWrite to whole 17-byte packages; points are read back from
	 * it in 12-byte steps.
	 */
	private byte[] resultData;
	private List<String> revicePackList = new ArrayList<String>();
	private int packageSum = 0;
	private int sum = 0;
	
	private FileGpsLocusHolder mFileDataHolder;
	private FileGpsSummaryHolder mHolder;
	private FileGpsCountDataHolder countHolder;
	/**
	 * Number of resend requests since the missing set last changed; together with lastMisData it
	 * decides when to give up.
	 */
	private int retry = 0;
	private byte[] lastMisData;
	
	private GetFileGpsDataAction(){
		super();
		setAction(4);
		mFileDataHolder = new FileGpsLocusHolder();
	}

	public static GetFileGpsDataAction newInstance(FileGpsSummaryHolder mHolder,FileGpsCountDataHolder countHolder){
		GetFileGpsDataAction instance = new GetFileGpsDataAction();
		instance.mHolder = mHolder;
		instance.countHolder = countHolder;
		return instance;
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 0x43;
		body[1] = 0x02;
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 7);
	}
	
	@Override
	public void onParserResultData(byte[] data) {
		String head = BleUtils.byteArrayToString(data, 1);
		InnerLog.innerInfo("prefix :" + head);
		if("P".equals(head)){
			short packageNo = ByteUtil.getShort(data, 1);
			InnerLog.innerInfo("packageSum :"+packageSum+" ,packageNo :"+packageNo);
			// Rejects numbers outside 0 to sum - 1, which also covers values that read as negative
			// shorts.
			if(packageNo >= sum || packageNo < 0){
				return ;
			}
			if (!revicePackList.contains("" + packageNo)) {
				// 收到一个新包
				System.arraycopy(data, 3, resultData, packageNo * 17, 17);
				revicePackList.add("" + packageNo);
				packageSum ++;
				// Progress is the share of distinct packages received, for example 4 of 8 gives
				// 50.
				if(sum > 1){
					callbackProgressChanged(packageSum * 100 / sum);
				}else{
					callbackProgressChanged(100);
				}
			}
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] result) {
		String errorName = BleUtils.byteArrayToString(result, 13);
		if("FILENAMEERROR".equals(errorName)){
			return false;
		}
		String head = BleUtils.byteArrayToString(result, 1);
		return "P".equals(head);
	}
	
	@Override
	protected boolean isGoon() {
		boolean result = packageSum < sum;
		if(!result){
			InnerLog.innerInfo("isGoon :"+result);
		}
		return result;
	}

	@Override
	public void readyWrite() {
		// For 10 points, 120 bytes leave a remainder of 1 after 7 packages, so sum is 8 and the
		// buffer is 136 bytes; with 0 points, sum is 0 and isGoon stops at once.
		int temp = countHolder.getDataLen() * 12;
		int s = temp % 17;
		if (s != 0) {
			sum = temp / 17 + 1;
		} else {
			sum = temp / 17;
		}

		if (s != 0) {
			resultData = new byte[(temp / 17 + 1) * 17];
		} else {
			resultData = new byte[temp];
		}

		packageSum = 0;
		mFileDataHolder.clear();

		super.readyWrite();
	}
	
	@Override
	protected void notifyResult() {
		// Every point is added under its index as a string key, valid or not, so the holder keeps
		// one entry per point.
		for (int n = 0; n < countHolder.getDataLen(); n++) {
			byte[] temp = new byte[12];
			System.arraycopy(resultData, n * 12, temp, 0, 12);
			GpsDataEntity gpsEntity = new GpsDataEntity();
			gpsEntity.setPointPackageNum(n);
			boolean flagPause = (temp[0] & 0x80) > 0;
			gpsEntity.setPauseLoc(flagPause);
			// Same layout as a check-in record: pause bit and degrees in byte 0, minute bytes 1 to
			// 3, hemisphere letter at 4, the same for longitude at 5 to 9, and altitude at 10 and
			// 11.
			int temp1LatDegree = temp[0] & 0x7F;
			int temp1LatMinutes = BleUtils.byte2Int(temp[1]);
			int temp1LatminuteLow = BleUtils.byte2Int(temp[2]);
			int temp1LatminuteMore = BleUtils.byte2Int(temp[3]);
			char temp1Lat2Flag = (char) (temp[4] & 0x7F);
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
			
			short  mAltitude = ByteUtil.getShort(temp, 10);
			
			InnerLog.innerInfo("lat :"+latValue+",latNs:"+temp1Lat2Flag+",lonEw :"+temp2Lon2Flag+",long :"+lonValue+",height :"+mAltitude);

			// A point without valid hemisphere letters is stored as invalid and carries no
			// coordinates or altitude.
			if ((temp1Lat2Flag == 'N' || temp1Lat2Flag == 'S')) {
				if((temp2Lon2Flag == 'E' || temp2Lon2Flag == 'W')){
				}else{
					gpsEntity.setNorData(false);
					mFileDataHolder.addSinglePackage(n+"", gpsEntity);
					continue;
				}
			}else{
				gpsEntity.setNorData(false);
				mFileDataHolder.addSinglePackage(n+"", gpsEntity);
				continue;
			}
			
			double saveLatitude = -1;
			double saveLongitude = -1;// E 东半球 W西半球
			// If formatting throws, the value stays -1 and is marked invalid by the range check
			// below.
			try {
				saveLongitude = BleUtils.formatGPSLocusLatLng(lonValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				saveLatitude = BleUtils.formatGPSLocusLatLng(latValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if ((saveLongitude > 180) || (saveLongitude < 0) || (saveLatitude > 90)
					|| (saveLatitude < 0)) {
				gpsEntity.setNorData(false);
			}else{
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
			}
			
			mFileDataHolder.addSinglePackage(n+"", gpsEntity);
		}
		mFileDataHolder.setFileGpsSummaryHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}
	
	@Override
	public void callbackToSecondTimeout() {
		int missPkgLength = 18;
		byte[] onceWriteMisPkg = new byte[missPkgLength];
		InnerLog.innerInfo("revicePackList :" + revicePackList.size());
		int misCount = 0;
		for (int index = 0; index < sum; index++) {
			if (!revicePackList.contains("" + index)) {
				// 该包没有收到
				InnerLog.innerError("mispkg :" + index);
				// Each missing number takes two bytes, so one request holds at most 9 numbers in
				// its 18 bytes.
				ByteUtil.putShort(onceWriteMisPkg, (short) index, misCount*2);
				misCount++;
			}
			if (misCount >= missPkgLength/2) {
				break;
			}
		}
		if (misCount != 0) {
			byte[] misData = GetFileGpsDataMissPagAction.mergeMisPkg(onceWriteMisPkg);
			// Trace with the same gaps each time: sends one to four raise retry to 4, and the
			// fifth timeout finds retry > 3 and an identical request, so the action fails. Any
			// change in the request resets retry to 0.
			if(lastMisData != null && retry > 3){
				int diff = 0;
				for(int i = 0;i<lastMisData.length;i++){
					if(misData[i] != lastMisData[i]){
						diff++;
					}
				}
				if(diff == 0){
					InnerLog.innerError("misGpsPkg retry :"+retry +", "+"readyFail");
					callbackResultFail();
					return;
				}else{
					retry = 0;
				}
			}
			// A copy is kept so the next timeout compares against exactly what was sent.
			lastMisData = new byte[misData.length];
			System.arraycopy(misData, 0, lastMisData, 0, misData.length);
			writeChildAction(misData);
			retry++;
		} else {
			super.callbackToSecondTimeout();
		}
	}
	
	@Override
	public boolean isMultileResult() {
		return true;
	}
}
