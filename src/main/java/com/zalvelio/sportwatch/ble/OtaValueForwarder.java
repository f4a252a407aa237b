/*
 * Passes an OTA string unchanged to BleManager.notifyOtaValue, which posts it to the main thread.
 */
package com.zalvelio.sportwatch.ble;

final class OtaValueForwarder implements GattConnection.ResultCallback {
	final BleManager manager;
  OtaValueForwarder(BleManager manager){
  	this.manager=manager;
  }
  @Override
  public final void onResult(String value) {
    BleManager.notifyOtaValue(manager, value);
  }
}
