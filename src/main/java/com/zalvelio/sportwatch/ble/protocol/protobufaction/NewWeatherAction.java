/*
 * Packs a WeatherEntity into a WeatherPushNew message. The message holds the current conditions,
 * an hourly list, a daily forecast list and, when enabled, sunrise and sunset times. The two
 * support flags given to the factory decide whether hourly pressure and the sunrise block are
 * included. Temperatures are sent as bytes packed through BleUtils.int2Byte rather than as integer
 * fields. getResult reduces the parsed WeatherPullNew reply to its success flag and is false while
 * none has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Weather;
import com.zalvelio.sportwatch.ble.entity.WeatherEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.google.protobuf.ByteString;

import java.util.List;

public class NewWeatherAction extends BaseE2Action<Boolean> {
	
	private Weather.WeatherPullNew result;
	private NewWeatherAction(){}
	private WeatherEntity weatherEntity;
	private boolean supportPressureSend = false;
	private boolean supportSunRiseSend = false;

	public static NewWeatherAction newInstance(WeatherEntity weatherEntity, boolean  supportPressureSend, boolean supportSunRiseSend){
		NewWeatherAction action = new NewWeatherAction();
		action.supportPressureSend = supportPressureSend;
		action.supportSunRiseSend = supportSunRiseSend;
		action.weatherEntity = weatherEntity;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Weather.WeatherPullNew.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// Three temperature bytes in a fixed order: current, daily minimum, then daily maximum.
		byte[] temArr = new byte[3];
        temArr[0] = BleUtils.int2Byte(weatherEntity.getDayTemp());
		temArr[1] = BleUtils.int2Byte(weatherEntity.getDayMinTemp());
		temArr[2] = BleUtils.int2Byte(weatherEntity.getDayMaxTemp());

		Weather.WeatherPushNew.Builder builder = Weather.WeatherPushNew.newBuilder();
		builder.setCity(weatherEntity.getCityName())
				.setAqi(weatherEntity.getAirQuality())
			   .setWeather(weatherEntity.getWeatherState())
			   .setIcon(weatherEntity.getIcon())
			   .setTemp(ByteString.copyFrom(temArr));

		List<Integer> houresTemp = weatherEntity.getHoursTemp();
		List<String> hoursWeatherState = weatherEntity.getHoursWeatherState();
		List<Integer> hoursIcon = weatherEntity.getHoursIcon();
		List<Integer> hoursPres = weatherEntity.getHoursPres();
		// The hourly loop runs over the temperature list only. The other hourly lists are read
		// through getValue and getStrValue, so a shorter or null list gives 0 or "" for the
		// missing hours instead of failing.
		for (int i=0;i<houresTemp.size();i++){
			byte[] temArr_1 = new byte[1];
			temArr_1[0] = BleUtils.int2Byte(getValue(houresTemp,i));
			Weather.HourlyWeatherNew.Builder  itemBuilder =
							Weather.HourlyWeatherNew.newBuilder().setWeather(getStrValue(hoursWeatherState,i))
							.setIcon(getValue(hoursIcon,i))
							.setTemp(ByteString.copyFrom(temArr_1));
			// Pressure is attached only when the factory flag allows it; otherwise the field stays
			// unset.
			if(supportPressureSend){
				itemBuilder.setPressure(getValue(hoursPres,i));
			}

			builder.addHourlyList(itemBuilder);
		}

		List<Integer> future5DayMaxTemp = weatherEntity.getFuture5DayMaxTemp();
		List<Integer> future5DayMinTemp = weatherEntity.getFuture5DayMinTemp();
		List<String> future5DayWeatherState = weatherEntity.getFuture5DayWeatherState();
		List<Integer> future5DayWeatherStateIcon = weatherEntity.getFuture5DayWeatherStateIcon();
		// The daily loop is sized by the maximum-temperature list but reads the other three lists
		// with get(i) directly. Each of those lists therefore needs at least as many entries, or
		// the loop throws IndexOutOfBoundsException.
		for (int i=0;i<future5DayMaxTemp.size();i++){
			byte[] temArr_1 = new byte[2];
			temArr_1[0] = BleUtils.int2Byte(future5DayMinTemp.get(i));//最小温度放在第一个
			temArr_1[1] = BleUtils.int2Byte(future5DayMaxTemp.get(i));//最大温度放在第二个
			builder.addDailyList(Weather.DailyWeatherNew.newBuilder()
					.setWeather(future5DayWeatherState.get(i))
					.setIcon(future5DayWeatherStateIcon.get(i))
					.setTemp(ByteString.copyFrom(temArr_1)));
		}
		// When the flag is off, the SunRise sub-message is left unset.
		if(supportSunRiseSend){
			builder.setSunRise(Weather.SunRise.newBuilder().setSunRise(weatherEntity.getEzonSunRise()).setSunSet(weatherEntity.getEzonSunSet()));
		}
		return builder.build().toByteArray();
	}

	/**
	 * Returns "" for a null list or an index past its end, such as index 5 of a three-entry list.
	 */
	private String getStrValue(List<String> hoursWeatherState, int i) {
		if(hoursWeatherState==null || i>=hoursWeatherState.size()){
			return "";
		}
		return hoursWeatherState.get(i);
	}

	/**
	 * Returns 0 for a null list or an out-of-range index. Otherwise it auto-unboxes the element,
	 * so a null element inside the list throws a NullPointerException.
	 */
	private int getValue(List<Integer> list, int i) {
		if(list==null || i>=list.size()){
			return 0;
		}
		return  list.get(i);
	}


	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.Weather_VALUE;
	}

}
