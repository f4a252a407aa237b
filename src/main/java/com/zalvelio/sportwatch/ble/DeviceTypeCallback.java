/*
 * Handles the reply to the device-info handshake during connection. On success it stores the model
 * found from the reported type and the advertised device type, continues the characteristic reads
 * and reports the connection. On failure it retries the handshake until the connector's shared
 * retry count passes 3.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.DeviceModelTable;

final class DeviceTypeCallback implements OnBleRequestCallback {
	final GattConnection connector;
	final String deviceType;
	DeviceTypeCallback(GattConnection connector, String deviceType){
  	this.connector = connector;
  	this.deviceType = deviceType;
  }
	@Override
  public final void onCallback(int code, Object data) {
    // The cast happens before the code check, but info is only read on success.
    DeviceInfo.DeviceInfoPull info = (DeviceInfo.DeviceInfoPull) data;
    if (code == 0) {
    	connector.searchResult.setRealType(DeviceModelTable.modelForType(info.getType(), deviceType));
    	connector.readNextCharacteristic();
    	connector.callbackConnect();
      return;
    }
  	connector.retryCount += 1;
    // Example: starting from 0, failures one to three retry the handshake and the fourth makes
    // retryCount 4 and fails the connection.
    if (connector.retryCount > 3) {
    	GattConnection.failConnect();
      return;
    }
    connector.startDeviceHandshake();
  }
}
