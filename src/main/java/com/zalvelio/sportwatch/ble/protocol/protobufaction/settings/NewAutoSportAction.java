/*
 * Encodes an on/off flag as an AutoSportPush message for the SetAutoSport command and reads the
 * matching AutoSportPull reply. The flag is fixed once in newInstance. The reply parsed in
 * onParserResultData is the only input to getResult, which gives true only when that reply reports
 * success.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewAutoSportAction  extends BaseE2Action<Boolean> {
    /**
     * Only newInstance writes it; it becomes the message's open field.
     */
    private boolean open;

    private Settings.AutoSportPull result;

    private NewAutoSportAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // A parse failure throws before the assignment, so an earlier reply is not overwritten.
        result = Settings.AutoSportPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.AutoSportPush
                .newBuilder()
                .setOpen(open)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetAutoSport_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // A null result means no reply has arrived yet and is reported as false rather than null.
        return result != null && result.getIsSuc();
    }

    public static NewAutoSportAction newInstance(boolean open) {
        NewAutoSportAction action = new NewAutoSportAction();
        action.open = open;
        return action;
    }

}
