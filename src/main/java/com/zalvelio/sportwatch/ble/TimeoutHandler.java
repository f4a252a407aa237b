/*
 * Passes message -1 to onConnectTimeout on the given looper; other codes are ignored.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TimeoutHandler extends Handler {
	final GattConnection connector;
  TimeoutHandler(GattConnection connector, Looper looper) {
   	super(looper);
   	this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == -1) {
    	this.connector.onConnectTimeout();
    }
  }
}
