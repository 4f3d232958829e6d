package com.gartavia.blacksheepvalue.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives the connectivity broadcasts and tells its listeners when the device goes online or
 * offline. Only a change is told, and the first broadcast after registering counts as one.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    private final Context context;
    private final Set<NetworkStateReceiverListener> listeners = new HashSet<>();
    private Boolean connected;

    public NetworkStateReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = Utils.checkNetConnection(this.context);
        if (connected != null && connected == nowConnected) {
            return;
        }
        connected = nowConnected;
        for (NetworkStateReceiverListener listener : new HashSet<>(listeners)) {
            if (nowConnected) {
                listener.onNetworkAvailable();
            } else {
                listener.onNetworkUnavailable();
            }
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }
}
