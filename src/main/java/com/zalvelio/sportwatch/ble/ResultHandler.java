package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResultHandler extends Handler {
	final GattConnection connector;
  ResultHandler(GattConnection connector, Looper looper) {
    	super(looper);
    	this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    // Message 0 passes an empty value to callbackOta and message 1 passes "-1" to callbackBattery;
    // all other codes are ignored.
    if (msg.what == GattConnection.read_ota_timeout_msg) {
      this.connector.callbackOta("");
      return;
    }
    if (msg.what == GattConnection.read_battery_timeout_msg) {
    	this.connector.callbackBattery("-1");
    }
  }
}
