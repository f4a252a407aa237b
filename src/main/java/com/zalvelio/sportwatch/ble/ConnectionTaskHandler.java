package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Message;

final class ConnectionTaskHandler extends Handler {
  final GattConnection connector;
  /**
   * Built without a Looper, so it binds to the looper of the thread that constructs it.
   */
  ConnectionTaskHandler(GattConnection connector) {
  	this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 8) {
    	this.connector.enableNextNotify();
      return;
    }
    if (msg.what == 9) {
    	this.connector.readNextCharacteristic();
    }
    if (msg.what == 10) {
    	this.connector.writeNextData();
    }
  }
}
