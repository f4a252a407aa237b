/*
 * Holds a shared package size, 20 by default, that resetSinglePackageSize restores.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

public class MTU_SIZE_Config {

	public static int singlePackageSize = 20;

	public static void resetSinglePackageSize() {
		singlePackageSize = 20;
	}

}
