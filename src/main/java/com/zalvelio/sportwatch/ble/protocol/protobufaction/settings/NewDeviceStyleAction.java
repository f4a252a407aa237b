/*
 * Sends an integer style value as a DeviceStylePush under the SetDeviceStyle command and turns the
 * DeviceStylePull reply into a success flag. newInstance fixes the value, onProtoBufMsgData
 * encodes it, and getResult checks the reply that onParserResultData stored.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewDeviceStyleAction  extends BaseE2Action<Boolean> {
    /**
     * Copied unchanged into the message; nothing here limits the range of valid styles.
     */
    private int style;

    private Settings.DeviceStylePull result;

    private NewDeviceStyleAction() {}

    public static NewDeviceStyleAction newInstance(int style) {
        NewDeviceStyleAction action = new NewDeviceStyleAction();
        action.style = style;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        // Throws on malformed data before assigning, so result stays null when the first reply
        // cannot be parsed.
        result = Settings.DeviceStylePull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.DeviceStylePush.newBuilder()
                .setStyle(style)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetDeviceStyle_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // A reply that was never parsed gives false, never null.
        return result != null && result.getIsSuc();
    }

}
