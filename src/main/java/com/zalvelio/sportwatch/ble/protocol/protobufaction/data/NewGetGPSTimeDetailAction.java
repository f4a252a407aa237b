/*
 * Requests a slice of GPS-time detail records for one day. The day's time and time zone are copied
 * from dayInfo, and index with length pick the slice within it. The parsed reply is returned
 * unchanged, and it stays null until onParserResultData has run.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x05:获取单次运动详细信息
 */

public class NewGetGPSTimeDetailAction extends BaseE2Action<GpsTime.GPSTimeDetailPull> {


    private GpsTime.GPSTimeInfo dayInfo;
    private int index;
    private int length;
    private GpsTime.GPSTimeDetailPull result;


    private NewGetGPSTimeDetailAction() {
        super();
    }

    public static NewGetGPSTimeDetailAction newInstance(GpsTime.GPSTimeInfo dayInfo, int index, int length) {
        NewGetGPSTimeDetailAction action = new NewGetGPSTimeDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = GpsTime.GPSTimeDetailPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // dayInfo must be non-null when the payload is built, because its getters are called here.
        // Of dayInfo, only time and time zone are sent; later changes to index or length would
        // change the next payload built.
        return GpsTime.GPSTimeDetailPush.newBuilder().setIndex(index).setLength(length).setTime(dayInfo.getTime()).setTimeZone(dayInfo.getTimeZone()).build().toByteArray();
    }

    @Override
    protected GpsTime.GPSTimeDetailPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.GPSTimeDetail_VALUE;
    }
}
