/*
 * Receives a connection result, clears the connector's connect listeners, and posts the state to
 * the main thread, where ConnectResultRunnable calls the wrapped listener.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;

final class ConnectResultForwarder implements OnDeviceConnectListener {
	final BleManager manager;
  final OnDeviceConnectListener listener;
  ConnectResultForwarder(BleManager manager,OnDeviceConnectListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  @Override
  public final void onConnect(int state, BluetoothDeviceSearchResult result) {
  	manager.connector.clearConnectListener();
    // The result argument is dropped; the runnable reads connector.getSearchResult() when it runs.
    BleManager.mainHandler.post(new ConnectResultRunnable(this,state));
  }
}
