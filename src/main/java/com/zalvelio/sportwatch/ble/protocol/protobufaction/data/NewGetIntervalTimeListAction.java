/*
 * Requests a page of the interval-timer list. The index and length from newInstance are sent in an
 * IntervalTimerListPush under the IntervalTimerList command, and the reply is parsed into an
 * IntervalTimerListPull for getResult.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.IntervalTimer;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x32：间歇训练列表
 */

public class NewGetIntervalTimeListAction extends BaseE2Action<IntervalTimer.IntervalTimerListPull> {


    private int index;
    /**
     * Unlike the per-activity list actions, this action has no default length and no day filter,
     * so both values come only from newInstance.
     */
    private int length;
    private IntervalTimer.IntervalTimerListPull result;

    private NewGetIntervalTimeListAction() {
        super();
    }

    public static NewGetIntervalTimeListAction newInstance(int index, int length) {
        NewGetIntervalTimeListAction action = new NewGetIntervalTimeListAction();
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = IntervalTimer.IntervalTimerListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return IntervalTimer.IntervalTimerListPush.newBuilder().setIndex(index).setLength(length).build().toByteArray();
    }

    @Override
    protected IntervalTimer.IntervalTimerListPull getResult() {
        // Stays null if no reply is parsed or if parseFrom throws.
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.IntervalTimerList_VALUE;
    }
}
