/*
 * Hands out increasing numbers from one counter, starting at 0. The counter is static, so every
 * caller of the single instance draws from the same sequence across the process.
 */
package com.zalvelio.sportwatch.ble.util;

import java.util.concurrent.atomic.AtomicInteger;

public class CountManager {

    private static CountManager mInstance = null;
    private static Object syncObj = new Object();
    private static AtomicInteger counter = new AtomicInteger();

    private CountManager() {

    }

    public synchronized static CountManager getInstance() {
        synchronized (syncObj) {
            if (mInstance == null) {
                synchronized (syncObj) {
                    if (mInstance == null) {
                        mInstance = new CountManager();
                    }
                }
            }
            return mInstance;
        }
    }

    /**
     * Returns 0, 1, 2 and so on; after Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    public synchronized int getNumber() {
        synchronized (syncObj) {
            return counter.getAndIncrement();
        }
    }

}
