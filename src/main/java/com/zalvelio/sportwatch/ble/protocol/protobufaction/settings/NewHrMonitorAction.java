/*
 * Encodes a monitoring on/off flag and an integer interval as an HrMonitoringPush for the
 * SetHrMonitoring command and reads the HrMonitoringPull reply. Both values are fixed in
 * newInstance. getResult gives true only when a reply has been parsed and its isSuc field is set.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewHrMonitorAction  extends BaseE2Action<Boolean> {
    private boolean isOpen;
    /**
     * Copied into the message as is, without a range check, including when monitoring is off.
     */
    private int intervalTime;

    private Settings.HrMonitoringPull result;

    private NewHrMonitorAction() {}

    public static NewHrMonitorAction newInstance(boolean isOpen, int intervalTime) {
        NewHrMonitorAction action = new NewHrMonitorAction();
        action.isOpen = isOpen;
        action.intervalTime = intervalTime;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // An exception from parseFrom leaves the previous result in place.
        result = Settings.HrMonitoringPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.HrMonitoringPush.newBuilder()
                .setIntervalTime(intervalTime)
                .setOpen(isOpen)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetHrMonitoring_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // A null result, meaning no reply has been parsed, is reported as false.
        return result != null && result.getIsSuc();
    }

}
