/*
 * Outlet the parser hands raw bytes to and asks whether writing is possible.
 */
package com.zalvelio.sportwatch.ble.protocol;

public interface IOnDataWriter {
	public void writeData(byte[] data);
	public boolean isChannelWriteEnable();
}
