/*
 * Builds an alarm-list message for the watch from AlarmEntity objects and reads back the watch's
 * acknowledgement. The factory copies the caller's list into the action. onProtoBufMsgData turns
 * each entity into one AlarmInfo entry of an AlarmPush. onParserResultData stores the parsed
 * AlarmPull reply, which getResult reduces to a success flag; getResult gives false until a reply
 * has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import android.text.TextUtils;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

public class NewClockSetAction extends BaseE2Action<Boolean> {
	
	private Settings.AlarmPull result;
	/**
	 * The factory adds the caller's elements to this list, so later additions to or removals from
	 * the caller's list don't change what is sent.
	 */
	private List<AlarmEntity> alarmEntityList = new ArrayList<>();
	private NewClockSetAction(){}
	public static NewClockSetAction newInstance(List<AlarmEntity> alarmEntityList){
		NewClockSetAction action = new NewClockSetAction();
		action.alarmEntityList.addAll(alarmEntityList);
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.AlarmPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		Settings.AlarmPush.Builder builder = Settings.AlarmPush.newBuilder();
		for (int i=0;i<alarmEntityList.size();i++){
			AlarmEntity e = alarmEntityList.get(i);
			// Colons are stripped from the time, so "07:30" is sent as "0730".
			Settings.AlarmInfo.Builder itemBuilder =  Settings.AlarmInfo.newBuilder()
					.setTime(e.getTime().replace(":",""))
					.setEnable(e.isEnable())
          			.setRepeatType(e.getRepeatType());

            // A type code outside 0–5 matches no case, so no type is set on the entry. Only Custom
            // (5) carries a name, and it falls back to a fixed default when the entity's name is
            // null or empty.
            switch (e.getType()){
				case 0:
					itemBuilder.setType(Settings.AT.WakeUp);
					break;
				case 1:
					itemBuilder.setType(Settings.AT.SportPlan);
					break;
				case 2:
					itemBuilder.setType(Settings.AT.Sleep);
					break;
				case 3:
					itemBuilder.setType(Settings.AT.Book);
					break;
				case 4:
					itemBuilder.setType(Settings.AT.Meeting);
					break;
               	case 5:
					itemBuilder.setType(Settings.AT.Custom);
					String name = TextUtils.isEmpty(e.getName())?"自定义":e.getName();
					itemBuilder.setName(name);
               		break;
			}

			// A remind code outside 0–2 likewise leaves the remind type unset.
			switch (e.getRemindType()){
				case 0:
					itemBuilder.setRemindType(Settings.ART.Sound);
                    break;
				case 1:
					itemBuilder.setRemindType(Settings.ART.Vibrate);
                    break;
				case 2:
                    itemBuilder.setRemindType(Settings.ART.Both);
                    break;
			}

			builder.addList(itemBuilder);
		}
		return builder.build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.Alarm_VALUE;
	}

}
