/*
 * Requests a slice of one day's heart-rate detail: the day comes from a day-info entry, and index
 * with length select the part of it. The parsed detail reply is kept and handed back as is, null
 * until parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x09:日心率明细
 */

public class NewGetHrDetailAction extends BaseE2Action<HrDay.HRDayDetailPull> {


    private HrDay.HRDayInfo dayInfo;
    private int index;
    private int length;
    private HrDay.HRDayDetailPull result;


    private NewGetHrDetailAction() {
        super();
    }

    public static NewGetHrDetailAction newInstance(HrDay.HRDayInfo dayInfo, int index, int length) {
        NewGetHrDetailAction action = new NewGetHrDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = HrDay.HRDayDetailPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Of dayInfo, only its day is sent, and dayInfo must not be null by the time this payload
        // is built.
        return HrDay.HRDayDetailPush.newBuilder().setIndex(index).setLength(length).setDay(dayInfo.getDay()).build().toByteArray();
    }

    @Override
    protected HrDay.HRDayDetailPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.HRDayDetail_VALUE;
    }
}
