/*
 * Sends a training reminder setting and reports whether the device accepted it. newInstance keeps
 * the raw enable flag, time text and type. onProtoBufMsgData builds a fresh
 * DeviceTrainingReminderPush from them on each call, and getResult is true only after a decoded
 * reply with isSuc set.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.training;

import com.zalvelio.protocbuf.entity.DeviceTrainingPlan;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class DeviceTrainingReminderAction extends BaseE2Action<Boolean> {

    private String time;
    private int reminderType;
    private boolean open;

    private DeviceTrainingPlan.DeviceTrainingReminderPull result;

    private DeviceTrainingReminderAction() {
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.DeviceTrainingReminder_VALUE;
    }

    @Override
    public void onParserResultData(byte[] resultBytes) throws Exception {
        result = DeviceTrainingPlan.DeviceTrainingReminderPull.parseFrom(resultBytes);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Only reminderType 1 is sent as 1; any other value, such as 2 or -1, goes out as 0
        // through the raw enum-number setter.
        int type = 0;
        if(reminderType == 1){
            type = 1;
        }
        // Generated protobuf string setters reject null, so a null time throws
        // NullPointerException here.
        DeviceTrainingPlan.DeviceTrainingReminderPush reminder = DeviceTrainingPlan.DeviceTrainingReminderPush.newBuilder()
                .setEnable(open)
                .setReminderTime(time)
                .setTODAYValue(type)
                .build();
        return reminder.toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    public static DeviceTrainingReminderAction newInstance(String time, int reminderType, boolean open) {
        DeviceTrainingReminderAction action = new DeviceTrainingReminderAction();
        action.time = time;
        action.reminderType = reminderType;
        action.open = open;
        return action;
    }

}
