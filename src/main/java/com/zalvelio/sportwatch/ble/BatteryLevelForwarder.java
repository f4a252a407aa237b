package com.zalvelio.sportwatch.ble;

final class BatteryLevelForwarder implements GattConnection.ResultCallback{

	final BleManager manager;
	
  BatteryLevelForwarder(BleManager paramBleManager){
  	manager=paramBleManager;
  }
  @Override
  public final void onResult(String paramString) {
    // Non-numeric text reaches listeners as level -1, e.g. "abc".
    BleManager.notifyBatteryLevel(manager, BleManager.parseBatteryLevel(paramString));
  }
}
