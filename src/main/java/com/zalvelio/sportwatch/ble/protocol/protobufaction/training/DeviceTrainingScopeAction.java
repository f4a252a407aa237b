/*
 * Sends a prebuilt training-scope message and reports the device's answer. The request from
 * newInstance is serialized as the payload of the DeviceTrainingScope command, and each reply
 * passed to onParserResultData replaces result.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.training;

import com.zalvelio.protocbuf.entity.DeviceTrainingPlan;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class DeviceTrainingScopeAction extends BaseE2Action<Boolean> {

    private DeviceTrainingPlan.DeviceTrainingScopePush request;
    private DeviceTrainingPlan.DeviceTrainingScopePull result;

    private DeviceTrainingScopeAction() {
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.DeviceTrainingScope_VALUE;
    }

    @Override
    public void onParserResultData(byte[] resultBytes) throws Exception {
        result = DeviceTrainingPlan.DeviceTrainingScopePull.parseFrom(resultBytes);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return request.toByteArray();
    }

    /**
     * Returns false, never null, while no reply has been decoded, if a parse threw before any
     * parse succeeded, or if the reply's isSuc is false.
     */
    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    public static DeviceTrainingScopeAction newInstance(DeviceTrainingPlan.DeviceTrainingScopePush request){
        DeviceTrainingScopeAction action = new DeviceTrainingScopeAction();
        action.request = request;
        return action;
    }

}
