/*
 * Callbacks an action uses to end its turn in the write queue or send an extra chunk.
 */
package com.zalvelio.sportwatch.ble.protocol;

public interface IDataParser {
	public void callbackWriteSuccess();
	public void callbackWriteFail();
	public void writeChildData(byte[] childData, boolean isAppendData);
	public boolean isChannelWriteEnable();
}
