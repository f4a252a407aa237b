/*
 * Requests one page of the daily heart-rate list, chosen by index and length, and keeps the parsed
 * reply. getResult returns that reply as parsed, or null until one arrives.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x08:获取日心率统计信息
 */

public class NewGetHrDayListAction extends BaseE2Action<HrDay.HRDayListPull> {


    private int index;
    private int length;
    private HrDay.HRDayListPull result;


    private NewGetHrDayListAction() {
        super();
    }

    public static NewGetHrDayListAction newInstance(int index, int length) {
        NewGetHrDayListAction action = new NewGetHrDayListAction();
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        // A malformed reply makes parseFrom throw, and the earlier result, if any, stays in place.
        result = HrDay.HRDayListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return HrDay.HRDayListPush.newBuilder().setIndex(index).setLength(length).build().toByteArray();
    }

    @Override
    protected HrDay.HRDayListPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.HRDayList_VALUE;
    }
}
