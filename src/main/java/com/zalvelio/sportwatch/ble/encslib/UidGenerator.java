package com.zalvelio.sportwatch.ble.encslib;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the notifications sent to the watch, so that it can ask for one's attributes by uid.
 */
final class UidGenerator {
    private static UidGenerator instance;
    private final AtomicInteger counter = new AtomicInteger();

    private UidGenerator() {
    }

    static synchronized UidGenerator getInstance() {
        if (instance == null) {
            instance = new UidGenerator();
        }
        return instance;
    }

    int nextUid() {
        return counter.getAndIncrement();
    }
}
