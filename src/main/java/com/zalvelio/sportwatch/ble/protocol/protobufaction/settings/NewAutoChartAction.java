/*
 * Sends one on/off flag to the device as an AutoChartPush message under the AutoChartSwitch
 * command, and turns the AutoChartPull reply into a success flag. newInstance fixes the flag,
 * onProtoBufMsgData encodes it, and onParserResultData stores the parsed reply that getResult
 * later reads.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewAutoChartAction  extends BaseE2Action<Boolean> {
    /**
     * Copied unchanged into the message's open field; it can be set only through newInstance.
     */
    private boolean open;

    private Settings.AutoChartPull result;

    /**
     * Private, so every instance comes from newInstance with its flag already set.
     */
    private NewAutoChartAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.AutoChartPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.AutoChartPush
                .newBuilder()
                .setOpen(open)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.AutoChartSwitch_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // Gives false, not null, while no reply has been parsed, so a missing response counts as a
        // failure.
        return result != null && result.getIsSuc();
    }

    public static NewAutoChartAction newInstance(boolean open) {
        NewAutoChartAction action = new NewAutoChartAction();
        action.open = open;
        return action;
    }

}
