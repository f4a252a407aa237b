/*
 * Gathers 20-byte packets and sends them on as one block. Each ack message pads its bytes into a
 * 20-byte packet, adds it to the connector's pending list and schedules a flush. The flush joins
 * all pending packets in order, passes them through EncsNotifier.buildAttrData and queues the
 * result for the msgAttr characteristic.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvelio.sportwatch.ble.encslib.EncsNotifier;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

final class PacketHandler extends Handler {
  final GattConnection connector;
  PacketHandler(GattConnection connector, Looper looper) {
    super(looper);
    this.connector = connector;
  }
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == GattConnection.data_ack_msg) {
      byte[] packet = new byte[20];
      byte[] data = (byte[]) msg.obj;
      // Incoming data must be at most 20 bytes, or arraycopy throws; shorter data is zero-padded.
      System.arraycopy(data, 0, packet, 0, data.length);
      connector.pendingPackets.add(packet);
      int length = ByteUtil.getShortReverse(packet, 4);
      long delay;
      // When the length field read at offset 4 exceeds 20 and either of the last two bytes is
      // nonzero, the flush waits 100 ms so that further packets can join; otherwise it is
      // immediate.
      if ((length > 20) && ((packet[19] != 0) || (packet[18] != 0))) {
     	delay = 100L;
      } else {
      	delay = 0L;
      }
      // Every ack schedules its own flush. The first one to run takes all pending packets, and
      // later ones find the list empty and return.
      sendEmptyMessageDelayed(GattConnection.data_clear_msg, delay);
      return;
    }
    if (msg.what == GattConnection.data_clear_msg) {
      if (connector.pendingPackets.size() == 0) {
        return;
      }
      // Example: three pending packets give a 60-byte block with packet i at offset i*20.
      byte[] joined = new byte[connector.pendingPackets.size() * 20];
      for (int i = 0; i < connector.pendingPackets.size(); i++) {
        byte[] packet = connector.pendingPackets.get(i);
        System.arraycopy(packet, 0, joined, i * 20, packet.length);
      }
      connector.pendingPackets.clear();
      if (joined.length > 0) {
        joined = EncsNotifier.getInstance().buildAttrData(joined);
        // A null from buildAttrData drops the block without queueing anything.
        if (joined != null) {
        	connector.enqueueData(joined, connector.msgAttrCharacteristic);
        }
      }
    }
  }
}
