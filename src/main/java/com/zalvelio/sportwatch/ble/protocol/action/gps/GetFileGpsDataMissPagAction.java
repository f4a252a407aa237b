/*
 * Builds a 20-byte command with sub-code 3 in byte 1 and the given bytes copied from index 2;
 * every other byte stays zero.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

/**
 * 请求gps数据，手环返回guan no 应该请求缺失包
 *
 */
public class GetFileGpsDataMissPagAction {
	
	public static byte[] mergeMisPkg(byte[] miss) {
		byte[] command = new byte[20];
		command[0] = 0x43;
		command[1] = 3;
		System.arraycopy(miss, 0, command, 1 + 1, miss.length);
		return command;
	}
	
}
