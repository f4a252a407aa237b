/*
 * Builds the 20-byte resend request for file packets: 'C', then 0x03 or 0x13 depending on
 * isSseries, then up to 18 packet indexes starting at byte 2.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

/**
* @ClassName: GetFileStepDataMissPagActionUtils   
* @Description: 获取丢包数据封装类  
*
 */
public class GetFileStepDataMissPagActionUtils {
	public static byte[] mergeMisPkg(boolean isSseries , byte[] misStepPkg) {
		byte[] wBuffer = new byte[20];
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = isSseries ? (byte) 0x03 : (byte) 0x13;
		System.arraycopy(misStepPkg, 0, wBuffer, 2, misStepPkg.length);
		return wBuffer;
	}
}
