package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResultHandler extends Handler {
	final GattConnection connector;
  ResultHandler(GattConnection connector, Looper paramLooper) {
    	super(paramLooper);
    	this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    // Message 0 passes an empty value to access$17300 and message 1 passes "-1" to access$20900;
    // all other codes are ignored.
    if (msg.what == 0) {
      GattConnection.access$17300(this.connector, "");
      return;
    }
    if (msg.what == 1) {
    	GattConnection.access$20900(this.connector, "-1");
    }
  }
}
