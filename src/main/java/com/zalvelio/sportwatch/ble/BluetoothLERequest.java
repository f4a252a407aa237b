/*
 * Static entry points that turn app-level watch requests into action objects and queue them on the
 * watch link. Almost every method builds one action, attaches the caller's OnBleRequestCallback,
 * and for file transfers an OnBleProgressListener, then returns what
 * BleManager.getInstance().writeActionToWatch reports for that action. When arguments fail a
 * method's checks, the failure goes to the callback through BleTaskExecutor and the method returns
 * false without sending anything. Where two command sets exist, the choice is made on each call
 * from the device result held by BLEManager or BleManager, and in most of these switches a missing
 * result picks the legacy action. The class keeps no fields of its own, so the order in which
 * calls are made is left to the managers and to the callers.
 */
package com.zalvelio.sportwatch.ble;

import android.text.format.DateFormat;
import android.util.Log;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.entity.ANCSEntity;
import com.zalvelio.sportwatch.ble.entity.AlarmEntity;
import com.zalvelio.sportwatch.ble.entity.UserInfoEntity;
import com.zalvelio.sportwatch.ble.entity.WeatherEntity;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.agps.WriteAgpsDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMDataRangeAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMListAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.ext.CheckS3IsResetStateAction;
import com.zalvelio.sportwatch.ble.protocol.action.ext.CustomTimeSetActionExt;
import com.zalvelio.sportwatch.ble.protocol.action.ext.S3TimeSetActionExt;
import com.zalvelio.sportwatch.ble.protocol.action.gps.CheckGpsNewDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsCheckinPointDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsDataCountAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsEndAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsListAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsStartAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ClearMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetDeviceTypeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetGpsOpenStateAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ReadTimeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ReadWatchIdAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.SendMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.BirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.C1DayMonitorSwitchAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.C1SportAutoSwitchAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.ClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.LongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.NewPhoneInfoAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SetAttrOpenAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SetWeatherAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportAltituteAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportPaceSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTargetSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTypeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.TimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.UserSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.WatchIdSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.CheckStepNewDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetC1CurrTotalStepAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepCheckinPointDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepDataCountAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepListAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewANCSAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewBirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetDeviceInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetTypeInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewLongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportTargetSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewTimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewUserInfoSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewWeatherAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetFileCount;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeLapAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeSupendAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDayListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepFileList;
import com.zalvelio.sportwatch.ble.util.BleTaskExecutor;
import com.zalvelio.sportwatch.ble.util.DeviceModelTable;
import com.zalvelio.sportwatch.ble.util.TimeRangeUtils;

import java.util.List;
import java.util.Map;

/**
 * Stateless facade: a true return only means the action was handed to BleManager, while the
 * watch's answer, or a failure, arrives later through the callback attached to the action.
 */
public class BluetoothLERequest {
	
	/**
	 * 参数不正确回调
	 */
	private static <T> void callbackInvalidParamsFail(OnBleRequestCallback<T> callback) {
		// The failure is handed to the shared executor as an InvalidParamsFailTask instead of
		// calling the callback on the caller's stack, so invalid-input failures reach the callback
		// through the executor; callers should treat the false return and the callback as two
		// separate signals.
		BleTaskExecutor.getInstance().post(new InvalidParamsFailTask(callback));
	}
	
