/*
 * Requests one page of the GPS-time list, chosen by index and length, and keeps the parsed reply.
 * getResult hands that reply back unchanged, or null if none has been parsed yet.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x04:获取GPS相关信息
 */

public class NewGetGPSTimeListAction extends BaseE2Action<GpsTime.GPSTimeListPull> {


    private int index;
    private int length;
    private GpsTime.GPSTimeListPull result;


    private NewGetGPSTimeListAction() {
        super();
    }

    public static NewGetGPSTimeListAction newInstance(int index, int length) {
        NewGetGPSTimeListAction action = new NewGetGPSTimeListAction();
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = GpsTime.GPSTimeListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // The request holds only index and length; no day, time or time zone is sent, unlike the
        // detail request.
        return GpsTime.GPSTimeListPush.newBuilder().setIndex(index).setLength(length).build().toByteArray();
    }

    @Override
    protected GpsTime.GPSTimeListPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.GPSTimeList_VALUE;
    }
}
