/*
 * Requests one page of Emography detail records for a given day. newInstance stores the day, start
 * index and length, and onProtoBufMsgData packs them into an EmographyDayDetailPush sent under the
 * EmographyDayDetail command. onParserResultData stores the parsed EmographyDayDetailPull, which
 * getResult returns.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.EmographyDay;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x0B:获取情绪数据详情
 */

public class NewGetEmographyDetailAction extends BaseE2Action<EmographyDay.EmographyDayDetailPull> {


    private EmographyDay.EmographyDayInfo dayInfo;
    private int index;
    /**
     * The constructor is private, so newInstance is the only way to build this action, and it
     * always overwrites this default with its length argument.
     */
    private int length = 180;
    private EmographyDay.EmographyDayDetailPull result;


    private NewGetEmographyDetailAction() {
        super();
    }

    public static NewGetEmographyDetailAction newInstance(EmographyDay.EmographyDayInfo dayInfo, int index, int length) {
        NewGetEmographyDetailAction action = new NewGetEmographyDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.length = length;
        return action;
    }


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = EmographyDay.EmographyDayDetailPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // The whole day info message is embedded here, while the GPS list actions copy only its
        // time fields.
        return EmographyDay.EmographyDayDetailPush.newBuilder().setIndex(index).setLength(length).setInfo(dayInfo).build().toByteArray();
    }

    @Override
    protected EmographyDay.EmographyDayDetailPull getResult() {
        // Null until a reply has been parsed.
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.EmographyDayDetail_VALUE;
    }
}
