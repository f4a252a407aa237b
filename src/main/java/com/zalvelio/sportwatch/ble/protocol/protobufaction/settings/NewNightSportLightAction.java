/*
 * Sends an enable flag with start and end time strings as a NightSportLightScreenPush under the
 * NightSportLightScreen command and reads the NightSportLightScreenPull reply. newInstance sets
 * all three fields. onProtoBufMsgData copies them into the message without validating them, and
 * getResult gives true only for a parsed reply whose isSuc is set.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewNightSportLightAction extends BaseE2Action<Boolean> {
    private boolean enable;
    /**
     * The time strings are passed through unchanged; nothing checks that the start comes before
     * the end.
     */
    private String startTime;
    private String endTime;

    private Settings.NightSportLightScreenPull result;

    private NewNightSportLightAction() {}

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.NightSportLightScreenPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.NightSportLightScreenPush
                .newBuilder()
                .setEnable(enable)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.NightSportLightScreen_VALUE;
    }


    @Override
    protected Boolean getResult() {
        // A missing reply yields false rather than null.
        return result != null && result.getIsSuc();
    }

    /**
     * The argument order is start, end, then flag, matching NewDoNotDisturbAction.
     */
    public static NewNightSportLightAction newInstance(String startTime, String endTime, boolean enable) {
        NewNightSportLightAction action = new NewNightSportLightAction();
        action.startTime = startTime;
        action.endTime = endTime;
        action.enable = enable;
        return action;
    }

}
