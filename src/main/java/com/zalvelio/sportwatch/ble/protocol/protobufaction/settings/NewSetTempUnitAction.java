/*
 * Sends a single Fahrenheit-or-not flag as a SetTempUnitPush under the SetTempUnit command and
 * reports whether the SetTempUnitPull reply signals success. newInstance sets the flag.
 * onProtoBufMsgData encodes it, and getResult reads whatever reply onParserResultData last parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewSetTempUnitAction extends BaseE2Action<Boolean> {
    /**
     * True selects Fahrenheit; false is sent as the default value of the message field.
     */
    private boolean isFahrenheit;

    private Settings.SetTempUnitPull result;

    private NewSetTempUnitAction() {}

    public static NewSetTempUnitAction newInstance(boolean isFahrenheit) {
        NewSetTempUnitAction action = new NewSetTempUnitAction();
        action.isFahrenheit = isFahrenheit;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // A parse exception skips the assignment, so result stays null until a reply decodes.
        result = Settings.SetTempUnitPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.SetTempUnitPush.newBuilder()
                .setIsFahrenheit(isFahrenheit)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetTempUnit_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // False while result is null, so an unanswered request reads as failure.
        return result != null && result.getIsSuc();
    }

}
