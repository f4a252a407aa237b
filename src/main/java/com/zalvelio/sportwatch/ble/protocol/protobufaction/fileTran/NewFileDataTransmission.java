/*
 * Sends one numbered chunk of file data to the device and reports whether the device accepted it.
 * The chunk bytes are copied into a FileTransmissionDataPush together with the chunk index, and
 * the reply's success flag becomes the Boolean result.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.fileTran;

import com.zalvelio.protocbuf.entity.FileTrans;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;
import com.google.protobuf.ByteString;

/**
 * 0x34：文件数据传输
 */

public class NewFileDataTransmission extends BaseE2Action<Boolean> {

    private boolean result = false;
    private byte[] data;// 数据块
    private int index;// 数据块的Index

    private NewFileDataTransmission(byte[] data, int index) {
        super();
        // The array is stored by reference, so any changes the caller makes before the request is
        // encoded are what get sent.
        this.data = data;
        this.index = index;
    }

    public static NewFileDataTransmission newInstance(byte[] data, int index) {
        return new NewFileDataTransmission(data, index);
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = FileTrans.FileTransmissionDataPull.parseFrom(respData).getIsSuc();
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return FileTrans.FileTransmissionDataPush.newBuilder().setBuffer(ByteString.copyFrom(data)).setIndex(index).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.FileTransmissionData_VALUE;
    }
}
