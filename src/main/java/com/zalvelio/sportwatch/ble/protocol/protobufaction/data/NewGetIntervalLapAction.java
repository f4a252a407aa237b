/*
 * Fetches a page of interval-training lap records for one activity, identified by the time and
 * time zone of the GPSTimeInfo given to newInstance. The request is an IntervalLoopLapListPush
 * carrying index and length, and getResult returns the parsed IntervalLoopLapListPull.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x42:获取间歇训练分圈列表
 */

public class NewGetIntervalLapAction extends BaseE2Action<GpsTime.IntervalLoopLapListPull> {


    private GpsTime.GPSTimeInfo dayInfo;
    private int index;
    /**
     * Replaced by the factory's length argument, since the private constructor leaves no other way
     * to create the action.
     */
    private int length = 180;
    private GpsTime.IntervalLoopLapListPull result;

    private NewGetIntervalLapAction() {
        super();
    }

    public static NewGetIntervalLapAction newInstance(GpsTime.GPSTimeInfo dayInfo, int index, int length) {
        NewGetIntervalLapAction action = new NewGetIntervalLapAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = GpsTime.IntervalLoopLapListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return GpsTime.IntervalLoopLapListPush.newBuilder().setIndex(index).setLength(length).setTime(dayInfo.getTime()).setTimeZone(dayInfo.getTimeZone()).build().toByteArray();
    }

    @Override
    protected GpsTime.IntervalLoopLapListPull getResult() {
        // Null until a reply has been parsed.
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.IntervalLoopLapList_VALUE;
    }
}
