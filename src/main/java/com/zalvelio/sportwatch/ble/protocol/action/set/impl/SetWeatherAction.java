/*
 * Builds the weather sync frame for the watch and checks its reply. onBodyData turns a
 * WeatherEntity into one byte array: the ASCII tag WEATHER, a 2-byte total length,
 * comma-terminated UTF-8 texts, one-byte temperatures, hourly and five-day blocks, icon blocks
 * unless isS6Type is set, and a 2-byte CRC over everything before it. The copy helper appends each
 * piece at the shared index field, so pieces must be copied in the same order their lengths were
 * summed. A reply is valid, and counts as success, only when its leading 9 bytes read WEATHEROK;
 * notifyResult passes that flag on.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import android.util.Log;

import com.zalvelio.sportwatch.ble.entity.WeatherEntity;
import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.List;

/**
 * 同步天气信息
 */
public class SetWeatherAction extends BaseAction<Boolean> {
	private WeatherEntity weatherEntity;
	/**
	 * Exactly 7 characters, filling the 7-byte header array in onBodyData; a longer tag would
	 * overflow it and make onBodyData return null.
	 */
	private String header = "WEATHER";
	private SetWeatherAction(){
		
	}
	/**
	 * When true the frame leaves out the three icon blocks and their separators, 63 bytes in all.
	 */
	private boolean isS6Type = false;
	public static SetWeatherAction newInstance(WeatherEntity entity,boolean  isS6Type) {
		SetWeatherAction action = new SetWeatherAction();
		action.weatherEntity = entity;
		action.isS6Type = isS6Type;
		return action;
	}
	