	/**
	 * No argument is checked here: the index and the byte array go to WriteAgpsDataAction
	 * unchanged, so bounds and chunking are the caller's concern.
	 */
	public static boolean writeAGPSData(int index, byte[] data,
			OnBleRequestCallback<Boolean> callback) {
		IDataAction action = WriteAgpsDataAction.newInstance(index, data);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	/**
	 * 获取BPM 文件 数据
	 * 
	 * @param indexHolder
	 * @param callback
	 * @return
	 */
	public static boolean getBPMFileData(FileBPMNameHolder indexHolder,
			OnBleRequestCallback<FileBPMDataHolder> callback,OnBleProgressListener listener) {
		// A null name holder never reaches the watch; the callback gets the invalid-params failure
		// and the caller gets false.
		if(indexHolder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}
		GetFileBPMDataAction action = GetFileBPMDataAction.newInstance(indexHolder);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(listener);
		// The progress listener is attached next to the callback so a long BPM file read can
		// report partial progress before the final FileBPMDataHolder arrives.
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	/**
	 * 获取BPM 文件 数据 范围
	 * 
	 * @param indexHolder
	 * @param callback
	 * @return
	 */
	public static boolean getBPMFileRangeData(FileBPMNameHolder indexHolder,TimeRange startTimeRange,
			TimeRange endTimeRange, OnBleRequestCallback<FileBPMDataHolder> callback,OnBleProgressListener listener) {
		// Both conditions must hold: a non-null name holder and a start/end pair that
		// TimeRangeUtils.isValidTimeRange accepts; either failure falls to the invalid-params path
		// below.
		if(indexHolder!=null && TimeRangeUtils.isValidTimeRange(startTimeRange,endTimeRange)){
			GetFileBPMDataRangeAction action = GetFileBPMDataRangeAction.newInstance(indexHolder, startTimeRange,endTimeRange);
			action.setOnBleRequestCallback(callback);
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}else{
			callbackInvalidParamsFail(callback);
		}
		// Only the failure branch reaches this return; the success branch has already returned the
		// result of the write.
		return false;
	}
	
	/**
	 * 获取BPM文件列表
	 * 
	 * @param callback
	 *            (List<FileBPMNameHolder>)
	 * @return
	 */
	public static boolean getBPMSummaryList(
			OnBleRequestCallback<List<FileBPMNameHolder>> callback) {
		// Lists the BPM files on the watch; the resulting FileBPMNameHolder entries are what
		// getBPMFileData and getBPMFileRangeData expect as input.
		GetFileBPMListAction action = GetFileBPMListAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	

	/**
	 * 发送闹钟设置 指令
	 * 
	 * @param listAlarm
	 * @param callback
	 * @return
	 */
	public static boolean userSetNewClock(List<AlarmEntity> listAlarm,
			OnBleRequestCallback<Boolean> callback) {
		IDataAction action;
		// The E2 branch sends the whole list as given. With no search result the legacy action is
		// used, as in the other protocol switches in this class.
		BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (deviceSearchResult!=null && deviceSearchResult.isE2Protocol()) {
			// The whole list, empty or not, is handed to NewClockSetAction; no size check is made
			// on this branch.
			action = NewClockSetAction.newInstance(listAlarm);
		} else {
			// 只使用第一个闹钟
			if(listAlarm.size() == 0){
				return false;
			}
			// Only the first alarm is read; any further entries in the list are ignored by the
			// legacy command.
			AlarmEntity alarm = listAlarm.get(0);
			action = ClockSetAction.newInstance(alarm.isEnable(), alarm.getTime());
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 发送闹钟设置 指令(单个闹钟)
	 * 
	 * @param enable
	 * @param time
	 *            （HH:mm）
	 * @return
	 */
	public static boolean userSetDayClock(boolean enable, String time,
			OnBleRequestCallback<Boolean> callback) {
		// The time text must parse with the pattern HH:mm, for example "07:30"; text such as
		// "7.30" fails and goes to the invalid-params path.
		if(TimeRangeUtils.isParsableDate(time, "HH:mm")){
			ClockSetAction action = ClockSetAction.newInstance(enable, time);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}		
		callbackInvalidParamsFail(callback);
		return false;
	}

	/**
	 * 发送生日闹钟设置 指令
	 * 
	 * @param enable
	 * @param time
	 *            MM:dd:HH:mm
	 * @return
	 */
	public static boolean userSetBirthdayClock(boolean enable, String time,
			OnBleRequestCallback<Boolean> callback) {
		IDataAction action = null;
		BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if(deviceSearchResult!=null && deviceSearchResult.isE2Protocol()){
			// The E2 branch is not format-checked: every colon is removed and the rest passed on,
			// so "03:15:08:30" becomes "03150830".
			String timeStr = time.replace(":", "");
			action = NewBirthdayClockSetAction.newInstance(enable,timeStr);
		}else{
			// Only the legacy branch validates, using the MM:dd:HH:mm pattern; the original string
			// with its colons is what BirthdayClockSetAction receives.
			if(TimeRangeUtils.isParsableDate(time, "MM:dd:HH:mm")){
				action = BirthdayClockSetAction.newInstance(
						enable, time);
			}else{
				callbackInvalidParamsFail(callback);
				return false;
			}
		}
		// Both branches leave a non-null action here, since the only path that would leave it null
		// has already returned false.
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	
	/**
	 * 设置S3手表指针时间
	 * 
	 * @param hour
	 * @param min
	 * @param sec
	 * @param callback
	 * @return
	 */
	public static boolean userSetS3WatchPointerTimeExt(int hour,int min,int sec,
			OnBleRequestCallback<Boolean> callback) {
		// Hour, minute and second go to S3TimeSetActionExt without range checks.
		S3TimeSetActionExt action = S3TimeSetActionExt.newInstance(hour,min,sec);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	
	/**
	 * 自定义时间同步
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param min
	 * @param sec
	 * @param dst_offset
	 * @param alitude
	 * @param is24Hour
	 * @param callback
	 * @return
	 */
	public static boolean userSetCustomTime(short year,int month, int day,int hour,int min,int sec,short dst_offset,boolean alitude,boolean is24Hour,
			OnBleRequestCallback<Boolean> callback) {
		// The accepted ranges are year at least 1970, month 0 to 12, day 0 to 31, hour 0 to 23,
		// minute and second 0 to 59; days are not matched to month length, so month 2 with day 31
		// passes. The DST offset and both flags are not checked.
		boolean isValid = year>=1970 && month<=12 && month>=0 && day>=0 && day<=31 
				&& (hour>=0 && hour<=23)&& (min>=0 && min<=59)&& (sec>=0 && sec<=59);
		if(!isValid){
			callbackInvalidParamsFail(callback);
			return false;
		}
		CustomTimeSetActionExt action = CustomTimeSetActionExt.newInstance(year,month,day,hour,min,sec,dst_offset,alitude,is24Hour);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}


	/**
	 * 发送时间设置 指令
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean userSetTime(OnBleRequestCallback<Boolean> callback){
		// Defaults addWorldFlag to true and lets the next overload pick the clock format.
		return userSetTime(true, callback);
	}

	public static boolean userSetTime(boolean addWorldFlag,OnBleRequestCallback<Boolean> callback){
		// The 12/24-hour choice follows the phone's own system setting, read through
		// DateFormat.is24HourFormat with the application context held by BleManager.
		return userSetTime(DateFormat.is24HourFormat(BleManager.getApplication()),addWorldFlag, callback);
	}
	
		
	/**
	 * 发送时间设置 指令
	 * 
	 * @param is24Hour
	 * @param addWorldFlag
	 * @param callback
	 * @return
	 */
	public static boolean userSetTime(boolean is24Hour,boolean addWorldFlag,
			OnBleRequestCallback<Boolean> callback) {
		IDataAction action = null;
		BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		// On the E2 branch only is24Hour reaches the action; addWorldFlag has an effect only on
		// the legacy TimeSetAction.
		if(deviceSearchResult!=null && deviceSearchResult.isE2Protocol()){
			 action = NewTimeSetAction.newInstance(is24Hour);
		}else{
			 action = TimeSetAction.newInstance(is24Hour,addWorldFlag);
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置性别
	 * 
	 * @param sex
	 * @param callback
	 * @return
	 */
	public static boolean userSetSex(boolean sex,
			OnBleRequestCallback<Boolean> callback) {
		// Each UserSetAction call in this class passes a command string, an integer value and a
		// second string made of the command prefix plus OK. Here true sends "USE", false sends
		// "USD", the value is 0 and the second string is "USOK".
		UserSetAction action = UserSetAction.newInstance("US"
				+ (sex ? "E" : "D"), 0, "USOK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置身高
	 * 
	 * @param height
	 * @param callback
	 * @return
	 */
	public static boolean userSetHeight(int height,
			OnBleRequestCallback<Boolean> callback) {
		// Only negative heights are rejected; 0 and any large positive value are sent as given
		// with the "UH" command.
		if(height<0){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			UserSetAction action = UserSetAction.newInstance("UH", height, "UHOK");
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 设置体重
	 * 
	 * @param weight
	 * @param callback
	 * @return
	 */
	public static boolean userSetWeight(int weight,
			OnBleRequestCallback<Boolean> callback) {
		// Same rule as height: weight below 0 fails, everything else goes out with the "UW"
		// command and "UWOK".
		if(weight<0){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			UserSetAction action = UserSetAction.newInstance("UW", weight, "UWOK");
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}
	
	/**
	 * 设置步长
	 * 
	 * @param stepLen
	 * @param callback
	 * @return
	 */
	public static boolean userSetStepLen(int stepLen,
			OnBleRequestCallback<Boolean> callback) {
		// Same rule again for step length, sent with the "UP" command; 0 is accepted.
		if(stepLen<0){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			UserSetAction action = UserSetAction.newInstance("UP", stepLen, "UPOK");
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 设置心率自动监测时间
	 * 
	 * @param time
	 * @param callback
	 * @return
	 */
	public static boolean userSetHeartMonitorAutoTime(int time,
			OnBleRequestCallback<Boolean> callback) {
		// The interval must lie in 0 to 255 inclusive, the range of one unsigned byte; 256 or -1
		// go to the invalid-params path.
		if(time>=0 && time<=255){
			UserSetAction action = UserSetAction.newInstance("SHEARTAUTO", time, "SHEARTAUTOTIMEOK");
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}else{
			callbackInvalidParamsFail(callback);
			return false;
		}
		
	}

	/**
	 * 设置心率监测开关
	 * 
	 * @param enable
	 * @param callback
	 * @return
	 */
	public static boolean userSetHeartMonitorSwitch(boolean enable,
			OnBleRequestCallback<Boolean> callback) {
		// The ON/OFF suffix is added to both strings, giving "SHEARTON" with "SHEARTONOK" or
		// "SHEARTOFF" with "SHEARTOFFOK"; the integer value is unused at 0.
		UserSetAction action = UserSetAction.newInstance("SHEART"
				+ (enable ? "ON" : "OFF"), 0, "SHEART" + (enable ? "ON" : "OFF")
				+ "OK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置全天心率监测开关
	 * 
	 * @param enable
	 * @param callback
	 * @return
	 */
	public static boolean userSetAllDayHeartMonitorSwitch(boolean enable,
			OnBleRequestCallback<Boolean> callback) {
		// Sent with C1DayMonitorSwitchAction on every device; no protocol switch is made here.
		C1DayMonitorSwitchAction action = C1DayMonitorSwitchAction.newInstance(enable);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean userC1SportAutoSwitch(boolean enabled,
			OnBleRequestCallback<Boolean> callback) {
		// Also a C1-specific action with no protocol check; the flag is passed unchanged.
		C1SportAutoSwitchAction action = C1SportAutoSwitchAction.newInstance(enabled);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	

	/**
	 * 设置来电开关
	 * 
	 * @param enable
	 * @param callback
	 * @return
	 */
	public static boolean userOpenCallRemind(boolean enable,
			OnBleRequestCallback<Boolean> callback) {
		// Incoming-call reminder uses SetAttrOpenAction with the "AP" command and "APOK" as the
		// second string.
		SetAttrOpenAction action = SetAttrOpenAction.newInstance(enable,"AP","APOK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置报时开关
	 * 
	 * @param enable
	 * @param callback
	 * @return
	 */
	public static boolean userOpenReportime(boolean enable,
			OnBleRequestCallback<Boolean> callback) {
		// Same SetAttrOpenAction as the call reminder, differing only in the "ACC" and "ACCOK"
		// strings.
		SetAttrOpenAction action = SetAttrOpenAction.newInstance(enable,"ACC","ACCOK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	
	/**
	 * 设置久坐提醒
	 * 
	 * @param enable
	 * @param startTimeHour (开始时间,小时)
	 * @param endTimeHour (结束时间,小时)
	 * @param callback
	 * @return
	 */
	public static boolean userSetLongSeatRemind(boolean enable,
			int startTimeHour, int endTimeHour,
			OnBleRequestCallback<Boolean> callback) {
		 // The window must start before it ends, start at 0 or later and end at 24 or earlier, so
		 // 9 to 18 passes, 18 to 9 fails and 0 to 24 is allowed.
		 boolean isValid = startTimeHour<endTimeHour && startTimeHour>=0 && endTimeHour<=24;
		 if(isValid){
			 BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
			 IDataAction action = null;
				String startHour;
				String endHour;
				// Hours below 10 get a leading zero so both branches receive fixed HH:00 text; 9
				// and 18 become "09:00" and "18:00", and 24 becomes "24:00".
				if(startTimeHour<10){
					startHour = "0"+startTimeHour;
				}else{
					startHour = String.valueOf(startTimeHour);
				}
				if(endTimeHour<10){
					endHour = "0"+endTimeHour;
				}else{
					endHour = String.valueOf(endTimeHour);
				}
				// Both actions get the same enable flag and formatted strings; only the command
				// set differs.
				if(deviceSearchResult!=null && deviceSearchResult.isE2Protocol()){
					action = NewLongSeatNotifySetAction.newInstance(enable,startHour+":00",endHour+":00");
				}else{
					action = LongSeatNotifySetAction.newInstance(enable,startHour+":00",endHour+":00");
				}
				action.setOnBleRequestCallback(callback);
				return BleManager.getInstance().writeActionToWatch(action);
		 }else{
			 callbackInvalidParamsFail(callback);
			 return false;
		 }
		
	}

	/**
	 * 设置1km提醒
	 * 
	 * @param enable
	 * @param callback
	 * @return
	 */
	public static boolean sportSet1KMRemind(boolean enable,
			OnBleRequestCallback<Boolean> callback) {
		// True sends "ST1KMPACEE", false sends "ST1KMPACED"; the second string is "ST1KMPACEOK"
		// either way.
		UserSetAction action = UserSetAction.newInstance("ST1KMPACE"
				+ (enable ? "E" : "D"), 0, "ST1KMPACEOK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置自动公里带点频率
	 * 
	 * @param enable
	 * @param second
	 *            0~5
	 * @param callback
	 * @return
	 */
	public static boolean sportSetAutoKMCheckin(boolean enable, float second,
			OnBleRequestCallback<Boolean> callback) {
		// The interval must be between 0 and 5 seconds inclusive; 5.5 or -1 fail before any
		// command is built.
		if(second<0 || second>5){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			// The seconds are turned into a count of half-second steps and truncated: 2.3 gives
			// 4.6 and then 4, 5 gives 10. When disabled the value is 0 whatever second holds.
			int value = enable ? (int) (second/0.5f) : 0;
			// This uses the same "ST1KMPACED" command and "ST1KMPACEOK" string that
			// sportSet1KMRemind sends when disabling; only the value carries the interval.
			UserSetAction action = UserSetAction.newInstance("ST1KMPACED",value, "ST1KMPACEOK");
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
		
	}

	/**
	 * 设置运动目标
	 * 
	 * @param target
	 * @return
	 */
	protected static boolean sportSetSportTarget(boolean enable, int target,
			OnBleRequestCallback<Boolean> callback) {
		// The target is scaled by ten through a float and narrowed to short, so 42 becomes 420.
		// Above 3276 the result wraps, for example 3277 gives 32770 and then -32766.
		SportTargetSetAction action = SportTargetSetAction
				.newInstance(enable, (short) (target * 10.0F));
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 设置运动目标
	 * 
	 * @param target
	 * @return
	 */
	public static boolean sportSetSportTarget(boolean enable, int target,int targetType,
			OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult searchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		 IDataAction action;
		// E2 devices get the raw target and targetType and the enable flag is not passed; the
		// legacy action gets the flag, the target scaled by ten as in the overload above, and the
		// type.
		if(searchResult !=null && searchResult.isE2Protocol()){
			action = NewSportTargetSetAction.newInstance(target,targetType);	
		}else{
			action = SportTargetSetAction
					.newInstance(enable, (short) (target * 10.0F),targetType);
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	
	/**
	 * 设置运动心率告警
	 * 
	 * @param enable
	 * @param minRate
	 * @param maxRate
	 * @return
	 */
	public static boolean sportSetHRWarning(boolean enable,int minRate,int maxRate,
			OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult searchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		// Only the outer bounds are tested: a minimum below 50 or a maximum above 220 fails, so 60
		// and 180 pass while 40 and 180 do not.
		if(minRate<50 || maxRate>220){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			IDataAction action;
			// The device result is read before validation, but it only matters once both rates
			// pass; both actions receive the same three values.
			if(searchResult!=null && searchResult.isE2Protocol()){
				action = NewSportHRWarningSetAction.newInstance(enable,minRate, maxRate);	
			}else{
				action = SportHRWarningSetAction.newInstance(enable,minRate, maxRate);
			}
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}
	/**
	 * 设置运动时间提醒
	 * 
	 * @return
	 */
	public static boolean sportSetSportRemindTime(boolean enable,String time,
			OnBleRequestCallback<Boolean> callback) {
		// Uses the same HH:mm parse check as userSetDayClock, rejecting text that does not fit the
		// pattern.
		if(!TimeRangeUtils.isParsableDate(time, "HH:mm")){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			SportTimeSetAction action = SportTimeSetAction.newInstance(enable,time);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}
	
	/**
	 * 设置运动配速
	 * 
	 * @return
	 */
	public static boolean sportSetPaceSpeed(boolean enable,int minSpeed,int maxSpeed,OnBleRequestCallback<Boolean> callback) {
		// Out-of-range speeds are clamped, not rejected: minimum raised to 5, maximum lowered to
		// 60. A call with 3 and 70 therefore sends 5 and 60.
		if(minSpeed<5){
			minSpeed = 5;
		}
		if(maxSpeed>60){
			maxSpeed = 60;
		}
		// The clamped pair must still have min below max; 40 and 40 fail, and 70 with 80 fails
		// because 80 has been clamped to 60.
		if(minSpeed>=maxSpeed){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			SportPaceSetAction action = SportPaceSetAction.newInstance(enable,minSpeed,maxSpeed);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 设置运动类型
	 * 
	 * @param type
	 *            0 或 1
	 * @return
	 */
	public static boolean sportSetSportType(int type,
			OnBleRequestCallback<Boolean> callback) {
		// Only the two values 0 and 1 are accepted; anything else goes to the invalid-params path.
		if(type<0 || type>1){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			SportTypeSetAction action = SportTypeSetAction.newInstance(type);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 设置海拔
	 * 
	 * @return
	 */
	public static boolean sportSetAltitute(int altitute,
			OnBleRequestCallback<Boolean> callback) {
		// The altitude value is passed as given, including negatives, with no range check.
		SportAltituteAction action = SportAltituteAction.newInstance(altitute);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 写入用户ANCS信息
	 * 
	 * @param ancs
	 * @param callback
	 * @return
	 */
	public static boolean userANCSSet(ANCSEntity ancs,
			OnBleRequestCallback<Boolean> callback) {
		// Logs the entity's string form under this class's tag before any protocol check, on every
		// call.
		Log.d("BluetoothLERequest", "ANCSEntity :"+ancs);
		IDataAction action;
		BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if(deviceSearchResult!=null && deviceSearchResult.isE2Protocol()){
			action = NewANCSAction.newInstance(ancs);
		}else{
			// The legacy form appends the entity's getOlderCommand() text to "AANCS" and uses -1
			// as the value, the same value userC1DeviceUISet passes; the second string is
			// "AANCSOK".
			action = UserSetAction.newInstance("AANCS"+ancs.getOlderCommand(), -1, "AANCSOK");
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 写入用户信息
	 * 
	 * @param userInfoEntity
	 * @param callback
	 * @return
	 */
	public static boolean syncNewProUserInfo(final UserInfoEntity userInfoEntity,
			OnBleRequestCallback<Boolean> callback) {
		// Always uses NewUserInfoSetAction, whatever the connected device reports; callers must
		// only use it where that action applies.
		NewUserInfoSetAction action = NewUserInfoSetAction.newInstance(userInfoEntity);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	

	/**
	 * 同步ANCS信息设置
	 * 
	 * @param ancs
	 * @param callback
	 * @return
	 */
	public static boolean syncAncsSet(ANCSEntity ancs,
			OnBleRequestCallback<Boolean> callback) {
		// Unlike userANCSSet, this skips the protocol switch and always builds NewANCSAction.
		IDataAction action = NewANCSAction.newInstance(ancs);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 同步版本UI
	 * 
	 * @param uiName
	 *            UI名字
	 * @param callback
	 * @return
	 */
	public static boolean userC1DeviceUISet(String uiName,
			OnBleRequestCallback<Boolean> callback) {
		// The UI name is appended to "UUIC1VL" without checks; by Java string concatenation a null
		// name becomes the text "null".
		UserSetAction action = UserSetAction.newInstance("UUIC1VL" + uiName, -1,
				"UUIC1OK");
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 获取C1 实时步行数据
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean getC1CurrTotalStep(
			OnBleRequestCallback<Integer> callback) {
		// Reads the C1 running step total, delivered to the callback as an Integer.
		GetC1CurrTotalStepAction action = GetC1CurrTotalStepAction
				.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 获取计步文件列表
	 * 
	 * @param includeToday
	 * @param callback
	 *            (List<FileStepSummaryHolder>)
	 * @return
	 */
	public static boolean getStepSummaryList(boolean includeToday,
			OnBleRequestCallback<List<FileStepSummaryHolder>> callback) {
		// includeToday is passed through unchanged; the resulting FileStepSummaryHolder entries
		// feed the step count, data and checkin requests below.
		GetFileStepListAction action = GetFileStepListAction
				.newInstance(includeToday);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 获取计步文件统计信息
	 * 
	 * @param holder
	 * @param enableHistory
	 * @param callback
	 * @return
	 */
	public static boolean getStepCountData(FileStepSummaryHolder holder,
			boolean enableHistory,
			OnBleRequestCallback<FileStepCountDataHolder> callback) {
		// A null summary holder fails fast; enableHistory is passed through unchanged.
		if(holder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			GetFileStepDataCountAction action = GetFileStepDataCountAction
					.newInstance(holder, enableHistory);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}


	
	public static boolean getStepCountData(FileStepSummaryHolder holder,
			OnBleRequestCallback<FileStepCountDataHolder> callback) {
		// Convenience overload that sends enableHistory as false.
		return getStepCountData(holder,false,callback);
	}


	/**
	 * 获取计步文件数据
	 * 
	 * @param holder
	 * @param enableHistory
	 * @param callback
	 * @param listener
	 * @return
	 */
	public static boolean getStepData(FileStepSummaryHolder holder,
			boolean enableHistory,
			OnBleRequestCallback<FileStepDataHolder> callback,
			OnBleProgressListener listener) {
		// Same null check as the count request; the progress listener is attached because the step
		// file is read as a transfer rather than a single reply.
		if(holder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			GetFileStepDataAction action = GetFileStepDataAction.newInstance(
					holder, enableHistory);
			action.setOnBleRequestCallback(callback);
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}
	
	
	/**
	 * 获取计步检查点文件数据
	 * 
	 * @param holder
	 * @param callback
	 * @param listener
	 * @return
	 */
	public static boolean getStepCheckinData(FileStepSummaryHolder holder,
			OnBleRequestCallback<Map<String, FileStepCheckinHolder>> callback,
			OnBleProgressListener listener) {
		// The checkin data arrives as a map keyed by String; a null summary holder is rejected
		// first.
		if(holder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			GetFileStepCheckinPointDataAction action = GetFileStepCheckinPointDataAction
					.newInstance(holder);
			action.setOnBleRequestCallback(callback);
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 获取GPS运动文件列表
	 * 
	 * @param callback
	 *            (List<FileGpsSummaryHolder>)
	 * @return
	 */
	public static boolean getGpsSummaryList(
			OnBleRequestCallback<List<FileGpsSummaryHolder>> callback) {
		// Entry point of the GPS file chain: its FileGpsSummaryHolder entries are the input to
		// getGpsCountData and getGpsCheckinData.
		GetFileGpsListAction action = GetFileGpsListAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 获取GPS数据统计信息（先读取设备类型）
	 * 
	 * @param holder
	 * @param callback
	 * @return
	 */
	public static boolean getGpsCountData(FileGpsSummaryHolder holder,
			OnBleRequestCallback<FileGpsCountDataHolder> callback) {
		if(holder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			// This overload first sends a device-type request; its reply goes to a
			// FileGpsCountCallback built from the original holder and callback. The boolean
			// returned covers only that first request being queued.
			return getDeviceTypeAndStatus(new FileGpsCountCallback(holder,callback));
		}
	}
	
	/**
	 * Skips the device-type read: the caller supplies the isE1HFamily256KB flag and the count
	 * action is sent directly.
	 */
	public static boolean getGpsCountData(FileGpsSummaryHolder holder,boolean isE1HFamily256KB,
			OnBleRequestCallback<FileGpsCountDataHolder> callback) {
		if(holder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			GetFileGpsDataCountAction action = GetFileGpsDataCountAction.newInstance(holder,isE1HFamily256KB);
			action.setOnBleRequestCallback(callback);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 获取GPS轨迹点数据
	 * 
	 * @param countDataHolder
	 * @param callback
	 * @param listener
	 * @return
	 */
	public static boolean getGpsLocusData(
			FileGpsCountDataHolder countDataHolder,
			OnBleRequestCallback<FileGpsLocusHolder> callback,
			OnBleProgressListener listener) {
		if(countDataHolder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			// The file name comes out of the count holder, so the count request must have
			// completed and filled it in before this call.
			GetFileGpsDataAction action = GetFileGpsDataAction.newInstance(
					countDataHolder.getFileNameHolder(), countDataHolder);
			action.setOnBleRequestCallback(callback);
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}
	
	/**
	 * Same request and null check as getGpsLocusData; the only difference is that the caller's
	 * callback is wrapped in a GpsLocusCallback before being attached.
	 */
	public static boolean getGpsLocusDataFilteInvalidData(
			FileGpsCountDataHolder countDataHolder,
			OnBleRequestCallback<FileGpsLocusHolder> callback,
			OnBleProgressListener listener) {
		if(countDataHolder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			GetFileGpsDataAction action = GetFileGpsDataAction.newInstance(
					countDataHolder.getFileNameHolder(), countDataHolder);
			action.setOnBleRequestCallback(new GpsLocusCallback(callback));
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	/**
	 * 获取GPS文件检查点
	 * 
	 * @param gpsLocusHolder
	 * @param callback
	 * @param listener
	 * @return
	 */
	public static boolean getGpsCheckinData(
			FileGpsSummaryHolder gpsLocusHolder,
			OnBleRequestCallback<List<FileGpsCheckinHolder>> callback,
			OnBleProgressListener listener) {
		if(gpsLocusHolder==null){
			callbackInvalidParamsFail(callback);
			return false;
		}else{
			IDataAction action = null;
			// The device comes from BleManager's connected device here, not from the BLEManager
			// search result used by the other protocol switches.
			BluetoothDeviceSearchResult bluetoothDeviceSearchResult = BleManager.getInstance().getConnectedDevice();
			action = GetFileGpsCheckinPointDataAction.newInstance(gpsLocusHolder);
			// Only E1I and E1H family devices get the version check; for others, or with no
			// connected device, the action's own default for the version flag applies.
			if(bluetoothDeviceSearchResult!=null && (DeviceModelTable.isE1IFamily(bluetoothDeviceSearchResult.getRealType()) || DeviceModelTable.isE1HFamily(bluetoothDeviceSearchResult.getRealType()))){
				String versionStr = BleManager.getInstance().getOtaValue();
				// The firmware threshold is 58 for E1H and 64 for E1I; with "v60" an E1H device
				// counts as new while an E1I device does not.
				int versionCodeBase =58;
				if(DeviceModelTable.isE1IFamily(bluetoothDeviceSearchResult.getRealType())){
					versionCodeBase = 64;
				}
				int versionCode = 0;
				try{
					// Both lower- and upper-case v are stripped before parsing, so "v60" and "V60"
					// both give 60. A null or non-numeric string is caught and leaves 0, which is
					// below both thresholds.
					versionCode = Integer.parseInt(versionStr.replace("v", "").replace("V", ""));
				}catch (Exception e) {
					e.printStackTrace();
				}
				((GetFileGpsCheckinPointDataAction)action).setIsNewOTAVersion(versionCode >= versionCodeBase);
			}
			action.setOnBleRequestCallback(callback);
			action.setOnBleProgressListener(listener);
			return BleManager.getInstance().writeActionToWatch(action);
		}
	}

	public static boolean getGpsFileStart(final OnBleRequestCallback<Boolean> callback) {
		// No arguments; the watch's answer arrives as a Boolean through the callback.
		GetFileGpsStartAction action = GetFileGpsStartAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean getGpsFileEnd(final OnBleRequestCallback<Boolean> callback) {
		// Pairs with getGpsFileStart; like it, this only queues a parameterless action.
		GetFileGpsEndAction action = GetFileGpsEndAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean checkGpsNewData(OnBleRequestCallback<Boolean> callback) {
		// Asks whether the watch has GPS data not yet read, answered as a Boolean.
		CheckGpsNewDataAction action = CheckGpsNewDataAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean checkStepNewData(OnBleRequestCallback<Boolean> callback) {
		// Step counterpart of checkGpsNewData, with the same Boolean answer.
		CheckStepNewDataAction action = CheckStepNewDataAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	/**
	 * 发送配对码
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean sendMatchCode(final OnBleRequestCallback<String> callback) {
		IDataAction action =null;
		BluetoothDeviceSearchResult deviceSearchResult = BleManager.getInstance().getConnectedDevice();
		// E2 watches get the protobuf type-info action with true. clearMatchCode uses
		// the same action with false.
		if(DeviceModelTable.isE2Device(deviceSearchResult)){
			 action = NewGetTypeInfoCodeAction.newInstance(true);
		}else{
			 // Non-E2 devices get the parameterless SendMatchCodeAction; the callback receives a
			 // String in both branches.
			 action = new SendMatchCodeAction();
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean getWatchTime(final OnBleRequestCallback<TimeHolder> callback) {
		// Reads the watch's clock, delivered as a TimeHolder.
		ReadTimeAction action = new ReadTimeAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean clearMatchCode(final OnBleRequestCallback<String> callback) {
		IDataAction action;
		BluetoothDeviceSearchResult deviceSearchResult = BleManager.getInstance().getConnectedDevice();
		// Mirrors sendMatchCode: E2 devices get the same type-info action with false, others get
		// ClearMatchCodeAction.
		if(DeviceModelTable.isE2Device(deviceSearchResult)){
			
			 action = NewGetTypeInfoCodeAction.newInstance(false);
		}else{
			
			 action = new ClearMatchCodeAction();
		}
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean readWatchIdName(final OnBleRequestCallback<String> callback) {
		// Reads the watch ID name as a String; changeWatchId writes it.
		ReadWatchIdAction action = new ReadWatchIdAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean changeWatchId(String watchId,
			final OnBleRequestCallback<Boolean> callback) {
		// The new ID goes to WatchIdSetAction without any check on length or null.
		WatchIdSetAction action = WatchIdSetAction.newInstance(watchId);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getGpsOpenStatus(final OnBleRequestCallback<Boolean> callback) {
		// Reads the GPS open state as a Boolean; no protocol switch is made.
		GetGpsOpenStateAction action = new GetGpsOpenStateAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean newPhoneInfo(final OnBleRequestCallback<Boolean> callback) {
		// Parameterless action; the reply is a Boolean.
		NewPhoneInfoAction action = new NewPhoneInfoAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean checkS3IsResultState(OnBleRequestCallback<Boolean> callback) {
		// Parameterless S3 query answered as a Boolean.
		CheckS3IsResetStateAction action= new CheckS3IsResetStateAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	
	/**
	 * 设置同步模式
	 * 
	 * @param isSync
	 * @param callback
	 * @return
	 */
	public static boolean setE2SyncMode(boolean isSync,final OnBleRequestCallback<DeviceInfo.DeviceInfoPull> callback) {
	// The sync flag goes to a dedicated factory on the device-info action, and the reply is the
	// DeviceInfoPull message rather than a Boolean.
	IDataAction action = NewGetDeviceInfoCodeAction.newInstanceForSync(isSync);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getDeviceTypeAndStatus(final OnBleRequestCallback<WatchTypeHolder> callback) {
		// Also the first step of the two-argument getGpsCountData, which attaches its own callback
		// instead of the caller's.
		GetDeviceTypeAction action = new GetDeviceTypeAction();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2FileCount(final OnBleRequestCallback<FileCount.FileCountPull> callback) {
		// Returns the FileCountPull message; the counts can help callers size the paged E2 list
		// requests below.
		NewGetFileCount action = NewGetFileCount.newInstance();
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	public static boolean getE2StepFileSummary(final int start ,final int len,final OnBleRequestCallback<StepDay.StepDayListPull> callback) {
		// Paged request: start and len go to the action unchanged and are not checked here, so a
		// call with 0 and 10 asks for the window starting at 0 of length 10.
		NewGetStepFileList action = NewGetStepFileList.newInstance(start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2StepFileDetail(final StepDay.StepDayInfo stepDayInfo,final int start ,final int len,final OnBleRequestCallback<StepDay.StepDayDetailPull> callback) {
		// The StepDayInfo is one entry taken from a StepDayListPull reply; start and len page
		// through that day's detail.
		NewGetStepDetailAction action = NewGetStepDetailAction.newInstance(stepDayInfo,start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2HRFileSummary(final int start ,final int len,final OnBleRequestCallback<HrDay.HRDayListPull> callback) {
		// Heart-rate counterpart of getE2StepFileSummary, with the same unchecked start and len.
		NewGetHrDayListAction action = NewGetHrDayListAction.newInstance(start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2HrFileDetail(final HrDay.HRDayInfo hrDayInfo,final int start ,final int len,final OnBleRequestCallback<HrDay.HRDayDetailPull> callback) {
		// Takes an HRDayInfo from the list reply and pages its detail with start and len.
		NewGetHrDetailAction action = NewGetHrDetailAction.newInstance(hrDayInfo,start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2GPSFileSummary(final int start ,final int len,final OnBleRequestCallback<GpsTime.GPSTimeListPull> callback) {
		// Lists GPS records in pages; each GPSTimeInfo returned is the key for the detail, lap and
		// pause requests below.
		NewGetGPSTimeListAction action = NewGetGPSTimeListAction.newInstance(start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	
	public static boolean getE2GPSDetail(final GpsTime.GPSTimeInfo gpsTimeInfo,final int start ,final int len,final OnBleRequestCallback<GpsTime.GPSTimeDetailPull> callback) {
		// Detail points of one GPS record, paged by start and len.
		NewGetGPSTimeDetailAction action = NewGetGPSTimeDetailAction.newInstance(gpsTimeInfo,start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean getE2GPSLap(final GpsTime.GPSTimeInfo gpsTimeInfo,final int start ,final int len,final int savePointType , final OnBleRequestCallback<GpsTime.GPSTimeLapListPull> callback) {
		// Lap request for one GPS record; savePointType is passed through unchanged alongside the
		// paging values.
		NewGetGPSTimeLapAction action = NewGetGPSTimeLapAction.newInstance(gpsTimeInfo,start,len,savePointType);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
	
	public static boolean getE2GPSSupend(final GpsTime.GPSTimeInfo gpsTimeInfo,final int start ,final int len, final OnBleRequestCallback<GpsTime.GPSTimeSupendListPull> callback) {
		// Pause list for one GPS record, paged like the other E2 GPS requests.
		NewGetGPSTimeSupendAction action = NewGetGPSTimeSupendAction.newInstance(gpsTimeInfo,start,len);
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}

	public static boolean setWeatherInfo(WeatherEntity weatherEntity,final OnBleRequestCallback<Boolean> callback) {
		 BluetoothDeviceSearchResult  deviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		// Unlike the other switches, a missing device result is treated as invalid input here,
		// together with a null entity or one whose valid() returns false.
		if(deviceSearchResult==null || weatherEntity==null  || !weatherEntity.valid()){
			 callbackInvalidParamsFail(callback); 
			 return false;
		 }
		IDataAction action;
		// The E2 test here goes through DeviceModelTable.isE2Device on the BLEManager search
		// result, not through isE2Protocol().
		if(DeviceModelTable.isE2Device(deviceSearchResult)){
			action = NewWeatherAction.newInstance(weatherEntity,false,false);
		}else{
			// The legacy action is told whether the device is an S6 model. The E2 action is
			// always built with both extra flags false.
			action = SetWeatherAction.newInstance(weatherEntity,DeviceModelTable.isS6Model(deviceSearchResult.getRealType()));
		}
		// Whichever action was built gets the caller's callback and is queued like every other
		// request.
		action.setOnBleRequestCallback(callback);
		return BleManager.getInstance().writeActionToWatch(action);
	}
}
