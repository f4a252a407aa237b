/*
 * Delivers a connection code on the main thread. Codes 0 and -1 go to the listener with the
 * connector's current search result. Any other code is dropped, as is every code when the listener
 * is null.
 */
package com.zalvelio.sportwatch.ble;

final class ConnectResultRunnable implements Runnable {
	final ConnectResultForwarder owner;
	final int connectCode;//连接
  ConnectResultRunnable(ConnectResultForwarder owner,int connectCode)
  {
    this.owner=owner;
    this.connectCode=connectCode;
  }
  @Override
  public final void run() {
    int connectCode = this.connectCode;
    if (connectCode != -1) {
      if (connectCode == 0 && this.owner.listener != null) {
        this.owner.listener.onConnect(0, this.owner.manager.connector.getSearchResult());
        return;
      }
    } else if (this.owner.listener != null) {
      this.owner.listener.onConnect(-1, this.owner.manager.connector.getSearchResult());
    }
  }
}
