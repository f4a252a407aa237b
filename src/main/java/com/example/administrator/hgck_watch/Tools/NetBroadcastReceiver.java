/*
 * On each broadcast it asks ConnectivityManager for the active network and passes a single boolean
 * to the listener set through setNetconnectedListener.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for connectivity changes; tells the listener on each one whether the phone has a
 * connected network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Null until set; broadcasts that arrive before then are dropped.
     */
    private NetconnectedListener netconnectedListener;

    public interface NetconnectedListener {
        void netContent(boolean connected);
    }

    public void setNetconnectedListener(NetconnectedListener netconnectedListener) {
        this.netconnectedListener = netconnectedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which is reported to the listener as false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (netconnectedListener != null) {
            netconnectedListener.netContent(info != null && info.isConnected());
        }
    }
}
