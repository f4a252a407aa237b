package com.zalvelio.sportwatch.ble.util;

/**
 * Runs library tasks later on the main thread, where request callbacks are delivered.
 */
public class BleTaskExecutor {

    private static BleTaskExecutor mInstance = new BleTaskExecutor();

    public static BleTaskExecutor getInstance() {
        return mInstance;
    }

    public void post(Runnable task) {
        HandlerUtils.getHandler().post(task);
    }
}
