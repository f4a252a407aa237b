package com.zalvelio.sportwatch.ble.intercpter;

/**
 * Consumes a packet that the watch sent unasked and returns the packets to write back, or null.
 */
public interface IIntercepter {
    byte[][] onResponse(byte[] data);
}
