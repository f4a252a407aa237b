package com.zalvelio.sportwatch.ble.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks one after another on a background thread, in the order they were added.
 */
public class TaskQueue {

    private static TaskQueue mInstance = new TaskQueue();
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static TaskQueue getInstance() {
        return mInstance;
    }

    public void addTask(Runnable task) {
        mExecutor.execute(task);
    }
}
