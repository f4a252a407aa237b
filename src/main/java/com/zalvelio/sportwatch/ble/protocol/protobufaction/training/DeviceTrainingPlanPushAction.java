/*
 * Sends a prebuilt training-plan message to the device and reports whether the device accepted it.
 * newInstance stores the request. onProtoBufMsgType and onProtoBufMsgData supply the command
 * number and the serialized request. onParserResultData decodes the reply into result, and
 * getResult turns that reply into a Boolean.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.training;

import com.zalvelio.protocbuf.entity.DeviceTrainingPlan;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class DeviceTrainingPlanPushAction extends BaseE2Action<Boolean> {

    private DeviceTrainingPlan.DeviceTrainingPlanPush request;
    private DeviceTrainingPlan.DeviceTrainingPlanPull result;

    /**
     * Private, so instances come only from newInstance, which does not check request for null.
     */
    private DeviceTrainingPlanPushAction() {
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.DeviceTrainingPlan_VALUE;
    }

    @Override
    public void onParserResultData(byte[] resultBytes) throws Exception {
        result = DeviceTrainingPlan.DeviceTrainingPlanPull.parseFrom(resultBytes);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return request.toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    public static DeviceTrainingPlanPushAction newInstance(DeviceTrainingPlan.DeviceTrainingPlanPush request){
        DeviceTrainingPlanPushAction action = new DeviceTrainingPlanPushAction();
        action.request = request;
        return action;
    }

}
