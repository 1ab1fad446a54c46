/*
 * On each connectivity broadcast, reads the active network from ConnectivityManager and passes a
 * connected flag to the listener held in the static BaseActivity.netEvent. When that field is null
 * the broadcast is ignored.
 */
package com.norbedex.tvshow.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norbedex.tvshow.base.BaseActivity;

/**
 * Tells the current activity (BaseActivity.netEvent) when connectivity changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.netEvent != null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A null active network counts as disconnected, the same as a network that is not yet
            // connected.
            BaseActivity.netEvent.onNetChange(info != null && info.isConnected());
        }
    }

    public interface NetChangeListener {
        void onNetChange(boolean netWorkState);
    }
}
