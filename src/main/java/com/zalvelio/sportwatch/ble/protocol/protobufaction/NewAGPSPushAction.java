/*
 * Sends one block of AGPS data as a SetAGPSPush under the SetAGPS command and reports the isSuc
 * flag of the SetAGPSPull reply. The message is rebuilt from the stored fields each time
 * BaseE2Action builds the frame, including on a resend.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Agps;
import com.zalvelio.protocbuf.entity.ProType;
import com.google.protobuf.ByteString;

public class NewAGPSPushAction extends BaseE2Action<Boolean> {

    private int index;
    private int length;
    private int time;
    private byte[] data;
    private int cacheDay;
    private int fullFileCrc;

    private Agps.SetAGPSPull result;

    private NewAGPSPushAction() {
    }

    /**
     * Leaves cacheDay and fullFileCrc at 0, and they are still sent as 0.
     */
    public static NewAGPSPushAction newInstance(int index, int length, int time, byte[] data) {
        NewAGPSPushAction action = new NewAGPSPushAction();
        action.index = index;
        action.length = length;
        action.time = time;
        // Keeps the caller's array, so changes made to it before the frame is built are sent.
        action.data = data;
        return action;
    }

    public static NewAGPSPushAction newInstance(int index, int length, int time, byte[] data, int cacheDay,
                                                int fullFileCrc) {
        NewAGPSPushAction action = new NewAGPSPushAction();
        action.index = index;
        action.length = length;
        action.time = time;
        action.data = data;
        action.cacheDay = cacheDay;
        action.fullFileCrc = fullFileCrc;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Agps.SetAGPSPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // ByteString.copyFrom copies the bytes into the message, so data must not be null here.
        return Agps.SetAGPSPush.newBuilder().setIndex(index).setLength(length).setCacheDay(cacheDay)
                .setFullFileCrc(fullFileCrc)
                .setAgpsUpdateTime(time).setBuffer(ByteString.copyFrom(data)).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        // Never null: an unparsed reply and isSuc false both yield false.
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetAGPS_VALUE;
    }

}
