/*
 * Asks the device to apply its default configuration: the caller passes a ready
 * DeviceDefaultSetPush, which is sent unchanged as the request. The reply is parsed into a
 * DeviceDefaultSetPull, and its success flag becomes the Boolean result.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.advance;

import com.zalvelio.protocbuf.entity.AdvanceSettings;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x61:系统默认配置
 */

public class DeviceDefaultSetAction extends BaseE2Action<Boolean> {

    /**
     * Set only by newInstance, and onProtoBufMsgData needs it to be non-null.
     */
    private AdvanceSettings.DeviceDefaultSetPush request;
    private AdvanceSettings.DeviceDefaultSetPull result;


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = AdvanceSettings.DeviceDefaultSetPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return request.toByteArray();
    }

    @Override
    protected Boolean getResult() {
        // False both before any reply is parsed and when the device reports failure.
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.DeviceDefualtSet_VALUE;
    }

    public static DeviceDefaultSetAction newInstance(AdvanceSettings.DeviceDefaultSetPush request) {
        DeviceDefaultSetAction action = new DeviceDefaultSetAction();
        action.request = request;
        return action;
    }
}
