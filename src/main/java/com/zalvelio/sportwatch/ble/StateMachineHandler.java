/*
 * Turns connection state messages into calls on the GattConnection: state codes become
 * onConnectStateChanged arguments, 1 opens GATT to the search result's device, -2 disconnects and
 * closes, and the alert-level code writes the alert level on the current gatt.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class StateMachineHandler extends Handler {
	final GattConnection connector;
  StateMachineHandler(GattConnection connector, Looper looper) {
      super(looper);
      this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
      // Codes 3, 4, 2, -1 and 0 map to onConnectStateChanged arguments 1, 0, 3, -1 and 2. Code -2 closes
      // the connection, 5 hands over gatt, and unknown codes do nothing.
      switch (msg.what) {
      default:
        break;
      case 3:
          this.connector.onConnectStateChanged(1);
          return;
      // Java forbids duplicate case labels, so gatt_callback_connected differs from every literal
      // code here.
      case GattConnection.gatt_callback_connected:
          this.connector.onConnectStateChanged(0);
          return;
      case 2:
          this.connector.onConnectStateChanged(3);
          return;
      case 1:
          // Connects to the device held in the connector's current search result, which must be
          // set before this message arrives.
          connector.connectGatt(connector.searchResult.getDevice());
          return;
      case -1:
          this.connector.onConnectStateChanged(-1);
          return;
      case 0:
          this.connector.onConnectStateChanged(2);
          return;
      case -2:
          connector.disconnectAndClose();
          return;
      case GattConnection.gatt_set_alert_level_msg:
          // Last case, so no break is needed.
          connector.writeAlertLevel(connector.gatt);
      }
  }
}
