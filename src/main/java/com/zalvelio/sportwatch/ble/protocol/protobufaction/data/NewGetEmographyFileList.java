/*
 * Requests a page of the Emography day list. The start index and length given to newInstance are
 * sent in an EmographyDayListPush, and the parsed EmographyDayListPull is kept for getResult.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.EmographyDay;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x0A:获取情绪数据列表
 */

public class NewGetEmographyFileList extends BaseE2Action<EmographyDay.EmographyDayListPull> {


    private int index;
    private int length;
    private EmographyDay.EmographyDayListPull result;


    private NewGetEmographyFileList() {
        super();
    }

    public static NewGetEmographyFileList newInstance(int index, int length) {
        NewGetEmographyFileList action = new NewGetEmographyFileList();
        action.index = index;
        action.length = length;
        return action;
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = EmographyDay.EmographyDayListPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Index and length are sent exactly as given, with no range check before encoding.
        return EmographyDay.EmographyDayListPush.newBuilder().setIndex(index).setLength(length).build().toByteArray();
    }

    @Override
    protected EmographyDay.EmographyDayListPull getResult() {
        // Null until onParserResultData succeeds; if parsing throws, the field keeps its previous
        // value.
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.EmographyDayList_VALUE;
    }
}