	/**
	 * Write position shared by onBodyData and copy; it is reset to 0 before each frame is
	 * assembled, so a second call starts at the front again.
	 */
	int index = 0;
	@Override
	public byte[] onBodyData() {
		byte[] header = new byte[7];
		for (int i = 0; i < this.header.length(); i++) {// 7
			header[i] = (byte) this.header.charAt(i);
		}
		byte[] allLengthByte = new byte[2];// 数据总长度
		byte[] cityName = null;
		byte[] airQuality = null;
		byte[] weatherState = null;
		byte[] temp = null; // 3byte
		byte[] hoursWeatherState = null;
		byte[] hoursTemp = null;// 24byte * 1
		byte[] future5DayWeatherState = null;
		byte[] future5DayMaxTemp =null;// 5byte
		byte[] separator = new byte[1];// 间隔用
		byte[] future5DayMinTemp = null; // 5byte
		byte[] icon = new byte[2];
		byte[] hoursIcon = new byte[48];
		byte[] future5DayWeatherStateIcon = new byte[10];
		
		byte[] allDatas = null;
		byte[] crcData = new byte[2];//校验
		
		
		try{
			// Each text field ends with a comma so the fields can be told apart; string
			// concatenation turns a null value into the text null rather than failing.
			cityName = (weatherEntity.getCityName() + ",").getBytes("UTF-8");
			weatherState = (weatherEntity.getWeatherState() +",").getBytes("UTF-8");
			airQuality = (weatherEntity.getAirQuality()+",").getBytes("UTF-8");
			temp = new byte[] { BleUtils.int2Byte(weatherEntity.getDayMaxTemp()),
					BleUtils.int2Byte(weatherEntity.getDayMinTemp()),
					BleUtils.int2Byte(weatherEntity.getDayTemp())
			}; // 3byte
			StringBuffer hoursWeatherStateBuf = new StringBuffer();
			List<String> hoursWeatherStateArray = weatherEntity
					.getHoursWeatherState();
			// Exactly 24 hourly states are read, each preceded by a comma, with a closing comma
			// added after. A list shorter than 24 throws and onBodyData returns null, and extra
			// entries are ignored.
			for (int i = 0; i < 24; i++) {
				hoursWeatherStateBuf.append(",").append(
						hoursWeatherStateArray.get(i));
			}
			hoursWeatherState = hoursWeatherStateBuf.append(",").toString().getBytes("UTF-8");
			List<Integer> hoursTempArray = weatherEntity.getHoursTemp();
			// Fixed 24 slots: fewer hourly temperatures leave trailing zero bytes, and more than
			// 24 throw so onBodyData returns null.
			hoursTemp = new byte[24];
			for (int i = 0; i < hoursTempArray.size(); i++) {
				hoursTemp[i] = BleUtils.int2Byte(hoursTempArray.get(i));
			}
			StringBuffer f5DayWeatherStateBuf = new StringBuffer();
			List<String> f5DayWeatherStateArray = weatherEntity
					.getFuture5DayWeatherState();
			// Unlike the hourly states, the five-day states use every entry the list holds, so
			// this block's length follows the list.
			for (int i = 0; i < f5DayWeatherStateArray.size(); i++) {
				f5DayWeatherStateBuf.append(",")
						.append(f5DayWeatherStateArray.get(i));
			}
			future5DayWeatherState = f5DayWeatherStateBuf.append(",").toString().getBytes("UTF-8");
			List<Integer> f5DayMaxTempArray = weatherEntity
					.getFuture5DayMaxTemp();
			// Fixed 5 slots with the same rule as hoursTemp: short lists are padded with zeros and
			// longer ones fail.
			future5DayMaxTemp = new byte[5];
			for (int i = 0; i < f5DayMaxTempArray.size(); i++) {
				future5DayMaxTemp[i] = BleUtils.int2Byte(f5DayMaxTempArray
						.get(i));
			}
			// Replaces the zero byte allocated earlier, so every separator written below is a
			// comma.
			separator = new byte[] { ',' };
			List<Integer> weekMixTempArray = weatherEntity
					.getFuture5DayMinTemp();
			future5DayMinTemp = new byte[5];
			for (int i = 0; i < weekMixTempArray.size(); i++) {
				future5DayMinTemp[i] = BleUtils.int2Byte(weekMixTempArray
						.get(i));
			}
			if(!isS6Type){//如果不是S6的话才有图标
				icon = new byte[2];
				hoursIcon = new byte[48];
				future5DayWeatherStateIcon = new byte[10];
				// Icons are written as shorts: one for the current day, up to 24 in the 48-byte
				// hourly block at offset i*2, and up to 5 in the 10-byte five-day block; more
				// entries throw.
				ByteUtil.putShort(icon, (short) weatherEntity.getIcon(), 0);
				List<Integer> iconArray = weatherEntity.getHoursIcon();
				for (int i = 0; i < iconArray.size(); i++) {
					ByteUtil.putShort(hoursIcon, iconArray.get(i).shortValue(), i * 2);
				}
				iconArray = weatherEntity
						.getFuture5DayWeatherStateIcon();
				for (int i = 0; i < iconArray.size(); i++) {
					ByteUtil.putShort(
							future5DayWeatherStateIcon,
							iconArray.get(i).shortValue(), i * 2);
				}
			}
			crcData = new byte[2];
			// Icon section size: 2 + 1 + 48 + 1 + 10 + 1 = 63 bytes, or 0 for S6.
			int futureWeatherLength = (!isS6Type) ?  	
					icon.length +
				separator.length+	hoursIcon.length +
				separator.length+	future5DayWeatherStateIcon.length+
				separator.length:0;
		
			// Total frame length, counting the tag, the length field itself and the CRC. The fixed
			// parts add 7 + 2 + 3 + 24 + 5 + 1 + 5 + 1 + 2 = 50. With text fields of 10, 4 and 6
			// bytes, hourly states of 60 and five-day states of 20, a non-S6 frame is 50 + 100 +
			// 63 = 213 bytes.
			int allLong = header.length + allLengthByte.length + cityName.length
					+ weatherState.length + airQuality.length+temp.length+hoursWeatherState.length +
					hoursTemp.length + future5DayWeatherState.length + future5DayMaxTemp.length
					+ separator.length+ future5DayMinTemp.length + separator.length + futureWeatherLength
					+ crcData.length;
			ByteUtil.putShort(allLengthByte, (short) allLong, 0);
			InnerLog.i("SetWeatherAction allLong :" + allLong);
			index = 0;
			// Holds everything except the 2 CRC bytes, which are computed over this buffer
			// afterwards.
			allDatas = new byte[allLong - 2];// 去掉校验和
			// The copy order must match the summation above; any mismatch leaves a gap or
			// overflows allDatas.
			copy(header, allDatas);
			copy(allLengthByte, allDatas);
			copy(cityName, allDatas);
			copy(weatherState, allDatas);
			copy(airQuality,allDatas);
			copy(temp, allDatas);
			copy(hoursWeatherState, allDatas);
			copy(hoursTemp, allDatas);
			copy(future5DayWeatherState, allDatas);
			copy(future5DayMaxTemp, allDatas);
			copy(separator, allDatas);
			copy(future5DayMinTemp, allDatas);
			copy(separator, allDatas);
			if(!isS6Type){
				copy(icon, allDatas);
				copy(separator, allDatas);
				copy(hoursIcon, allDatas);
				copy(separator, allDatas);
				copy(future5DayWeatherStateIcon, allDatas);
				copy(separator, allDatas);
			}
			// The CRC covers the tag and the length field as well as the payload.
			BleUtils.putShortReverse(crcData, BleUtils.genCrc(allDatas), 0);
			byte[] dataRet = new byte[allLong];
			System.arraycopy(allDatas, 0, dataRet, 0, allDatas.length);
			System.arraycopy(crcData, 0, dataRet, allDatas.length, 2);
			return dataRet;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Appends src at index and advances index by its length.
	 */
	private void copy(byte[] src,byte[] dest){
		// Throws if src does not fit at index, which happens when the copy order and the length
		// sum disagree.
		System.arraycopy(src, 0, dest, index, src.length);
		index+=src.length;
		Log.d("SetWeatherAction", "index :" + index + ",src.length :" + src.length);
	}

	/**
	 * Reads the reply's leading 9 bytes as text, which is the length of WEATHEROK; any other reply
	 * leaves isSetOk false.
	 */
	@Override
	public void onParserResultData(byte[] body) {
		// WEATHEROK
		String result = BleUtils.byteArrayToString(body, 9);
		if(result.equals("WEATHEROK")){
			isSetOk = true;
		}
	}

	/**
	 * Left empty because onBodyData produces the whole frame.
	 */
	@Override
	public void onPrepareBodyData(byte[] body) {
		
	}

	/**
	 * Starts false, and only onParserResultData sets it.
	 */
	private boolean isSetOk = false;

	/**
	 * Same check as onParserResultData, so a reply is valid exactly when it is a success.
	 */
	@Override
	public boolean isValidResultCode(byte[] body) {
		String result = BleUtils.byteArrayToString(body, 9);
		return result.equals("WEATHEROK");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
