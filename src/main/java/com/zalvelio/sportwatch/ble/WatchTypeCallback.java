/*
 * Handles the watch-type reply in the connection handshake. On success it stores the model looked
 * up from the watch's product code, continues the characteristic reads and reports the connection.
 * On failure it retries the handshake through the connector's shared retry count.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.util.DeviceModelTable;

final class WatchTypeCallback implements OnBleRequestCallback {
	final GattConnection connector;
	WatchTypeCallback(GattConnection connector){
  	this.connector = connector;
  }
	@Override
  public final void onCallback(int code, Object data) {
    WatchTypeHolder holder = (WatchTypeHolder) data;
    if (code == 0) {
    	connector.searchResult.setRealType(DeviceModelTable.modelForProductCode(holder.getWatchCode()));
    	connector.readNextCharacteristic();
    	connector.callbackConnect();
      return;
    }
  	connector.retryCount += 1;
    // Example: from 0, three failures retry the handshake; the fourth makes retryCount 4 and fails
    // the connection.
    if (connector.retryCount > 3) {
    	GattConnection.failConnect();
      return;
    }
    connector.startDeviceHandshake();
  }
}
