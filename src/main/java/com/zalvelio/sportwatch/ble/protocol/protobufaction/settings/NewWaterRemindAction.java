/*
 * Sends an on/off flag, start and end time strings and an integer interval as a WaterRemindPush
 * under the SetWaterRemind command, and converts the WaterRemindPull reply into a Boolean.
 * newInstance sets all four fields. onProtoBufMsgData builds the message from them, and getResult
 * reads the reply that onParserResultData stored.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewWaterRemindAction extends BaseE2Action<Boolean> {
    private boolean isOpen;
    private String startTime;
    private String endTime;
    /**
     * Passed through unchanged with no range check; the times are not checked either.
     */
    private int intervalTime;

    private Settings.WaterRemindPull result;

    private NewWaterRemindAction() {}

    /**
     * Unlike the other timed reminders, the flag comes first and the interval last.
     */
    public static NewWaterRemindAction newInstance(boolean isOpen, String startTime, String endTime,int intervalTime) {
        NewWaterRemindAction action = new NewWaterRemindAction();
        action.startTime = startTime;
        action.endTime = endTime;
        action.isOpen = isOpen;
        action.intervalTime = intervalTime;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.WaterRemindPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.WaterRemindPush.newBuilder()
                .setOpen(isOpen)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setIntervalTime(intervalTime)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetWaterRemind_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // Gives false until a reply has been parsed, or when the device reports failure.
        return result != null && result.getIsSuc();
    }

}
