/*
 * Copies four step-length values out of a settings entity and sends them as a SportSettingPush
 * under the SportSetting command, then reads the SportSettingPull reply. The values are taken once
 * in newInstance, so the payload reflects the entity at that moment. getResult gives true only
 * when a parsed reply reports success.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.entity.NewSportSettingEntity;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewSportSettingAction extends BaseE2Action<Boolean> {
    /**
     * These four ints are snapshots of the entity and are sent unchanged, with no range or
     * ordering check among low, mid and high.
     */
    private int stepLen;
    private int stepLenLow;
    private int stepLenMid;
    private int stepLenHigh;

    private Settings.SportSettingPull result;

    private NewSportSettingAction() {}

    public static NewSportSettingAction newInstance(NewSportSettingEntity entity) {
        // A null entity throws here; later changes to the entity are not picked up because only
        // the values are kept.
        NewSportSettingAction action = new NewSportSettingAction();
        action.stepLen = entity.getStepLen();
        action.stepLenLow = entity.getStepLenLow();
        action.stepLenMid = entity.getStepLenMid();
        action.stepLenHigh = entity.getStepLenHigh();
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.SportSettingPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Each field maps one to one onto the message, so a value left at zero is still written as
        // zero.
        return Settings.SportSettingPush.newBuilder()
                .setStepLen(stepLen)
                .setStepLenLow(stepLenLow)
                .setStepLenMid(stepLenMid)
                .setStepLenHigh(stepLenHigh)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SportSetting_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // False until a reply has been parsed or when isSuc is false.
        return result != null && result.getIsSuc();
    }

}
