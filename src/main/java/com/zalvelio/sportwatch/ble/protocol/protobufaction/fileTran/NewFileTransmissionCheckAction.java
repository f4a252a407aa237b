/*
 * Queries the state of a file transfer. It sends an empty FileTransmissionCheckPush under the
 * FileTransmissionCheck command and keeps the parsed FileTransmissionCheckPull, which the public
 * getResult exposes.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.fileTran;

import com.zalvelio.protocbuf.entity.FileTrans;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x35：文件传输检查
 */

public class NewFileTransmissionCheckAction extends BaseE2Action<FileTrans.FileTransmissionCheckPull> {

    private FileTrans.FileTransmissionCheckPull result;

    private NewFileTransmissionCheckAction() {
        super();
    }

    public static NewFileTransmissionCheckAction newInstance() {
        return new NewFileTransmissionCheckAction();
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        // Each parsed reply replaces any earlier result.
        result = FileTrans.FileTransmissionCheckPull.parseFrom(respData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // The request carries no fields, so it encodes to an empty byte array.
        return FileTrans.FileTransmissionCheckPush.newBuilder().build().toByteArray();
    }

    @Override
    public FileTrans.FileTransmissionCheckPull getResult() {
        // Null until a reply has been parsed.
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.FileTransmissionCheck_VALUE;
    }
}
