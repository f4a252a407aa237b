/*
 * Sends an on/off flag as a PowerSavingPush under the PowerSavingSwitch command and turns the
 * PowerSavingPull reply into a success flag. newInstance fixes the flag, onProtoBufMsgData
 * serializes it, and getResult checks the reply that onParserResultData stored.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewPowerSavingAction  extends BaseE2Action<Boolean> {
    /**
     * Only newInstance sets it; the payload's open field copies it.
     */
    private boolean open;

    private Settings.PowerSavingPull result;

    private NewPowerSavingAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // If parsing malformed bytes throws, result is not overwritten.
        result = Settings.PowerSavingPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.PowerSavingPush
                .newBuilder()
                .setOpen(open)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.PowerSavingSwitch_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // Gives false when no reply has been parsed or when isSuc is false.
        return result != null && result.getIsSuc();
    }

    public static NewPowerSavingAction newInstance(boolean open) {
        NewPowerSavingAction action = new NewPowerSavingAction();
        action.open = open;
        return action;
    }

}
