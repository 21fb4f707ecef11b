package cn.telvebex.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.telvebex.sdk.net.NetworkManager;

/**
 * Clears the manager's cached network state when connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final NetworkManager manager;

    public NetworkChangeReceiver(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.disconnect();
    }
}
