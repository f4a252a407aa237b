/*
 * Turns a battery reading string into an int, -1 if empty or non-numeric, and posts it to the main
 * thread.
 */
package com.zalvelio.sportwatch.ble;

final class BatteryLevelForwarder implements GattConnection.ResultCallback{

	final BleManager manager;
	
  BatteryLevelForwarder(BleManager manager){
  	this.manager=manager;
  }
  @Override
  public final void onResult(String value) {
    BleManager.notifyBatteryLevel(manager, BleManager.parseBatteryLevel(value));
  }
}
