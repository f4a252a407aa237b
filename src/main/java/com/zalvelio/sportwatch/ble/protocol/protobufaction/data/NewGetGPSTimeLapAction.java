/*
 * Fetches a page of lap records for one GPS activity, identified by its time and time zone. One of
 * three lap-list commands can be chosen when the action is created, and onProtoBufMsgType reports
 * whichever one was kept. Request building and reply parsing are the same for all three, and each
 * yields a GPSTimeLapListPull.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x06、0x30、0x41:获取分圈列表
 */

public class NewGetGPSTimeLapAction extends BaseE2Action<GpsTime.GPSTimeLapListPull> {


    /**
     * This default is what the three-argument factory uses, because that factory never sets this
     * field.
     */
    private int cmdId = ProType.CMD.GPSTimeLapList_VALUE;
    private GpsTime.GPSTimeInfo dayInfo;
    private int index;
    private int length = 180;
    private GpsTime.GPSTimeLapListPull result;


    private NewGetGPSTimeLapAction() {
        super();
    }

    public static NewGetGPSTimeLapAction newInstance(GpsTime.GPSTimeInfo dayInfo, int index, int length, int cmdId) {
        NewGetGPSTimeLapAction action = new NewGetGPSTimeLapAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        // unsupported command ids fall back to 0x06
        if (cmdId != ProType.CMD.GPSTimeLapList_VALUE
                && cmdId != ProType.CMD.GPSTimeManualLapList_VALUE
                && cmdId != ProType.CMD.GPSTimeKMLapList_VALUE) {
            action.cmdId = ProType.CMD.GPSTimeLapList_VALUE;
        } else {
            // Only the three lap-list ids reach this branch, so onProtoBufMsgType can return
            // nothing else.
            action.cmdId = cmdId;
        }
        return action;
    }

    public static NewGetGPSTimeLapAction newInstance(GpsTime.GPSTimeInfo dayInfo, int index, int length) {
        NewGetGPSTimeLapAction action = new NewGetGPSTimeLapAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = GpsTime.GPSTimeLapListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Only the time and time zone are copied from dayInfo, so dayInfo must be non-null when
        // the request is built.
        return GpsTime.GPSTimeLapListPush.newBuilder().setIndex(index).setLength(length).setTime(dayInfo.getTime()).setTimeZone(dayInfo.getTimeZone()).build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return cmdId;
    }

    @Override
    protected GpsTime.GPSTimeLapListPull getResult() {
        return result;
    }
}
