/*
 * Sends an integer interval as a LockScreenPush under the SetLockScreen command and converts the
 * LockScreenPull reply into a success flag. newInstance sets the interval once, onProtoBufMsgData
 * encodes it, and getResult reads the reply stored by onParserResultData.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewLockScreenAction  extends BaseE2Action<Boolean> {
    /**
     * Written into the timeInterval field unchanged; zero or negative values are not filtered.
     */
    private int timeInterVal;

    private Settings.LockScreenPull result;

    private NewLockScreenAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // If parsing throws, result keeps its earlier value, so getResult stays false for a first
        // reply.
        result = Settings.LockScreenPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.LockScreenPush
                .newBuilder()
                .setTimeInterval(timeInterVal)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetLockScreen_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // Gives false until a reply has been parsed.
        return result != null && result.getIsSuc();
    }

    public static NewLockScreenAction newInstance(int timeInterVal) {
        NewLockScreenAction action = new NewLockScreenAction();
        action.timeInterVal = timeInterVal;
        return action;
    }

}
