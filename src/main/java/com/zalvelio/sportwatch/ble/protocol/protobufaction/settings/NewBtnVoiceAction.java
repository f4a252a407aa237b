/*
 * Sends a single on/off flag as a BtnVoicePush under the SetBtnVoice command and converts the
 * BtnVoicePull reply into a Boolean. newInstance stores the flag, onProtoBufMsgData serializes it,
 * and getResult reads the isSuc field of whatever reply onParserResultData last parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewBtnVoiceAction  extends BaseE2Action<Boolean> {
    /**
     * Set once by newInstance and written to the open field of every payload built from this
     * instance.
     */
    private boolean open;

    private Settings.BtnVoicePull result;

    private NewBtnVoiceAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.BtnVoicePull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.BtnVoicePush
                .newBuilder()
                .setOpen(open)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetBtnVoice_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // False both before any reply is parsed and when the device reports isSuc as false.
        return result != null && result.getIsSuc();
    }

    public static NewBtnVoiceAction newInstance(boolean open) {
        NewBtnVoiceAction action = new NewBtnVoiceAction();
        action.open = open;
        return action;
    }

}
