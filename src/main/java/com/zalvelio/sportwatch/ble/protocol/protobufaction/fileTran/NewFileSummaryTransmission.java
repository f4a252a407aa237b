/*
 * Sends a file summary that the caller has already built and returns the device's
 * FileTransmissionSummaryPull reply. The push is serialized unchanged, so the caller is
 * responsible for every summary field.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.fileTran;

import com.zalvelio.protocbuf.entity.FileTrans;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 0x33：文件摘要传输
 */

public class NewFileSummaryTransmission extends BaseE2Action<FileTrans.FileTransmissionSummaryPull> {

    private FileTrans.FileTransmissionSummaryPull result;
    private FileTrans.FileTransmissionSummaryPush data;

    private NewFileSummaryTransmission(FileTrans.FileTransmissionSummaryPush push) {
        super();
        this.data = push;
    }

    public static NewFileSummaryTransmission newInstance(FileTrans.FileTransmissionSummaryPush push) {
        return new NewFileSummaryTransmission(push);
    }

    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = FileTrans.FileTransmissionSummaryPull.parseFrom(respData);
    }


    @Override
    public byte[] onProtoBufMsgData() {
        // The stored push is serialized again on each call.
        return data.toByteArray();
    }

    /**
     * Declared public rather than protected, so code outside the action hierarchy can read the
     * reply; it is null before one is parsed.
     */
    @Override
    public FileTrans.FileTransmissionSummaryPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.FileTransmissionSummary_VALUE;
    }
}
