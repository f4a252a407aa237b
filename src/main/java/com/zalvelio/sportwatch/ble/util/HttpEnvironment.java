/*
 * Keeps one cached thread pool behind a lazily created instance and runs request tasks on it.
 */
package com.zalvelio.sportwatch.ble.util;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 网络请求线程池
 *
 */

public class HttpEnvironment {

    private static HttpEnvironment mInstance;
    private ExecutorService mThreadPool;

    public static HttpEnvironment getInstance() {
        if (mInstance == null) {
            mInstance = new HttpEnvironment();
        }
        return mInstance;
    }

    private HttpEnvironment() {
        mThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Clearing mInstance makes the next getInstance build a fresh pool. A caller still holding the
     * old instance gets RejectedExecutionException from submit, while tasks already submitted
     * still run.
     */
    public void shundown() {
        if (mThreadPool != null) {
            mThreadPool.shutdown();
            mInstance = null;
        }
    }

    /**
     * The Future is held only weakly, so get() may return null once nothing else keeps it, and
     * callers must check before cancelling.
     */
    public WeakReference<Future<?>> submit(Runnable runnable) {
        Future<?> future = mThreadPool.submit(runnable);
        return new WeakReference<Future<?>>(future);
    }

}
