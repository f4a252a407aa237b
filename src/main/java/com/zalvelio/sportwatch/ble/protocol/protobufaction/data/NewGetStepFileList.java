/*
 * Requests one page of the daily step list, chosen by index and length, and keeps the parsed
 * reply. getResult returns it untouched, or null before any reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x02:获取日步数统计数据
 */

public class NewGetStepFileList extends BaseE2Action<StepDay.StepDayListPull> {


    private int index;
    private int length;
    private StepDay.StepDayListPull result;


    private NewGetStepFileList() {
        super();
    }

    public static NewGetStepFileList newInstance(int index, int length) {
        NewGetStepFileList action = new NewGetStepFileList();
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = StepDay.StepDayListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Only index and length are sent; the day is not part of a list request.
        return StepDay.StepDayListPush.newBuilder().setIndex(index).setLength(length).build().toByteArray();
    }

    @Override
    protected StepDay.StepDayListPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.StepDayList_VALUE;
    }
}
