package com.example.administrator.hgck_watch.Tools;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the readers that page through the watch's files. A reader sends one request, blocks in
 * waitThread until the request's callback calls wakeUpThread, then sends the next; so it runs on a
 * thread of its own, never on the UI thread.
 */
public abstract class BaseReader<T> implements Runnable {

    protected List<T> readList = new ArrayList<>();
    /**
     * Offset of the next request; the callbacks move it on success.
     */
    protected int fileGetIndex;
    protected boolean hasFail;

    private final Object syncObje = new Object();
    /**
     * Set by wakeUpThread, so an answer that comes before waitThread is not lost.
     */
    private boolean woken;

    /**
     * 每次读取重置
     */
    protected void resetRead() {
        readList.clear();
        fileGetIndex = 0;
        hasFail = false;
    }

    protected void readyFail() {
        hasFail = true;
    }

    /**
     * True once a request has failed, so the loop stops before the next request.
     */
    protected boolean isBreak() {
        return hasFail;
    }

    protected void waitThread() {
        synchronized (syncObje) {
            while (!woken) {
                try {
                    syncObje.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            woken = false;
        }
    }

    protected void wakeUpThread() {
        synchronized (syncObje) {
            woken = true;
            syncObje.notifyAll();
        }
    }

    /**
     * 打开/关闭同步开关: sets the watch's sync mode and waits for its answer. A request that could
     * not be queued gets no answer, so it is not waited for.
     */
    protected void switchSyncMode(boolean on) {
        if (BluetoothLERequest.setE2SyncMode(on, new OnBleRequestCallback<DeviceInfo.DeviceInfoPull>() {
            @Override
            public void onCallback(int code, DeviceInfo.DeviceInfoPull deviceInfoPull) {
                wakeUpThread();
            }
        })) {
            waitThread();
        }
    }
}
