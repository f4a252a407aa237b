/*
 * Sends an on/off flag and an integer interval as a HandOnScreenSwitchPush under the
 * HandOnScreenSwitch command and turns the HandOnScreenSwitchPull reply into a Boolean.
 * newInstance stores both values. onProtoBufMsgData encodes them, and getResult reads the reply
 * that onParserResultData last parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewHandOnScreenSwitchAction extends BaseE2Action<Boolean> {
    private boolean isOpen;
    /**
     * Sent unchanged; no range check applies, so it is sent even when the flag is false.
     */
    private int intervalTime;

    private Settings.HandOnScreenSwitchPull result;

    private NewHandOnScreenSwitchAction() {}

    public static NewHandOnScreenSwitchAction newInstance(boolean isOpen, int intervalTime) {
        NewHandOnScreenSwitchAction action = new NewHandOnScreenSwitchAction();
        action.isOpen = isOpen;
        action.intervalTime = intervalTime;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.HandOnScreenSwitchPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.HandOnScreenSwitchPush.newBuilder()
                .setIntervalTime(intervalTime)
                .setOpen(isOpen)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.HandOnScreenSwitch_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // False before any reply is parsed or when isSuc is false.
        return result != null && result.getIsSuc();
    }

}
