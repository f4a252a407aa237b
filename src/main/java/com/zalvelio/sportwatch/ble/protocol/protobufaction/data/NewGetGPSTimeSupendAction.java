/*
 * Fetches a page of pause records for one GPS activity. newInstance keeps the activity info plus
 * the index and length. onProtoBufMsgData sends those, with the activity's time and time zone, as
 * a GPSTimeSupendListPush, and the parsed GPSTimeSupendListPull is held for getResult.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x07:获取暂停列表
 */

public class NewGetGPSTimeSupendAction extends BaseE2Action<GpsTime.GPSTimeSupendListPull> {


    private GpsTime.GPSTimeInfo dayInfo;
    private int index;
    /**
     * Overwritten by the length passed to newInstance, which is the only way to create this
     * action.
     */
    private int length = 180;
    private GpsTime.GPSTimeSupendListPull result;


    private NewGetGPSTimeSupendAction() {
        super();
    }

    public static NewGetGPSTimeSupendAction newInstance(GpsTime.GPSTimeInfo dayInfo, int index, int length) {
        NewGetGPSTimeSupendAction action = new NewGetGPSTimeSupendAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = GpsTime.GPSTimeSupendListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // dayInfo must be non-null here, and only its time and time zone fields go into the
        // request.
        return GpsTime.GPSTimeSupendListPush.newBuilder().setIndex(index).setLength(length).setTime(dayInfo.getTime()).setTimeZone(dayInfo.getTimeZone()).build().toByteArray();
    }

    @Override
    protected GpsTime.GPSTimeSupendListPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.GPSTimeSupendList_VALUE;
    }
}
