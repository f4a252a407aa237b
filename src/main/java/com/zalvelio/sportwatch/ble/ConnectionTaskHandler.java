/*
 * Routes the connector's task messages back into it. Enable-notify, read-characteristic and
 * write-data messages each advance the matching queue by one step, and unknown codes do nothing.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Message;

final class ConnectionTaskHandler extends Handler {
  final GattConnection connector;
  ConnectionTaskHandler(GattConnection connector) {
  	this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    // Returning here means an enable-notify message never reaches the later checks.
    if (msg.what == GattConnection.task_enable_notify) {
    	this.connector.enableNextNotify();
      return;
    }
    if (msg.what == GattConnection.task_read_characteristic) {
    	this.connector.readNextCharacteristic();
    }
    if (msg.what == GattConnection.task_write_data) {
    	this.connector.writeNextData();
    }
  }
}
