/*
 * Asks the device for its file total. The request is an empty FileCountPush sent under the
 * FileCount command, and the reply is parsed into a FileCountPull that is logged and then returned
 * by getResult.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;
import com.zalvelio.sportwatch.ble.util.InnerLog;

/**
 * 获取文件总数
 * 0x28
 */

public class NewGetFileCount extends BaseE2Action<FileCount.FileCountPull> {


    private FileCount.FileCountPull result;


    private NewGetFileCount() {
        super();
    }

    public static NewGetFileCount newInstance() {
        return new NewGetFileCount();
    }


    @Override
    public void onParserResultData(byte[] respData) throws Exception {
        result = FileCount.FileCountPull.parseFrom(respData);
        // Logged only after a successful parse; if parseFrom throws, neither the field update nor
        // this log happens.
        InnerLog.i("NewGetFileCount result :" + result);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // With no fields set, the request serializes to zero bytes, so the command type alone
        // identifies it.
        return FileCount.FileCountPush.newBuilder().build().toByteArray();
    }

    @Override
    protected FileCount.FileCountPull getResult() {
        return result;
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.FileCount_VALUE;
    }
}
