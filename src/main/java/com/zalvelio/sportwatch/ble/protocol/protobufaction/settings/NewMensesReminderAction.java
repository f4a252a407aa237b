/*
 * Packs an enable flag, a time string and a text string into a MensesReminderPush for the
 * MensesRemind command and turns the MensesReminderPull reply into a Boolean. The strings are
 * copied without any check on their format. onProtoBufMsgData builds the message from the fields
 * that newInstance set, and getResult reads the parsed reply.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewMensesReminderAction extends BaseE2Action<Boolean> {
    private boolean enable;
    /**
     * Sent exactly as the caller passed it; its format is not checked here.
     */
    private String time;
    private String text;

    private Settings.MensesReminderPull result;

    private NewMensesReminderAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.MensesReminderPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.MensesReminderPush
                .newBuilder()
                .setEnable(enable)
                .setTime(time)
                .setText(text)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.MensesRemind_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // False until a reply has been parsed, or when the device reports failure.
        return result != null && result.getIsSuc();
    }

    /**
     * The strings come first and the flag last, so calls must keep this argument order.
     */
    public static NewMensesReminderAction newInstance(String time, String text, boolean enable) {
        NewMensesReminderAction action = new NewMensesReminderAction();
        action.time = time;
        action.text = text;
        action.enable = enable;
        return action;
    }

}
