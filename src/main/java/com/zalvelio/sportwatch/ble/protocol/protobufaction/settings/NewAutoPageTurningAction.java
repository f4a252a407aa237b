/*
 * Sends an integer interval to the device as an AutoPageTurningPush message under the
 * AutoPageTurning command. newInstance stores the interval and onProtoBufMsgData encodes it.
 * onParserResultData keeps the parsed AutoPageTurningPull reply, and getResult reduces that reply
 * to a Boolean success flag.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewAutoPageTurningAction  extends BaseE2Action<Boolean> {
    /**
     * Passed as is into timeInterval; nothing here checks its range, so zero or a negative value
     * is sent unchanged.
     */
    private int timeInterVal;

    private Settings.AutoPageTurningPull result;

    private NewAutoPageTurningAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // If parseFrom throws on malformed bytes, the assignment never happens and result keeps
        // its previous value.
        result = Settings.AutoPageTurningPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.AutoPageTurningPush
                .newBuilder()
                .setTimeInterval(timeInterVal)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.AutoPageTurning_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // Gives false until a reply has been parsed, or when the device's isSuc is false.
        return result != null && result.getIsSuc();
    }

    public static NewAutoPageTurningAction newInstance(int timeInterVal) {
        NewAutoPageTurningAction action = new NewAutoPageTurningAction();
        action.timeInterVal = timeInterVal;
        return action;
    }

}
