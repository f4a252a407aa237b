package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class StateMachineHandler extends Handler {
	final GattConnection connector;
  StateMachineHandler(GattConnection connector, Looper paramLooper) {
      super(paramLooper);
      this.connector = connector;
  }
  @Override
  public final void handleMessage(Message paramMessage) {
      // Codes 3, 4, 2, -1 and 0 map to access$10300 arguments 1, 0, 3, -1 and 2. Code -2 closes
      // the connection, 5 hands over gatt, and unknown codes do nothing.
      switch (paramMessage.what) {
      default:
        break;
      case 3:
          GattConnection.access$10300(this.connector, 1);
          return;
      case 4:
          GattConnection.access$10300(this.connector, 0);
          return;
      case 2:
          GattConnection.access$10300(this.connector, 3);
          return;
      case 1:
          // searchResult must already be set when code 1 is posted, since it is dereferenced here.
          GattConnection.access$15100(connector, connector.searchResult.getDevice());
          return;
      case -1:
          GattConnection.access$10300(this.connector, -1);
          return;
      case 0:
          GattConnection.access$10300(this.connector, 2);
          return;
      case -2:
          connector.disconnectAndClose();
          return;
      case 5:
          GattConnection.access$16000(connector, connector.gatt);
      }
  }
}
