/*
 * Tells the device that the file transfer is finished by sending an empty
 * FileTransmissionFinishPush, and turns the reply's success flag into the Boolean result.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.fileTran;

import com.zalvelio.protocbuf.entity.FileTrans;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x3b：文件传输完成
 *
 */

public class NewFileTransmissionDoneAction extends BaseE2Action<Boolean> {


    /**
     * Stays false until a reply is parsed, so a missing or unparsable reply reads as failure.
     */
    private boolean result = false;


    private NewFileTransmissionDoneAction() {
        super();
    }

    public static NewFileTransmissionDoneAction newInstance() {
        return new NewFileTransmissionDoneAction();
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {

        result = FileTrans.FileTransmissionFinishPull.parseFrom(respData).getIsSuc();
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // No fields are set, so the command type alone signals completion.
        return FileTrans.FileTransmissionFinishPush.newBuilder().build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.FileTransmissionFinish_VALUE;
    }
}
