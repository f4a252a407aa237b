/*
 * Shares two lazily created process-wide helpers: a Handler on the main looper and a cached thread
 * pool.
 */
package com.zalvelio.sportwatch.ble.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handler 工具类.
 */

public class HandlerUtils {

    private static Handler mHandler = null;
    private static ExecutorService mCacheThreadPool = null;

    /**
     * 主线程创建的handler
     */
    public static Handler getHandler() {
        // Work posted through this Handler runs on the main thread, whichever thread called
        // getHandler.
        if (mHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mHandler;
    }

    /**
     * 获取缓存线程池
     */
    public static synchronized ExecutorService getActionThreadPool() {
        // A pool that was shut down elsewhere is replaced, so callers always get one that accepts
        // tasks; the synchronized method keeps two callers from creating separate pools.
        if (mCacheThreadPool == null || mCacheThreadPool.isShutdown()) {
            mCacheThreadPool = Executors.newCachedThreadPool();
        }
        return mCacheThreadPool;
    }

}
