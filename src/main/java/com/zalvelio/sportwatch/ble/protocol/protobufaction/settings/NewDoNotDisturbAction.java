/*
 * Sends an enable flag and a start and end time as a DoNotDisturbPush under the DoNotDisturb
 * command, then reads the DoNotDisturbPull reply. The times stay as caller-supplied strings and
 * are not parsed or validated here. newInstance fills all three fields before onProtoBufMsgData
 * encodes them, and getResult reports the isSuc field of the parsed reply.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewDoNotDisturbAction extends BaseE2Action<Boolean> {
    private boolean enable;
    /**
     * The time format is whatever the caller passes; the string is copied into the message as is.
     */
    private String startTime;
    private String endTime;

    private Settings.DoNotDisturbPull result;

    private NewDoNotDisturbAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.DoNotDisturbPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.DoNotDisturbPush
                .newBuilder()
                .setEnable(enable)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.DoNotDisturb_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // Gives false while no reply has been parsed.
        return result != null && result.getIsSuc();
    }

    /**
     * The times come first and the flag last, unlike the field order of the message.
     */
    public static NewDoNotDisturbAction newInstance(String startTime, String endTime, boolean enable) {
        NewDoNotDisturbAction action = new NewDoNotDisturbAction();
        action.startTime = startTime;
        action.endTime = endTime;
        action.enable = enable;
        return action;
    }

}
