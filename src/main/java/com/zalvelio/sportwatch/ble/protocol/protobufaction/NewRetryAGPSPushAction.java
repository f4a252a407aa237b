/*
 * Sends one chunk of an AGPS file to the watch and hands back the watch's raw SetAGPSPull reply.
 * Each chunk carries its index, length, update time and bytes, and optionally the cache day count,
 * whole-file CRC, location and file type; onProtoBufMsgData packs these into a SetAGPSPush. Unlike
 * the boolean actions, getResult returns the parsed reply itself, so callers read its fields and
 * get null when no reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Agps;
import com.zalvelio.protocbuf.entity.ProType;
import com.google.protobuf.ByteString;

public class NewRetryAGPSPushAction extends BaseE2Action<Agps.SetAGPSPull> {

    private Agps.SetAGPSPull result;

    private NewRetryAGPSPushAction() {
    }

    private int index;
    private int length;
    private int time;
    private byte[] data;
    private int cacheDay;
    private int fullFileCrc;
    private Agps.AGPSLocationInfo locationInfo;
    private Agps.AgpsFileType fileType;

    /**
     * This form leaves cacheDay and fullFileCrc at 0 and locationInfo and fileType at null, so
     * only index, length, time and data carry caller values.
     */
    public static NewRetryAGPSPushAction newInstance(int index, int length, int time, byte[] data) {
        NewRetryAGPSPushAction action = new NewRetryAGPSPushAction();
        action.index = index;
        action.length = length;
        action.time = time;
        action.data = data;
        return action;
    }

    public static NewRetryAGPSPushAction newInstance(int index, int length, int time, byte[] data, int cacheDay, int fullFileCrc) {
        // Delegates with a null location and file type, which onProtoBufMsgData then leaves unset.
        return newInstance(index, length, time, data, cacheDay, fullFileCrc, null, null);
    }

    public static NewRetryAGPSPushAction newInstance(int index, int length, int time, byte[] data, int cacheDay, int fullFileCrc, Agps.AGPSLocationInfo locationInfo, Agps.AgpsFileType fileType) {
        NewRetryAGPSPushAction action = new NewRetryAGPSPushAction();
        action.index = index;
        action.length = length;
        action.time = time;
        action.data = data;
        action.cacheDay = cacheDay;
        action.fullFileCrc = fullFileCrc;
        action.locationInfo = locationInfo;
        action.fileType = fileType;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Agps.SetAGPSPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Agps.SetAGPSPush.Builder builder = Agps.SetAGPSPush.newBuilder().setIndex(index).setLength(length)
                .setCacheDay(cacheDay).setFullFileCrc(fullFileCrc)
                .setAgpsUpdateTime(time).setBuffer(ByteString.copyFrom(data));
        // Null optional fields are skipped because protobuf builder setters reject null values.
        if (locationInfo!=null)
            builder.setLocationInfo(locationInfo);
        if (fileType!=null)
            builder.setFileType(fileType);
        return builder.build().toByteArray();
    }

    @Override
    protected Agps.SetAGPSPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetAGPS_VALUE;
    }

}
