/*
 * Requests a slice of one day's step detail: the day is taken from a step-day entry, and index
 * with length pick the range. The parsed reply is kept and returned unchanged; it is null until a
 * reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x03:日同步步骤详细信息
 */

public class NewGetStepDetailAction extends BaseE2Action<StepDay.StepDayDetailPull> {


    private StepDay.StepDayInfo dayInfo;
    private int index;
    private int length;
    private StepDay.StepDayDetailPull result;


    private NewGetStepDetailAction() {
        super();
    }

    public static NewGetStepDetailAction newInstance(StepDay.StepDayInfo dayInfo, int index, int length) {
        NewGetStepDetailAction action = new NewGetStepDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = StepDay.StepDayDetailPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Only dayInfo's day goes into the request, so dayInfo must be non-null when this runs.
        return StepDay.StepDayDetailPush.newBuilder().setIndex(index).setLength(length).setDay(dayInfo.getDay()).build().toByteArray();
    }

    @Override
    protected StepDay.StepDayDetailPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.StepDayDetail_VALUE;
    }
}
