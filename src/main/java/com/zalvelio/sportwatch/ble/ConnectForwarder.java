package com.zalvelio.sportwatch.ble;

final class ConnectForwarder implements GattConnection.ResultCallback{

	final BleManager manager;
	
  ConnectForwarder(BleManager paramBleManager){
  	manager=paramBleManager;
  }
  @Override
  public final void onResult(String paramString) {
    // Non-numeric text reaches listeners as level -1, e.g. "abc".
    BleManager.notifyBatteryLevel(manager, BleManager.parseBatteryLevel(paramString));
  }
}
