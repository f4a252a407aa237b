/*
 * Builds a 20-byte resend request: two command bytes, then the missing package numbers from offset
 * 2, so the input can be at most 18 bytes.
 */
package com.zalvelio.sportwatch.ble.protocol.action.gps;

public class GetFileGpsCheckinPointDataMissPagAction {

	public static byte[] mergeMisPkg(final byte[] misCheckinPackageNo){
		byte[] body = new byte[20];
		body[0] = 0x43;
		body[1] = 0x06;
		System.arraycopy(misCheckinPackageNo, 0, body, 2, misCheckinPackageNo.length);
		return body;
	}

}
