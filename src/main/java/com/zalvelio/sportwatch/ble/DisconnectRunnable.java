/*
 * Disconnects the manager's connection when run, reading connector at that moment.
 */
package com.zalvelio.sportwatch.ble;

final class DisconnectRunnable implements Runnable {

	final BleManager manager;
	
	DisconnectRunnable(BleManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		manager.connector.disConnect();
	}
}
