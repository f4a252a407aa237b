/*
 * Sends a preset SetIntervalTimerPush under the IntervalTimer command and reports whether the
 * watch's SetIntervalTimerPull reply says it succeeded.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.IntervalTimer;
import com.zalvelio.protocbuf.entity.ProType;

public class IntervalTimerSetAction extends BaseE2Action<Boolean> {

    private IntervalTimer.SetIntervalTimerPush push;
    private IntervalTimer.SetIntervalTimerPull result;

    /**
     * The push is kept as given; a null push fails with NullPointerException when the frame is
     * built.
     */
    public static IntervalTimerSetAction newInstance(IntervalTimer.SetIntervalTimerPush push) {
        IntervalTimerSetAction action = new IntervalTimerSetAction();
        action.push = push;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = IntervalTimer.SetIntervalTimerPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return push.toByteArray();
    }

    /**
     * Never null, so BaseE2Action always takes the success path, and a rejected setting arrives as
     * false with code 0.
     */
    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.IntervalTimer_VALUE;
    }

}
